/*
 * Delivers result broadcasts to callers: each broadcast's trace context, timestamp and flag extras
 * are read, the callback stored under the key made from action and timestamp is looked up, and the
 * registry's notifyCallBack receives the broadcast result code before TraceHelper reports it.
 */
package seedling.callback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.oplus.pantanal.seedling.util.Logger
import seedling.support.TraceHelper

internal class IntentResultReceiver(private val registry: CallBackRegistry) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.d("SEEDLING_SUPPORT_SDK(3000001)", "onReceive: $intent")
        // A null intent is ignored, so neither callback nor trace report happens.
        if (intent != null) {
            val traceInfo = intent.getStringExtra("intent_trace_context") ?: ""
            val trace = TraceHelper.traceFromContext(traceInfo, "106")
            // A missing timestamp becomes 0, and the key is then built with 0.
            val callBackTime = intent.getLongExtra("timestamp", 0L)
            // Callbacks are registered under a key built from the action and its timestamp
            val key = registry.buildKey(intent.action, callBackTime)
            val callBackFlag = intent.getIntExtra("flag", 0)
            val callback = CallBackRegistry.callBackMap[key]
            // Reads the BroadcastReceiver's current result code, not an intent extra.
            val resultCode: Int = resultCode
            Logger.i("SEEDLING_SUPPORT_SDK(3000001)", "createResultCallBackBroadCastReceiver,call back to user." + "action=" + intent.action + ",flag=" + callBackFlag)
            registry.notifyCallBack(resultCode, key, callback, intent.action, callBackFlag, callBackTime)
            TraceHelper.reportResult(resultCode, callBackFlag, trace)
        }
    }
}
