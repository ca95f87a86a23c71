/*
 * Switches simple mode on or off at once, with no dialog. It marks the change as done, applies the
 * mode, and records or restores settings. If the change is still marked done afterwards, it
 * schedules a forced jump home on the main thread three seconds later.
 */
package app.scenemode

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.simplemode.SimpleModeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SimpleModeChangeTask {
    suspend fun directChangeNoDialogActivity(context: Context, enable: Boolean) {
        SceneLog.logDebugWithTag("SimpleModeSwitchHelper", "changeSimpleMode start---")
        // Passing false marks the change as done and may already go home if the launcher has
        // loaded. That path clears the done flag, so the delayed fallback below is skipped.
        SimpleModeSwitchHelper.setSimpleModeChanging(context, false)
        SimpleModeUtil.setSimpleModeEnabled(context, enable, false, false)
        SimpleModeSwitchHelper.recordSettings(context ,enable)
        SceneLog.logDebugWithTag("SimpleModeSwitchHelper", "doChange done---")
        if (SimpleModeSwitchHelper.simpleModeChangeDone) {
            withContext(Dispatchers.Main) {
                // The call is forced, so after 3000 ms it goes home even if the launcher never
                // reported loading, as long as the done flag is still set then.
                Handler(Looper.getMainLooper()).postDelayed({ SimpleModeSwitchHelper.tryPressHomeKey(context, "timeout", true) }, 3000)
            }
        }
    }
}
