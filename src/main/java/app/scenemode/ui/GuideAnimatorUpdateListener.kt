/*
 * Handles each animation frame for the guide screens. In mode 0 it slides
 * LauncherMoveIconActivity's pages: the current page and the drag hint move out by translation ×
 * 400 dp while the next page comes in from the opposite side, mirrored for RTL, and the icons are
 * swapped on the last frame. Every other mode fades OpenQsActivity's animation view, using the
 * animated value as its alpha.
 */
package app.scenemode.ui

import android.animation.ValueAnimator
import ui.StatusBarHelper

internal class GuideAnimatorUpdateListener(
    private val activity: com.coloros.scenemode.view.BaseGuideActivity,
    private val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val launcherActivity = activity as com.coloros.scenemode.view.LauncherMoveIconActivity
                // The cast throws if the animator produces anything other than a Float; the
                // offsets below assume a value that runs from 0 to 1.
                val translation = animation.animatedValue as Float
                // In RTL the current page leaves to the right and the next page enters from the
                // left. For example, if 400 dp converts to 1000 px, then at 0.25 the current page
                // is at +250 px and the next page at -750 px.
                if (launcherActivity.isRtl) {
                    launcherActivity.binding.currentPageView.translationX =
                        translation *
                        StatusBarHelper.dpToPx(
                            400,
                            launcherActivity.applicationContext,
                        )
                    launcherActivity.binding.dragHintView.translationX =
                        translation *
                        StatusBarHelper.dpToPx(
                            400,
                            launcherActivity.applicationContext,
                        )
                    launcherActivity.binding.nextPageView.translationX =
                        -1 * (1 - translation) *
                        StatusBarHelper.dpToPx(
                            400,
                            launcherActivity.applicationContext,
                        )
                } else {
                    // LTR uses the opposite signs: at 0.25 the current page is at -250 px and the
                    // next page at +750 px, and the next page reaches 0 when translation is 1.
                    launcherActivity.binding.currentPageView.translationX =
                        -1 * translation *
                        StatusBarHelper.dpToPx(
                            400,
                            launcherActivity.applicationContext,
                        )
                    launcherActivity.binding.dragHintView.translationX =
                        -1 * translation *
                        StatusBarHelper.dpToPx(
                            400,
                            launcherActivity.applicationContext,
                        )
                    launcherActivity.binding.nextPageView.translationX =
                        (1 - translation) *
                        StatusBarHelper.dpToPx(
                            400,
                            launcherActivity.applicationContext,
                        )
                }
                // The icons are swapped only when a frame lands exactly on 1.0f; if no frame
                // reports that value, the images stay as they are.
                if (translation == 1.0f) {
                    launcherActivity.binding.bottomIconView.setImageResource(com.coloros.scenemode.R.drawable.ic_launcher_bottom)
                    launcherActivity.binding.topIconView
                        .setImageResource(com.coloros.scenemode.R.drawable.ic_launcher_top)
                }
            }
            else -> {
                val qsActivity = activity as com.coloros.scenemode.view.OpenQsActivity
                val alpha = animation.animatedValue as Float
                qsActivity.binding.animationView.alpha = alpha
            }
        }
    }
}
