package app.handler

/** Cancellation handler that removes [block] from the handler of [handlerContext]. */
fun removeCallbacksOnCancel(handlerContext: HandlerContext, block: Runnable): (Throwable?) -> Unit = {
    handlerContext.handler.removeCallbacks(block)
}
