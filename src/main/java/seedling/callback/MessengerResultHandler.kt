/*
 * Delivers results sent as Messages on the given Looper. A message with what 0 carries its action,
 * flag, timestamp and result code in its data Bundle. The action and timestamp key the callback in
 * CallBackRegistry.callBackMap, and the registry's notifyCallBack gets the result before
 * TraceHelper reports it.
 */
package seedling.callback

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.oplus.pantanal.seedling.util.Logger
import seedling.support.TraceHelper

internal class MessengerResultHandler(private val registry: CallBackRegistry, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        // Only what 0 is handled; any other value is only logged as an error.
        when (msg.what) {
            0 -> {
                val trace = TraceHelper.traceFromBundle(msg.data, "106")
                // The action may be null here and is passed unchanged to buildKey and
                // notifyCallBack.
                val stringAction = msg.data.getString("action", null)
                val callBackFlag = msg.data.getInt("flag", 0)
                val timestamp = msg.data.getLong("timestamp", 0L)
                // Callbacks are registered under a key built from the action and its timestamp
                val key = registry.buildKey(stringAction, timestamp)
                val callback = CallBackRegistry.callBackMap[key]
                // An absent resultCode reads as 0.
                val resultCode = msg.data.getInt("resultCode")
                Logger.i("SEEDLING_SUPPORT_SDK(3000001)", "createResultCallBackMessenger,call back to user."+
                        "action=$stringAction,flag=$callBackFlag")
                registry.notifyCallBack(resultCode, key, callback, stringAction, callBackFlag, timestamp)
                TraceHelper.reportResult(resultCode, callBackFlag, trace)
            }
            else -> Logger.e("SEEDLING_SUPPORT_SDK(3000001)", "createResultCallBackMessenger,current msg not supported,msg.what=${msg.what}")
        }
    }
}
