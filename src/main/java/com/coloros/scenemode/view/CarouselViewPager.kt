/*
 * Builds a view pager that shares touch handling with an outer scrolling parent. On a down event,
 * it stops the parent from intercepting. On each move, it compares the vertical and horizontal
 * distance since the down point. Mostly vertical moves are handed back to the parent, while mostly
 * horizontal ones keep the parent blocked and notify viewChangedListener. Its height is set to the
 * tallest child, and the nested adapter serves a fixed list of views as pages.
 */
package com.coloros.scenemode.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.oplus.widget.OplusPagerAdapter
import com.oplus.widget.OplusViewPager
import app.scenemode.SceneLog
import kotlin.math.abs

/**
 * Carousel ViewPager
 */
class CarouselViewPager(
    context: Context,
    attrs: AttributeSet?
) : OplusViewPager(
    context, attrs
) {
    var nestedParent: ViewGroup? = null

    var downX = 0f
    var downY = 0f

    private var isVerticalScroll = true
    var viewChangedListener: ViewChangedListener? = null


    init {
        SceneLog.logDebugWithTag("CarouselViewPager", "init")
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Both down and move coordinates are scaled by 100, so the
                // vertical-versus-horizontal comparison is unaffected.
                downX = ev.x * 100
                downY = ev.y * 100
                nestedParent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX: Float = ev.x * 100
                val moveY: Float = ev.y * 100
                // For example, a move of 30 px sideways and 50 px down counts as vertical, so the
                // parent may intercept.
                isVerticalScroll = abs(moveY - downY) > abs(moveX - downX)
                nestedParent?.requestDisallowInterceptTouchEvent(!isVerticalScroll)
                if (isVerticalScroll) {
                    // Returning false here skips the pager's own dispatch, so it does not scroll
                    // for this event.
                    return false
                } else {
                    // Fires on every horizontal move event, not once per page change.
                    viewChangedListener?.onViewChanged()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var height = 0
        for (i in 0..<childCount) {
            val child = getChildAt(i)
            // Each child is measured with an unspecified height to get its natural height, while
            // using the pager's width spec.
            child.measure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            val h: Int = child.measuredHeight
            if (h > height) {
                height = h
            }
        }
        // When there are no children or all measure zero high, the size from super.onMeasure is
        // kept.
        if (height > 0) {
            setMeasuredDimension(measuredWidth, height)
        }

    }

    interface ViewChangedListener {
        fun onViewChanged()
    }

    class ViewsPagerAdapter(views: List<View>) : OplusPagerAdapter() {
        /**
         * The views are copied into the adapter's own list, so later changes to the caller's list
         * do not change the pages.
         */
        private val views = ArrayList<View>()

        init {
            this.views.addAll(views)
        }

        override fun getCount(): Int {
            return views.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // Each page object is the view itself, as returned by instantiateItem.
            return view === obj
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The view for this position is removed only while the container still has children;
            // otherwise the call is passed to the base adapter.
            if (container.childCount > 0) {
                container.removeView(views[position])
            } else {
                super.destroyItem(container, position, `object`)
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(views[position])
            return views[position]
        }
    }


}
