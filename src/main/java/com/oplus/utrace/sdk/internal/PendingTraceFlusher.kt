/*
 * Tries a proxy add of the pending traces and logs the result and the pending span IDs, then
 * clears mPendingRecords whatever the result.
 */
package com.oplus.utrace.sdk.internal

internal class PendingTraceFlusher : Runnable {
    override fun run() {
        logD("MSG_ADDTRACE_LIST tryProxyAddTrace2 returns ${UTraceManager.tryProxyAddTrace2()}")
        logD("MSG_ADDTRACE_LIST clear mPendingRecords=${
            UTraceManager.mPendingRecords.map { p -> p.spanID }
        }")
        UTraceManager.mPendingRecords.clear()
    }
}
