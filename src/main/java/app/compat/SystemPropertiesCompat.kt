/*
 * Thin static wrappers over android.os.SystemProperties. getDebugFlag reads
 * persist.sys.assert.panic and returns false when it is unset.
 */
package app.compat

/** Reads system properties (android.os.SystemProperties) on systems before the vendor wrapper. */
object SystemPropertiesCompat {
    @JvmStatic
    fun get(key: String?): String = android.os.SystemProperties.get(key)

    @JvmStatic
    fun getInt(key: String, def: Int): Int = android.os.SystemProperties.getInt(key, def)

    @JvmStatic
    fun getDebugFlag(): Boolean = android.os.SystemProperties.getBoolean("persist.sys.assert.panic", false)
}
