/*
 * Opens a guide from LearningLauncherActivity: action 0 starts LauncherMoveIconActivity and any
 * other value starts OpenQsActivity. The learning screen is not finished, so it stays in the back
 * stack.
 */
package app.scenemode.ui

import android.content.Intent
import android.view.View

internal class LearningNavigationListener(
    private val activity: com.coloros.scenemode.view.LearningLauncherActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The explicit intents use the application context but are started through the
                // activity, so they stay in its task.
                activity.startActivity(
                    Intent(
                        activity.applicationContext,
                        com.coloros.scenemode.view.LauncherMoveIconActivity::class.java,
                    ),
                )
            }

            else -> {
                activity.startActivity(
                    Intent(
                        activity.applicationContext,
                        com.coloros.scenemode.view.OpenQsActivity::class.java,
                    ),
                )
            }
        }
    }
}
