package app.button.layout

/**
 * Calls a member (a lambda body or method) that a library class keeps private, for the runnables
 * of this package.
 */
internal fun callPrivate(owner: Class<*>, name: String, receiver: Any?, vararg args: Any?): Any? =
    owner.declaredMethods.first { it.name == name }.apply { isAccessible = true }.invoke(receiver, *args)
