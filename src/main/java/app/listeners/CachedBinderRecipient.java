/*
 * Acts as a binder death callback that removes one key from a collection held by its owner. The
 * type code given at construction picks which owner class and collection the key is removed from.
 */
package app.listeners;

import android.os.IBinder;

import app.log.EponaLog;
import app.ipc.BinderCache;
import ui.registry.KeyedListRegistry;

/**
 * Removes the entry stored under a key from its owner when the binder dies.
 */

public final class CachedBinderRecipient implements IBinder.DeathRecipient {

    public final Object owner;

    public final String key;

    public final int type;

    public CachedBinderRecipient(Object owner, String key, int type) {
        this.type = type;
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void binderDied() {
        // Types 0 and 1 select the two named owners. Any other value falls to the binder cache
        // case, which also logs the removed key.
        switch (type) {
            case 0:
                ((RemoteTransferStub) owner).transfers.remove(key);
                break;
            case 1:
                ((KeyedListRegistry) owner).listenersByKey.remove(key);
                break;
            default:
                ((BinderCache) owner).binders.remove(key);
                EponaLog.debug("BinderCache", "unregister cached binder\uff1a " + key);
                break;
        }
    }
}
