/*
 * No-argument callback that restarts the move-icon guide: it starts a fresh
 * LauncherMoveIconActivity, reports the click_learning_again event with value "1", and then
 * finishes the current instance.
 */
package app.scenemode.ui

import android.content.Intent
import seedling.support.SeedlingUtils

internal class RestartGuideAction(
    private val activity: com.coloros.scenemode.view.LauncherMoveIconActivity,
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(
            Intent(
                activity.applicationContext,
                com.coloros.scenemode.view.LauncherMoveIconActivity::class.java,
            ),
        )
        SeedlingUtils.reportCommonEvent(
            activity.applicationContext,
            "guide_create_folder",
            "click_learning_again",
            1.toString(),
        )
        // Finishing last leaves only the newly started instance on the stack.
        activity.finish()
    }
}
