package app.button.layout

/**
 * Calls a private member of a library class: the lambda body or method that R8 merged into the
 * runnables of this package, which the library keeps private.
 */
internal fun callPrivate(owner: Class<*>, name: String, receiver: Any?, vararg args: Any?): Any? =
    owner.declaredMethods.first { it.name == name }.apply { isAccessible = true }.invoke(receiver, *args)
