/*
 * Binds one argument to an action; invoke runs action(argument).
 */
package app.seedling

class ActionFunction(val action: (Any?) -> Unit, val argument: Any?) : () -> Unit {

    override fun invoke() {
        action(argument)
    }
}
