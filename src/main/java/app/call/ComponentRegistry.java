/*
 * Holds two Object-typed slots whose contents depend on the constructor chosen. The default
 * constructor stores two concurrent maps, the database constructor stores the database and a
 * reader over it, and the Context constructor stores the context and a small config cache. Callers
 * that cast these fields must match the constructor that was used.
 */
package app.call;

import app.authdb.AuthCodeReader;
import app.authdb.AuthCodeRemover;
import app.authdb.AuthCodeWriter;
import app.cache.CacheEntry;
import app.config.ConfigCache;
import app.descriptor.MethodNames;
import app.listener.ListenerRegistry;
import app.signature.SignatureLog;

import android.content.Context;
import android.util.LruCache;

import com.heytap.shield.authcode.dao.AuthenticationDb;

import java.util.concurrent.ConcurrentHashMap;

public final class ComponentRegistry {
    public final Object componentMap;
    public final Object providerMap;

    public ComponentRegistry() {
        // Code that casts these fields to ConcurrentHashMap and looks entries up by component name
        // relies on this constructor.
        componentMap = new ConcurrentHashMap<>();
        providerMap = new ConcurrentHashMap<>();
    }

    public ComponentRegistry(AuthenticationDb databaseHelper) {
        componentMap = databaseHelper;
        providerMap = new AuthCodeReader(databaseHelper);
        new AuthCodeWriter(databaseHelper);
        new AuthCodeRemover(databaseHelper);
    }

    public ComponentRegistry(Context context) {
        componentMap = context;
        ConfigCache configCache = new ConfigCache();
        // The cache keeps at most 40 entries and evicts the least recently used beyond that.
        configCache.cache = new LruCache<>(40);
        configCache.context = context;
        providerMap = configCache;
    }

    /**
     * Builds a single log line; the method label comes from MethodNames.nameOf with the index and
     * descriptor.
     */
    public static void logVerifyResult(
            String pkgName,
            String action,
            boolean verified,
            int index) {
        SignatureLog.info("Tingle verity "
                + (verified ? "SUCCESS" : "FAILED")
                + " Caller : [" + pkgName + "]"
                + " Descriptor : [" + action + "]"
                + " Method : [" + MethodNames.nameOf(index, action) + "]");
    }

    /**
     * Works only on an instance built with the Context constructor, because providerMap is cast to
     * ConfigCache. The action must not be null, since LruCache rejects null keys. A cache miss
     * returns false, and nothing is loaded here. If action "x" maps to an entry whose "tingle"
     * listeners hold "pkg.a", then ("pkg.a", "x") gives true and ("pkg.b", "x") gives false.
     */
    public boolean isAuthorized(String call, String action) {
        ConfigCache configCache =
                (ConfigCache) providerMap;
        CacheEntry entry = (CacheEntry) configCache.cache.get(action);
        if (entry != null) {
            ListenerRegistry allowedCallers = (ListenerRegistry) entry.attributes.get("tingle");
            if (allowedCallers == null || allowedCallers.listeners.size() == 0) {
                return false;
            }

            return allowedCallers.listeners.contains(call);
        }

        return false;
    }
}
