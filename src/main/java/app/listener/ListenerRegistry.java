/*
 * Holds a copy-on-write listener list, null until assigned elsewhere.
 */
package app.listener;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    public CopyOnWriteArrayList listeners;
}
