/*
 * Runs the dialog's switching block inside coroutineScope. switchMode returns only after the block
 * and any coroutines it launches finish, and it rethrows their failure.
 */
package util

import android.content.Context
import app.scenemode.ExitSceneModeDialogLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Switches simple mode on or off: the steps of [ExitSceneModeDialogLambda]. */
object SimpleModeSwitcher {
    @Suppress("UNCHECKED_CAST")
    suspend fun switchMode(context: Context, enable: Boolean) =
        coroutineScope(ExitSceneModeDialogLambda(context, enable, null) as suspend CoroutineScope.() -> Unit)
}
