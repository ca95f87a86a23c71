/*
 * Observer whose onKeyEvent does nothing, so keys routed to it are received and dropped without
 * any action.
 */
package app.scenemode

import android.os.OplusKeyEventManager
import android.view.KeyEvent

/**
 * Receives the Home and app-switch keys registered by LockKeyInterceptor.
 */
class LockKeyObserver : OplusKeyEventManager.OnKeyEventObserver {
    override fun onKeyEvent(keyEvent: KeyEvent) {
        // Nothing to do for intercepted keys.
    }
}
