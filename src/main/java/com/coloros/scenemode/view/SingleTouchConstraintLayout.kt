/*
 * ConstraintLayout that takes over the touch stream as soon as a second finger goes down, so
 * children stop receiving that gesture; single-finger touches pass through unchanged.
 */
package com.coloros.scenemode.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class SingleTouchConstraintLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, -1) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }
}
