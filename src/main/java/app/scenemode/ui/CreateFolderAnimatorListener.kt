/*
 * Clears the folder activity's animationRunning and animationPending flags when an animator starts
 * and on each repeat, while its end and cancel callbacks leave both flags as they are.
 */
package app.scenemode.ui

import android.animation.Animator
import com.coloros.scenemode.view.CreateFolderActivity

class CreateFolderAnimatorListener(private val activity: CreateFolderActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        activity.animationRunning = false
        activity.animationPending = false
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
        activity.animationRunning = false
        activity.animationPending = false
    }
}
