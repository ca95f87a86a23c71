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

/**
 * Each constructor stores different types in the two fields. The methods cast them, so
 * isAuthorized needs the Context constructor, where providerMap is a ConfigCache; with the others
 * it throws ClassCastException.
 */
public final class ComponentRegistry {
    public final Object componentMap;
    public final Object providerMap;

    public ComponentRegistry() {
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
        ConfigCache ip2AddressTransfer = new ConfigCache();
        // The config cache holds at most 40 entries, least recently used first to go.
        ip2AddressTransfer.cache = new LruCache<>(40);
        ip2AddressTransfer.context = context;
        providerMap = ip2AddressTransfer;
    }

    public static void logVerifyResult(
            String pkgName,
            String action,
            boolean isRevoked,
            int index) {
        // The flag only selects the SUCCESS or FAILED word in the log line.
        SignatureLog.info("Tingle verity "
                + (isRevoked ? "SUCCESS" : "FAILED")
                + " Caller : [" + pkgName + "]"
                + " Descriptor : [" + action + "]"
                + " Method : [" + MethodNames.nameOf(index, action) + "]");
    }

    /**
     * True only when the cached entry for action has a non-empty "tingle" list containing call. A
     * cache miss, a missing list or an empty list all give false.
     */
    public boolean isAuthorized(String call, String action) {
        ConfigCache ip2AddressTransfer =
                (ConfigCache) providerMap;
        CacheEntry jsonStorage = (CacheEntry) ip2AddressTransfer.cache.get(action);
        if (jsonStorage != null) {
            ListenerRegistry abstractList = (ListenerRegistry) jsonStorage.attributes.get("tingle");
            if (abstractList == null || abstractList.listeners.size() == 0) {
                return false;
            }

            return abstractList.listeners.contains(call);
        }

        return false;
    }
}
