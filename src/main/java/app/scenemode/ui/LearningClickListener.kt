/*
 * Handles clicks in LearningLauncherActivity: action 0 finishes the activity, and any other action
 * opens CreateFolderActivity on top of it.
 */
package app.scenemode.ui

import android.content.Intent
import android.view.View

internal class LearningClickListener(
    private val activity: com.coloros.scenemode.view.LearningLauncherActivity,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            else -> {
                // The intent is launched through the activity, so CreateFolderActivity joins the
                // activity's own task.
                activity.startActivity(
                    Intent(
                        activity.applicationContext,
                        com.coloros.scenemode.view.CreateFolderActivity::class.java,
                    ),
                )
            }
        }
    }
}
