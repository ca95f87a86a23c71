package app.listeners;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Central registry for event listeners.
 */
public final class ListenerRegistry {
    
    // 使用简单的列表来存储监听器
    public static final CopyOnWriteArrayList<Object> listeners = 
            new CopyOnWriteArrayList<>();
}
