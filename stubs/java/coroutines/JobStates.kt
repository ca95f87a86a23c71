// Stand-in for kotlinx.coroutines' internal job-state symbols (not public in the library).
package coroutines

object JobStates {
    @JvmField val completingWaitingChildren = Any()

    class IncompleteStateBox(@JvmField val state: Any?)

    fun unboxState(state: Any?): Any? = (state as? IncompleteStateBox)?.state ?: state
}
