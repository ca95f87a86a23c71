/*
 * Decides what a guide dialog's dismissal does by kind. Kind 0 finishes the guide-mode activity
 * unless hasPendingAnim is set. Kind 1 logs nightModeChanged and calls finishAndKill unless that
 * flag is set. Other kinds finish the start-guide activity.
 */
package app.scenemode.ui

import android.content.DialogInterface
import com.coloros.scenemode.view.BaseGuideActivity
import com.coloros.scenemode.view.GuideModeAnimActivity
import com.coloros.scenemode.view.SimpleModeAnimActivity
import com.coloros.scenemode.view.StartGuideActivity
import app.scenemode.SceneLog

class GuideDismissListener(private val host: BaseGuideActivity, private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        when (kind) {
            0 -> {
                val guideActivity = host as GuideModeAnimActivity
                if (!guideActivity.hasPendingAnim) {
                    guideActivity.finish()
                }
            }
            1 -> {
                val animActivity = host as SimpleModeAnimActivity
                SceneLog.logDebugWithTag("SimpleModeAnimActivityTag", "onDismiss isConfigChanged: " + animActivity.nightModeChanged)
                if (!animActivity.nightModeChanged) {
                    animActivity.finishAndKill()
                }
            }
            else -> {
                // The cast is only a type check, and a host of any other type throws
                // ClassCastException here.
                host as StartGuideActivity
                host.finish()
            }
        }
    }
}
