/*
 * Makes a view pager take the height of its tallest page. After the normal measure, each child is
 * remeasured with the pager's width spec and an unbounded height, and the largest height found
 * replaces the pager's measured height.
 */
package com.coloros.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

class AutoFitViewPager(context: Context?, attrs: AttributeSet?) :
    ViewPager(context!!, attrs) {
    /**
     * Kept across measure passes and only raised by onMeasure, never lowered.
     */
    var maxChildHeight: Int = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var i = 0
        val childCount = this.childCount
        while (i < childCount) {
            val child = this.getChildAt(i)
            child.measure(
                widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            )
            if (child.measuredHeight > this.maxChildHeight) {
                this.maxChildHeight = child.measuredHeight
            }
            i++
        }
        // With no positive child height, the size from the normal measure stands.
        if (this.maxChildHeight > 0) {
            this.setMeasuredDimension(this.measuredWidth, this.maxChildHeight)
        }
    }
}
