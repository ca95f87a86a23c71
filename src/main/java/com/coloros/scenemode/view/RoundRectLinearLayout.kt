/*
 * Clips the layout's children to the measured bounds with rounded top corners and square bottom
 * corners. The path is rebuilt on every measure pass, and the radius comes from a dimension
 * resource.
 */
package com.coloros.scenemode.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.LinearLayout
import com.coloros.scenemode.R

class RoundRectLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, -1) {

    private val cornerRadius = context.resources.getDimension(R.dimen.open_qs_corner_radius)
    private val clipPath = Path()

    override fun dispatchDraw(canvas: Canvas) {
        // The clip is applied in dispatchDraw, so it affects only the children. The layout's own
        // background is drawn earlier and is not clipped.
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()
        // 根据矩形宽高和圆角大小确定五个点的位置，可以绘制出裁剪路径
        clipPath.apply {
            reset()
            moveTo(cornerRadius, 0f)
            lineTo(width - cornerRadius, 0f)
            // Each quadTo uses the actual corner as its control point, which rounds that corner
            // over cornerRadius.
            quadTo(width, 0f, width, cornerRadius)
            lineTo(width, height)
            lineTo(0f, height)
            lineTo(0f, cornerRadius)
            quadTo(0f, 0f, cornerRadius, 0f)
        }
    }

}
