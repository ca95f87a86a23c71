/*
 * Mode 0 forwards every layout change unchanged to a PopupLayoutListener; other modes, for a
 * GuideTopView of type 1, cap its summary view's max width at the new width minus twice a
 * dimension resource.
 */
package app.guide

import android.view.View
import com.coloros.scenemode.view.GuideTopView

class GuideTopLayoutListener(val target: Any?, val mode: Int) : View.OnLayoutChangeListener {

    override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        when (this.mode) {
            0 -> (this.target as PopupLayoutListener).onLayoutChange(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            else -> {
                val guideTopView = this.target as GuideTopView
                if (guideTopView.type == 1) {
                    // A width of 1080 with a 24f dimension gives 1032; toInt drops any fraction.
                    val maxWidth = (right - left - (guideTopView.resources.getDimension(2131166361) * 2f)).toInt()
                    if (guideTopView.binding.summaryView.maxWidth != maxWidth) guideTopView.binding.summaryView.maxWidth = maxWidth
                }
            }
        }
    }
}
