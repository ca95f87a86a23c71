/*
 * Returns the raw stored integer; AppStartHelper.isSimpleModeEnabled treats only exactly 1 as on.
 */
package state

import android.content.Context
import android.provider.Settings

/** Reads the simple-mode flag (Settings.Secure simple_mode_enabled); 1 is on, 0 when unset. */
object SimpleModeStateReader {
    @JvmStatic
    fun readState(context: Context): Int =
        Settings.Secure.getInt(context.contentResolver, "simple_mode_enabled", 0)
}
