// Stand-in for kotlinx.coroutines' internal CompletedExceptionally (not public in the library): a failed result.
package coroutines

open class CompletedExceptionally(handled: Boolean, @JvmField val cause: Throwable) {
    @JvmField var handled = handled
}
