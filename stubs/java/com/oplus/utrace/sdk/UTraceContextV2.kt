// Stand-in for the trace SDK's span context (com.oplus.utrace.sdk.UTraceContextV2): trace id, current and parent span.
package com.oplus.utrace.sdk

data class UTraceContextV2(val traceID: String?, val current: String?, val parent: String?, val spanType: Int = 0)
