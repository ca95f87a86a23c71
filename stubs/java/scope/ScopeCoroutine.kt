// Stand-in for kotlinx.coroutines' internal ScopeCoroutine (not public in the library): a continuation that
// keeps the state it completes with.
package scope

import coroutines.CompletedExceptionally
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

open class ScopeCoroutine<T>(override val context: CoroutineContext) : Continuation<T> {
    var state: Any? = null

    override fun resumeWith(result: Result<T>) {
        makeCompletingOnce(result.fold({ it }, { CompletedExceptionally(false, it) }))
    }

    open fun makeCompletingOnce(proposedUpdate: Any?): Any? {
        state = proposedUpdate
        return proposedUpdate
    }
}
