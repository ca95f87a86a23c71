/*
 * Holds one cached item: four fields fixed at construction plus a mutable label, timestamp and
 * attributes.
 */
package app.cache;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheEntry {

        public final String key;
        public final int type;
        public final byte[] payload;
        public final String source;

        public String label;             
        public long timestamp;          
        public ConcurrentHashMap attributes; 

        public CacheEntry(String key, int type, byte[] payload, String source) {
            this.key = key;
            this.type = type;
            // Keeps the caller's array itself, so later writes to it show here.
            this.payload = payload;
            this.source = source;
        }
    }
