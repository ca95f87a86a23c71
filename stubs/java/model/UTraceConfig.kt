// Stand-in for the trace SDK's config model (model.UTraceConfig): overflow policy and the per-key flow rules built from it.
package model

import android.os.Bundle
import org.json.JSONArray

data class UTraceConfig(
    val enabled: Boolean = false,
    val overflowPolicy: OverflowPolicy = OverflowPolicy(1000L, Long.MAX_VALUE),
    val overflowPt: String = "[]",
    val bindWindow: Long = 3600000L,
    val expireTime: Long = System.currentTimeMillis() + bindWindow,
) {
    data class OverflowPolicy(val window: Long, val max: Long)

    data class FlowRule(val windowMs: Long, val maxFlow: Long)

    /** Each key listed in overflowPt may pass overflowPolicy.max records per overflowPolicy.window ms. */
    val flowRules: Map<String, FlowRule> = runCatching { JSONArray(overflowPt) }.getOrNull()?.let { keys ->
        (0 until keys.length()).associate { keys.getString(it) to FlowRule(overflowPolicy.window, overflowPolicy.max) }
    } ?: emptyMap()

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UTraceConfig {
            val bindWindow = bundle.getLong("bind_window", 3600000L)
            return UTraceConfig(
                bundle.getBoolean("is_enabled", false),
                OverflowPolicy(bundle.getLong("overflow_window", 1000L), bundle.getLong("overflow_max", Long.MAX_VALUE)),
                bundle.getString("overflow_pt") ?: "[]",
                bindWindow,
                bundle.getLong("expire_time", System.currentTimeMillis() + bindWindow),
            )
        }
    }
}
