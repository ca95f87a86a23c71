// Stand-in for the trace SDK's trace context (com.oplus.utrace.sdk.UTraceContext).
package com.oplus.utrace.sdk

data class UTraceContext(val traceId: String, val spanId: String)
