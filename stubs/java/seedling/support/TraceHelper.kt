// Stand-in for the seedling SDK's trace helper (seedling.support.TraceHelper): trace status marks and results in
// the bundle and a record of reported results.
package seedling.support

import android.os.Bundle

object TraceHelper {
    @JvmField val results = ArrayList<String>()

    fun traceFromContext(traceInfo: String, node: String): String = traceInfo

    fun traceFromBundle(bundle: Bundle, node: String): String = bundle.getString("intent_trace_context") ?: ""

    fun reportResult(resultCode: Int, flag: Int, trace: String) {
        results.add("result $resultCode $flag $trace")
    }

    fun markStatus(bundle: Bundle, status: Int) {
        bundle.putInt("trace_status", status)
    }

    fun readTrace(bundle: Bundle, node: String): String? = bundle.getString("intent_trace_context")

    fun recordSuccess(trace: String?, node: String) {
        results.add("success $node $trace")
    }

    fun recordFailure(trace: String?) {
        results.add("failure $trace")
    }

    fun recordError(trace: String?, node: String, error: String) {
        results.add("error $node $trace $error")
    }
}
