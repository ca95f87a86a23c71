// Stand-in for the trace SDK's application holder (com.oplus.utrace.sdk.UTraceApp): the Context the SDK works in.
package com.oplus.utrace.sdk

import android.content.Context

object UTraceApp {
    @JvmStatic
    var context: Context? = null
}
