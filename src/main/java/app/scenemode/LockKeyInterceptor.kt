/*
 * Registers or removes a key-event interceptor named "SceneMode" through OplusKeyEventManager.
 * Both actions pass the one shared LockKeyObserver, so the unregister call names the same instance
 * that was registered.
 */
package app.scenemode

import android.content.Context
import android.os.OplusKeyEventManager
import android.util.ArrayMap
import android.util.Log
import android.view.KeyEvent

/**
 * 按键拦截器，用于注册和取消注册 Home 键与最近任务键的按键事件观察者。
 */
object LockKeyInterceptor {
    /**
     * Shared observer instance that is passed to both the register call and the unregister call.
     */
    @JvmField
    val keyEventObserver : LockKeyObserver = LockKeyObserver()

    /**
     * 设置按键拦截器状态。
     * @param state 拦截器状态，0 为取消注册，3 为注册。
     * @param context 上下文对象。
     */
    @JvmStatic
    fun setKeyInterceptor(state:Int, context: Context){
        // Any state other than 0 or 3 does nothing.
        when(state) {

            0->{
                // Any Throwable from the manager is logged rather than rethrown, so the caller
                // gets no signal of failure.
                try {
                    val unregisterResult =
                        OplusKeyEventManager.getInstance().unregisterKeyEventInterceptor(context,
                            "SceneMode",
                            keyEventObserver
                        )
                    SceneLog.logDebugWithTag("LockKey", "unregisterKeyEventInterceptor result = $unregisterResult")
                }catch (t:Throwable){
                    Log.e("LockKeyunregisterKeyEventInterceptor error , ", t.toString())
                }

            }

            3->{
                try {
                    // Interception is requested only for the Home and App Switch keys, each mapped
                    // to 0.
                    val mapSet =  ArrayMap<Int?, Int?>().apply {
                        this[KeyEvent.KEYCODE_HOME] = 0
                        this[KeyEvent.KEYCODE_APP_SWITCH] = 0
                    }

                    val registerResult =
                    OplusKeyEventManager.getInstance()
                        .registerKeyEventInterceptor(context, "SceneMode", keyEventObserver, mapSet)
                    SceneLog.logDebugWithTag("LockKey", "registerKeyEventInterceptor result = $registerResult")
                }catch (t:Throwable){
                    Log.e("LockKeyregisterKeyEventInterceptor error , ", t.toString())
                }
            }
        }
    }
}
