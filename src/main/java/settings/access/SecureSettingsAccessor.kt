/*
 * Implements SettingsAccessor over Settings.Secure, passing each key and ContentResolver straight
 * to the platform. The numeric getters fall back to def for a missing or unparsable value, and the
 * string getter goes through the shared helper.
 */
package settings.access

import android.content.ContentResolver
import android.net.Uri
import android.provider.Settings
import settings.access.SettingsAccessor.DefaultValueHelper

object SecureSettingsAccessor : SettingsAccessor {
    override fun getFloat(cr: ContentResolver, name: String, def: Float): Float {
        return Settings.Secure.getFloat(cr, name, def)
    }

    override fun getInt(cr: ContentResolver, name: String, def: Int): Int {
        return Settings.Secure.getInt(cr, name, def)
    }

    override fun getLong(cr: ContentResolver, name: String, def: Long): Long {
        return Settings.Secure.getLong(cr, name, def)
    }

    override fun getString(cr: ContentResolver, name: String, def: String): String {
        // An empty stored string returns def here as well, not only a missing one.
        return DefaultValueHelper.getStringOrDefault(this, def) {
            Settings.Secure.getString(cr, name)
        }
    }

    override fun getUriFor(name: String): Uri {
        return Settings.Secure.getUriFor(name)
    }
}
