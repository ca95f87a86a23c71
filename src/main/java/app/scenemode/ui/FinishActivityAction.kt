/*
 * No-argument callback that reports the guide_create_folder "finish" event with value "1" and then
 * finishes LauncherMoveIconActivity.
 */
package app.scenemode.ui

import seedling.support.SeedlingUtils

internal class FinishActivityAction(
    private val activity: com.coloros.scenemode.view.LauncherMoveIconActivity,
) : () -> Unit {
    override fun invoke() {
        SeedlingUtils.reportCommonEvent(
            activity.applicationContext,
            "guide_create_folder",
            "finish",
            1.toString(),
        )
        activity.finish()
    }
}
