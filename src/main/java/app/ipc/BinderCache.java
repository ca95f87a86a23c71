package app.ipc;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import app.listeners.CachedBinderRecipient;
import app.log.EponaLog;

import java.util.HashMap;

/**
 * <p>Binder Cache Manager
 *
 */
public final class BinderCache {
    /**
     * Volatile, so the double-checked lock in getInstance only ever hands out a fully built
     * instance.
     */
    public static volatile BinderCache instance;

    /**
     * Keys are component names and values the cached IBinder. A later put under the same name
     * replaces the earlier binder.
     */
    public final HashMap binders;

    public BinderCache() {
        binders = new HashMap<String, IBinder>();
    }

    public static BinderCache getInstance() {
        if (instance == null) {
            synchronized (BinderCache.class) {
                if (instance == null) {
                    instance = new BinderCache();
                }
            }
        }

        return instance;
    }

    /**
     * <p>Cache a IBinder for the specified component
     */
    public void cacheBinder(String componentName, IBinder binder) {
        // Cached before linkToDeath, and dropped again when linking throws because the remote
        // process has already died.
        binders.put(componentName, binder);
        try {
            binder.linkToDeath(new CachedBinderRecipient(this, componentName, 2), 0);
        } catch (RemoteException e) {
            binders.remove(componentName);
            String message = e.toString();
            if (EponaLog.debugEnabled) {
                Log.w("Epona->BinderCache", message == null ? "" : message);
            }
        }
    }
}
