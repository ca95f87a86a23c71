// Stand-in for the trace SDK's context codec (com.oplus.utrace.sdk.UTraceCompat): JSON and Bundle forms of a context.
package com.oplus.utrace.sdk

import android.os.Bundle
import org.json.JSONObject

object UTraceCompat {
    @JvmStatic
    fun writeToJsonString(context: UTraceContext): String =
        JSONObject().put("traceId", context.traceId).put("spanId", context.spanId).toString()

    @JvmStatic
    fun readFromJsonString(json: String?): UTraceContext? = runCatching {
        JSONObject(json!!).let { UTraceContext(it.getString("traceId"), it.getString("spanId")) }
    }.getOrNull()

    @JvmStatic
    fun writeToBundle(context: UTraceContext, bundle: Bundle, key: String, newKey: String) {
        bundle.putString(key, writeToJsonString(context))
        bundle.putString(newKey, writeToJsonString(context))
    }
}
