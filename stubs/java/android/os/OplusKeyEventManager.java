// Stand-in for the vendor framework's key-event interception (android.os.OplusKeyEventManager): records who intercepts which keys.
package android.os;

import android.content.Context;
import android.view.KeyEvent;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OplusKeyEventManager {
    private static final OplusKeyEventManager INSTANCE = new OplusKeyEventManager();
    /** Intercepted key codes by tag. */
    public final Map<String, Map<Integer, Integer>> interceptors = new LinkedHashMap<>();
    public final Map<String, OnKeyEventObserver> observers = new LinkedHashMap<>();

    public interface OnKeyEventObserver {
        void onKeyEvent(KeyEvent keyEvent);
    }

    public static OplusKeyEventManager getInstance() {
        return INSTANCE;
    }

    public boolean registerKeyEventInterceptor(Context context, String tag, OnKeyEventObserver observer, Map<Integer, Integer> keys) {
        interceptors.put(tag, new LinkedHashMap<>(keys));
        observers.put(tag, observer);
        return true;
    }

    public boolean unregisterKeyEventInterceptor(Context context, String tag, OnKeyEventObserver observer) {
        if (observers.get(tag) != observer) {
            return false;
        }
        interceptors.remove(tag);
        observers.remove(tag);
        return true;
    }
}
