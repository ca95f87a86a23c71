// Stand-in for the trace SDK's flush task (com.oplus.utrace.sdk.internal.TraceFlushRunnable): hands pending records on.
package com.oplus.utrace.sdk.internal

class TraceFlushRunnable(val type: Int) : Runnable {
    override fun run() {
        logD("flush type=$type returns ${UTraceManager.tryProxyAddTrace2()}")
    }
}
