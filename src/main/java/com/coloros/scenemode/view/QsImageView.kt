/*
 * Draws the top drawHeight pixels of the qs_background drawable across the full measured width.
 * onMeasure fixes the left, top and right edges of the shared clip rectangle, and onDraw sets its
 * bottom from drawHeight. Changing drawHeight takes effect only on the next draw, because the view
 * never invalidates itself.
 */
package com.coloros.scenemode.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.coloros.scenemode.R

class QsImageView(context: Context, attrs: AttributeSet?) : View(context, attrs, -1, -1) {
    companion object {
        private const val DEFAULT_VALUE = 0
    }

    var drawHeight: Int = DEFAULT_VALUE
    private var measuredWidth: Int = DEFAULT_VALUE
    private var measuredHeight: Int = DEFAULT_VALUE
    private val clipRect = Rect()
    private val paint = Paint()

    /**
     * Returns null if the drawable cannot be resolved, and onDraw then draws nothing.
     */
    private fun getBitmapFromRes(): Bitmap? {
        return ResourcesCompat.getDrawable(context.resources, R.drawable.qs_background, context.theme)
            ?.toBitmap()
    }

    override fun onDraw(canvas: Canvas) {
        // The source and destination rectangles are the same, so pixels map one to one without
        // scaling. For example, a width of 1080 and a drawHeight of 300 draws bitmap rows 0 to
        // 300. A drawHeight of 0 draws nothing.
        clipRect.bottom = drawHeight
        getBitmapFromRes()?.apply {
            canvas.drawBitmap(this, clipRect, clipRect, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measuredWidth = getMeasuredWidth()
        measuredHeight = getMeasuredHeight()
        // The bottom edge is left for onDraw to fill in from drawHeight.
        clipRect.apply {
            left = DEFAULT_VALUE
            top = DEFAULT_VALUE
            right = measuredWidth
        }
    }
}
