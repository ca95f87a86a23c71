/*
 * Implements SettingsAccessor over Settings.Global. Each getter passes the ContentResolver and key
 * straight to the platform call. The numeric getters return def when the key is missing or cannot
 * be parsed, and the string getter goes through the shared helper.
 */
package settings.access

import android.content.ContentResolver
import android.net.Uri
import android.provider.Settings
import settings.access.SettingsAccessor.DefaultValueHelper

object GlobalSettingsAccessor : SettingsAccessor {
    override fun getFloat(cr: ContentResolver, name: String, def: Float): Float {
        return Settings.Global.getFloat(cr, name, def)
    }

    override fun getInt(cr: ContentResolver, name: String, def: Int): Int {
        return Settings.Global.getInt(cr, name, def)
    }

    override fun getLong(cr: ContentResolver, name: String, def: Long): Long {
        return Settings.Global.getLong(cr, name, def)
    }

    override fun getString(cr: ContentResolver, name: String, def: String): String {
        // An empty stored string also returns def, not only a missing one.
        return DefaultValueHelper.getStringOrDefault(this, def) {
            Settings.Global.getString(cr, name)
        }
    }

    override fun getUriFor(name: String): Uri {
        return Settings.Global.getUriFor(name)
    }
}
