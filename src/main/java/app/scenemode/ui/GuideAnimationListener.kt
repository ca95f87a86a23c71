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
        // A kind that doesn't match the host type throws ClassCastException.
        when (kind) {
            0 -> {
                val folderActivity = host as CreateFolderActivity
                val f = animator.animatedValue as Float
                // Below 0.35 nothing changes; from 0.85 up animationPending is set.
                if (f in 0.35f..<0.85f) {
                    folderActivity.animateFolderIcons(false)
                    folderActivity.animationRunning = true
                } else if (f >= 0.85f) {
                    folderActivity.animationRunning = false
                    folderActivity.animateFolderIcons(true)
                    folderActivity.animationPending = true
                }
            }
            1 -> {
                val folderActivity = host as CreateFolderActivity
                val f0 = animator.animatedValue as Float
                folderActivity.binding.scrimView.alpha = f0
                folderActivity.binding.folderContainer.alpha = 1 - f0
                folderActivity.binding.hintView.alpha = 1 - f0
                folderActivity.binding.footerView.alpha = 1 - f0
                folderActivity.binding.buttonLayout.alpha = 1 - f0
                // At f0 = 0.5 the scrim is half opaque, the other views are half faded, and the
                // container sits 20 dp down.
                folderActivity.binding.folderContainer.translationY = StatusBarHelper.dpToPx(40, folderActivity.applicationContext) * f0
            }
            else -> {
                host as OpenQsActivity
                val f1 = animator.animatedValue as Float
                // At f1 = 0 the image is 608 dp up, at 0.5 it is 304 dp up, and at 1 it is in
                // place.
                host.binding.imageView.translationY = -(1 - f1) * StatusBarHelper.dpToPx(608, host.applicationContext)
                // Exact match: this runs only on a frame valued exactly 1.0f.
                if (f1.compareTo(1.0f) == 0) {
                    host.startEntryAnimation()
                    host.binding.guideTopView.setTitle(2131820780, false)
                }
            }
        }
    }
}
