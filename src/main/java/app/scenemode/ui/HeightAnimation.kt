/*
 * Animation that grows a LinearLayout from 84 dp to GuideTopView.titleMaxHeight dp as
 * interpolatedTime goes from 0 to 1, requesting layout on each frame.
 */
package app.scenemode.ui

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout
import ui.StatusBarHelper

internal class HeightAnimation(
    private val layout: LinearLayout?,
    private val topView: com.coloros.scenemode.view.GuideTopView,
) : Animation() {
    public override fun applyTransformation(
        interpolatedTime: Float,
        t: Transformation,
    ) {
        layout?.layoutParams?.let {
            // The height is px(84) + px(titleMaxHeight − 84) × t, truncated by toInt(); for
            // example, if titleMaxHeight were 184, t = 0.5 gives about 134 dp in pixels. A null
            // layout or null layoutParams skips this step.
            it.height =
                ((StatusBarHelper.dpToPx(84, topView.context)
                    + StatusBarHelper.dpToPx(
                        com.coloros.scenemode.view.GuideTopView.Companion.titleMaxHeight
                            - 84,
                        topView.context,
                    )
                    * interpolatedTime))
                    .toInt()
        }
        layout?.requestLayout()
    }
}
