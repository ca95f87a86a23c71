/*
 * Writes simple_mode_enabled into Settings.System through the given resolver and returns the
 * provider's success flag unchanged.
 */
package app.provider

import android.content.ContentResolver
import android.provider.Settings

/** Mirrors the simple-mode flag into Settings.System, written before the Settings.Secure flag. */
object SettingsProxy {
    @JvmStatic
    fun putSimpleMode(resolver: ContentResolver, value: Int): Boolean =
        Settings.System.putInt(resolver, "simple_mode_enabled", value)
}
