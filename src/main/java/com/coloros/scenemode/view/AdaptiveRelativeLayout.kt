package com.coloros.scenemode.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * Lays out two children side by side or stacked, depending on whether their combined measured
 * width fits. With any other child count it keeps the plain RelativeLayout layout.
 */
class AdaptiveRelativeLayout(
    context: Context,
    attrs: AttributeSet?,
) : RelativeLayout(context, attrs, -1, -1) {
    private val margin = context.resources.getDimensionPixelOffset(R.dimen.margin_24)
    private val gap = context.resources.getDimensionPixelOffset(R.dimen.sensor_prompt_gap)
    private val stackThreshold = context.resources.getDimensionPixelOffset(R.dimen.padding_80)

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Super runs first so that measured sizes and width are known. The params set below take
        // effect on the layout pass they request.
        super.onLayout(changed, l, t, r, b)
        // Only lay out when there are exactly two children
        if (childCount != 2) {
            return
        }
        // Get two child views
        val image = getChildAt(0)
        val description = getChildAt(1)
        val contentWidth = image.measuredWidth + description.measuredWidth
        // Stack the children when their width plus padding and threshold exceeds the available width
        val isOutOfBounds = contentWidth + paddingStart + paddingEnd + stackThreshold > width
        if (isOutOfBounds) {
            // Place the image at the top
            val imageParams = image.layoutParams as LayoutParams
            imageParams.removeRule(RelativeLayout.CENTER_VERTICAL)
            imageParams.topMargin = margin
            image.layoutParams = imageParams
            // Place the description below the image
            val descParams = description.layoutParams as LayoutParams
            descParams.removeRule(RelativeLayout.CENTER_VERTICAL)
            // Puts the description below the image. For example, margin 10, image height 50 and
            // gap 5 put its top at 65.
            descParams.topMargin = margin + image.measuredHeight + gap
            descParams.bottomMargin = margin
            description.layoutParams = descParams
        } else {
            // Center both children vertically
            val imageParams = image.layoutParams as LayoutParams
            imageParams.addRule(RelativeLayout.CENTER_VERTICAL)
            image.layoutParams = imageParams
            val descParams = description.layoutParams as LayoutParams
            descParams.addRule(RelativeLayout.CENTER_VERTICAL)
            description.layoutParams = descParams
        }
    }
}
