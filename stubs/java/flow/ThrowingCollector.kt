// Stand-in for kotlinx.coroutines' internal ThrowingCollector (not public in the library): a collector that rethrows.
package flow

import kotlinx.coroutines.flow.FlowCollector

class ThrowingCollector(@JvmField val e: Throwable) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw e
    }
}
