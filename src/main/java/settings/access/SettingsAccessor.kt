/*
 * Common read interface over a settings table: each getter takes a ContentResolver, a key and a
 * default. getUriFor gives the URI that observers register on. DefaultValueHelper makes all the
 * string getters treat an empty value the same as a missing one.
 */
package settings.access

import android.content.ContentResolver
import android.net.Uri
import android.text.TextUtils

interface SettingsAccessor {
    fun getFloat(cr: ContentResolver, name: String, def: Float): Float
    fun getInt(cr: ContentResolver, name: String, def: Int): Int
    fun getLong(cr: ContentResolver, name: String, def: Long): Long
    fun getString(cr: ContentResolver, name: String, def: String): String
    fun getUriFor(name: String): Uri

    object DefaultValueHelper {
        // Returns the block's value, or def when it is null or empty.
        fun getStringOrDefault(accessor: SettingsAccessor, def: String, block: () -> String?): String {
            return block().let {
                // Example: a block result of null returns def, "" returns def, and "0" returns
                // "0".
                return@let it?.takeIf {
                    TextUtils.isEmpty(it).not()
                } ?: def
            }
        }
    }
}
