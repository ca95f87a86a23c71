/*
 * ScrollView for nesting inside another scroller. For each gesture it decides whether its parent
 * may intercept touches, by comparing horizontal and vertical travel since the finger went down.
 */
package com.coloros.scenemode.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.ScrollView

class InnerScrollView: ScrollView {
    private var downX: Float = 0f
    private var downY: Float = 0f
    private var isHorizontal: Boolean = true

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        Log.d("InnerScrollView", "init")
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Both axes are scaled by 100, so the comparison below is unchanged. For example,
                // dx 30 against dy 10 counts as horizontal and lets the parent intercept, while
                // equal travel counts as vertical and keeps the parent out.
                downX = ev.x * 100
                downY = ev.y * 100
                parent?.requestDisallowInterceptTouchEvent(true) // 此句代码是为了通知父ScrollView不要拦截事件
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x * 100
                val moveY = ev.y * 100
                isHorizontal = Math.abs(moveX - downX) > Math.abs(moveY - downY)
                parent?.requestDisallowInterceptTouchEvent(!isHorizontal) // 是左右滑动，不拦截事件，否则拦截事件
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
