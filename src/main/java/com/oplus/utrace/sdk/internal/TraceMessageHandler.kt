/*
 * Runs on the supplied looper and turns two message codes into tasks submitted to
 * UTraceManager.utraceExecutor.
 */
package com.oplus.utrace.sdk.internal

import android.os.Handler
import android.os.Looper
import android.os.Message

class TraceMessageHandler(
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        // Any other what value is ignored, and handling returns without waiting for the submitted
        // task.
        when (msg.what) {
            4097 -> {
                UTraceManager.utraceExecutor.submit(TraceFlushRunnable(2))
            }

            4098 -> {
                UTraceManager.utraceExecutor.submit(PendingTraceFlusher())
            }

            else -> {}
        }
    }
}
