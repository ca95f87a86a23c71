/*
 * Maps one animator's progress onto a guide screen, with kind choosing the screen and the effect.
 * Kind 0 switches the folder icon animation and the host's flags by progress band. Kind 1 fades a
 * scrim in against the folder views and slides the container down. Other kinds slide the
 * quick-settings image into place and, at full progress, start its entry animation and set the
 * title. Each branch casts host to a concrete activity, so the kind must match the host.
 */
package app.scenemode.ui

import android.animation.ValueAnimator
import com.coloros.scenemode.view.BaseGuideActivity
import com.coloros.scenemode.view.CreateFolderActivity
import com.coloros.scenemode.view.OpenQsActivity
import ui.StatusBarHelper

class GuideAnimationListener(
    private val host: BaseGuideActivity,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val folderActivity = host as CreateFolderActivity
                val progress = animator.animatedValue as Float
                // Below 0.35 nothing changes. From 0.35 up to 0.85, the icon animation is off and
                // animationRunning is true. At 0.85 or more, the icons animate, animationRunning
                // is false and animationPending is true. For example, 0.6 falls in the middle band
                // and 0.9 in the last.
                if (progress in 0.35f..<0.85f) {
                    folderActivity.animateFolderIcons(false)
                    folderActivity.animationRunning = true
                } else if (progress >= 0.85f) {
                    folderActivity.animationRunning = false
                    folderActivity.animateFolderIcons(true)
                    folderActivity.animationPending = true
                }
            }
            1 -> {
                val folderActivity = host as CreateFolderActivity
                val progress = animator.animatedValue as Float
                folderActivity.binding.scrimView.alpha = progress
                folderActivity.binding.folderContainer.alpha = 1 - progress
                folderActivity.binding.hintView.alpha = 1 - progress
                folderActivity.binding.footerView.alpha = 1 - progress
                folderActivity.binding.buttonLayout.alpha = 1 - progress
                // At 0.5 the scrim is half opaque, the other views are half faded, and the
                // container sits 20 dp down.
                folderActivity.binding.folderContainer.translationY = StatusBarHelper.dpToPx(40, folderActivity.applicationContext) * progress
            }
            else -> {
                host as OpenQsActivity
                val progress = animator.animatedValue as Float
                // At 0 the image is 608 dp up, at 0.5 it is 304 dp up, and at 1 it is in
                // place.
                host.binding.imageView.translationY = -(1 - progress) * StatusBarHelper.dpToPx(608, host.applicationContext)
                // The entry animation starts only on the update whose value is exactly 1.0.
                if (progress.compareTo(1.0f) == 0) {
                    host.startEntryAnimation()
                    host.binding.guideTopView.setTitle(2131820780, false)
                }
            }
        }
    }
}
