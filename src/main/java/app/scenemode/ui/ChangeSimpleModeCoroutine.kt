/*
 * Runs the exit from simple mode for the exit-dialog activity and then sends the user home.
 * ChangeSimpleModeCoroutine is a suspend block that only delegates to changeSimpleMode. That
 * function calls SimpleModeSwitcher.switchMode with false, waits, then starts the home screen and
 * finishes the activity on the main dispatcher.
 */
package app.scenemode.ui

import android.content.Intent
import com.coloros.scenemode.view.SimpleModeExitDialogActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.scenemode.SceneLog
import util.SimpleModeSwitcher
import kotlin.coroutines.Continuation

private const val TAG = "SimpleModeExitDialogActivity"

/** The coroutine block that runs [changeSimpleMode] for [activity]; the continuation is unused. */
class ChangeSimpleModeCoroutine(private val activity: SimpleModeExitDialogActivity, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = changeSimpleMode(activity)
}

suspend fun changeSimpleMode(activity: SimpleModeExitDialogActivity) {
    SimpleModeSwitcher.switchMode(activity, false)
    // The pause of 200 ms comes before the home intent is sent, and delay suspends the coroutine
    // without blocking its thread.
    delay(200)
    // Starting an activity and finishing it are UI work, so they are moved to Dispatchers.Main.
    withContext(Dispatchers.Main) {
        val result = activity.run {
            // Bring the launcher to the front and close this screen
            val intent = Intent(Intent.ACTION_MAIN)
            // NEW_TASK lets the home activity start in its own task, apart from this activity's
            // task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
            finish()
        }
        result ?: SceneLog.logErrorWithTag(
            TAG,
            "pressHomeKey context is null!"
        )
    }
}
