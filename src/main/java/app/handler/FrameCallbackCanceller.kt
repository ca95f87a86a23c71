@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.handler

import android.os.Handler
import kotlinx.coroutines.android.HandlerContext

/** Cancellation handler that removes [block] from the handler of [handlerContext] (a private field there). */
fun removeCallbacksOnCancel(handlerContext: HandlerContext, block: Runnable): (Throwable?) -> Unit = {
    (HandlerContext::class.java.getDeclaredField("handler").apply { isAccessible = true }.get(handlerContext) as Handler)
        .removeCallbacks(block)
}
