/*
 * After each layout pass, gives both children of a two-child row the width of the wider one, then
 * picks an orientation. The buttons sit side by side with sideMargin between them when both widths
 * fit. Otherwise they stack vertically with stackedMargin below the first, text on multiple lines
 * and 75% of the layout's width each. The changes take effect by reassigning layoutParams, which
 * requests a new layout.
 */
package com.coloros.scenemode.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.coloros.scenemode.R
import com.garberex.appcompat.button.COUIButton

class TwoButtonAdaptiveLinearLayout(context: Context, attrs: AttributeSet?) :
  LinearLayout(context, attrs, -1, -1) {

  private val stackedMargin =
    context.resources.getDimensionPixelOffset(R.dimen.panel_two_button_stacked_margin)
  private val sideMargin =
    context.resources.getDimensionPixelOffset(R.dimen.panel_two_button_side_margin)

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    super.onLayout(changed, l, t, r, b)

    // Any other child count keeps the measured layout. Stacking also casts both children to
    // COUIButton.
    if (childCount != 2) {
      return
    }

    val start = getChildAt(0)
    val end = getChildAt(1)

    var maxWidth = start.measuredWidth
    if (maxWidth < end.measuredWidth) {
      maxWidth = end.measuredWidth
    }

    val startLp = start.layoutParams as LayoutParams
    val endLp = end.layoutParams as LayoutParams
    startLp.width = maxWidth
    endLp.width = maxWidth

    // Example: buttons measuring 300 and 260 px, padding of 24 px on each side and an end margin
    // of 16 px give 300+300+24+24+16 = 664. That exceeds a 600 px row, so the buttons stack.
    val linearLayoutWidth = maxWidth + maxWidth + paddingStart + paddingEnd + startLp.marginEnd
    // split them to two lines
    if (linearLayoutWidth > width) {
      orientation = VERTICAL

      startLp.marginEnd = 0
      startLp.bottomMargin = stackedMargin

      (start as COUIButton).isSingleLine = false
      (end as COUIButton).isSingleLine = false

      // Example: a 600 px wide layout gives each stacked button 450 px.
      startLp.width = (width * 0.75).toInt()
      endLp.width = (width * 0.75).toInt()
    } else {
      orientation = HORIZONTAL
      startLp.marginEnd = sideMargin
    }

    start.layoutParams = startLp
    end.layoutParams = endLp
  }
}
