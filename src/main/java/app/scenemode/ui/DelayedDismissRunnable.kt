/*
 * Dismisses the ShowDialogActivity's wait dialog, finishes the activity with result code 1002 and,
 * when delayed is true, starts a HOME-category MAIN intent from an IO coroutine so the home screen
 * comes to the front.
 */
package app.scenemode.ui

import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class DelayedDismissRunnable(
    private val activity: com.coloros.scenemode.view.ShowDialogActivity,
    private val delayed: Boolean,
) : Runnable {
    override fun run() {
        activity.waitDialog?.dismiss()
        // The result is set before finish() so that it reaches the calling activity.
        activity.setResult(1002)
        activity.finish()
        GlobalScope.launch(Dispatchers.IO) {
            if (delayed) {
                // Return to the home screen once the dialog is gone
                val homeIntent = Intent()
                homeIntent.action = "android.intent.action.MAIN"
                homeIntent.addCategory("android.intent.category.HOME")
                activity.startActivity(homeIntent)
            }
        }
    }
}
