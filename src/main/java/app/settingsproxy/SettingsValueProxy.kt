/*
 * Two static write helpers, one per settings table. Each takes its resolver from
 * SimplemodeApplication.INSTANCE on every call, so that instance must exist first, and each
 * returns putInt's success flag.
 */
package app.settingsproxy

import android.provider.Settings
import com.coloros.scenemode.simplemode.SimplemodeApplication

/** Writes Settings.Secure values with the application's context (the old-OS path). */
object SettingsValueProxy {
    @JvmStatic
    fun putSecureInt(key: String, value: Int): Boolean =
        Settings.Secure.putInt(SimplemodeApplication.INSTANCE.contentResolver, key, value)
}

/** Writes Settings.System values with the application's context (the old-OS path). */
object SystemSettingsProxy {
    @JvmStatic
    fun putSystemInt(key: String, value: Int): Boolean =
        Settings.System.putInt(SimplemodeApplication.INSTANCE.contentResolver, key, value)
}
