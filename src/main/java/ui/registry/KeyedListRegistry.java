/*
 * Process-wide registry that groups string entries into lists by key, reached through a lazily
 * created singleton. addEntry creates a key's list on first use and appends to it, keeping
 * duplicates and insertion order.
 */
package ui.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class KeyedListRegistry {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile KeyedListRegistry instance = null;
    public final ConcurrentHashMap listenersByKey;
    public final ConcurrentHashMap itemsByKey;

    public KeyedListRegistry() {
        this.listenersByKey = new ConcurrentHashMap();
        this.itemsByKey = new ConcurrentHashMap();
    }

    public static KeyedListRegistry getInstance() {
        if (instance == null) {
            synchronized (KeyedListRegistry.class) {
                if (instance == null) {
                    instance = new KeyedListRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so the get-then-put for a new key is atomic and the unsynchronized ArrayList is
     * only changed under this lock.
     */
    public final synchronized void addEntry(String entry, String key) {
        List list = (List) itemsByKey.get(key);
        if (list == null) {
            list = new ArrayList();
            itemsByKey.put(key, list);
        }
        list.add(entry);
    }
}
