/*
 * Turns the speech assistant's call, SMS and care switches on or off all together, with one
 * "setSwitch" call to its content provider.
 */
package app.scenemode

import android.content.Context
import android.net.Uri
import android.os.Bundle

object SpeechAssistUtil {
    private val PROVIDER_URI: Uri = Uri.parse("content://com.heytap.speechassist.provider")

    fun setSpeechSwitches(context: Context, enable: Boolean) {
        val args = Bundle().apply {
            putBoolean("switch_call", enable)
            putBoolean("switch_sms", enable)
            putBoolean("switch_care", enable)
        }

        try {
            context.contentResolver.call(PROVIDER_URI, "setSwitch", null, args)
        } catch (e: Exception) {
            SceneLog.logErrorWithTag("SpeechUtil", "changeValue IllegalArgumentException : $e")
        }
    }
}
