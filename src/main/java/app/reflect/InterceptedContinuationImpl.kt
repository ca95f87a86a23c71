/*
 * Asks the context's ContinuationInterceptor for a wrapper at most once per instance, caches it,
 * and hands it back on release. The context is fixed at construction and defaults to the
 * completion's context. intercepted() fills the cache lazily, and releaseIntercepted() swaps it
 * for a completed marker.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.reflect

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.CompletedContinuation

abstract class InterceptedContinuationImpl : BaseContinuationImpl {

    private val _context: CoroutineContext?

    @Transient
    private var intercepted: Continuation<Any?>? = null

    constructor(completion: Continuation<Any?>?, context: CoroutineContext?) : super(completion) {
        _context = context
    }

    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = _context!!

    /**
     * When the context has no interceptor, this instance itself is cached and returned. Later
     * calls reuse the cached value.
     */
    fun intercepted(): Continuation<Any?> {
        return intercepted ?: run {
            val continuationInterceptor = context[ContinuationInterceptor] as ContinuationInterceptor?
            val continuation = continuationInterceptor?.interceptContinuation(this) ?: this
            intercepted = continuation
            continuation
        }
    }

    override fun releaseIntercepted() {
        intercepted?.let {
            if (it !== this) {
                // Only a wrapper made by an interceptor is released. A cached `this` means no
                // interceptor took part.
                val continuationInterceptor = context[ContinuationInterceptor]!! as ContinuationInterceptor
                continuationInterceptor.releaseInterceptedContinuation(it)
            }
        }
        // After release, the cache is non-null, so a later intercepted() returns this marker
        // instead of asking the interceptor again.
        intercepted = CompletedContinuation
    }
}
