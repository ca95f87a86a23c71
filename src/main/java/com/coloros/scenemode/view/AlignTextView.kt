/*
 * Draws a text view that places its left compound drawable and its text by hand instead of relying
 * on the default layout. Without a left drawable, it falls back to normal drawing. With a single
 * line, the canvas is shifted so the drawable and text are centered together. With more lines, the
 * drawable is drawn through a bitmap one row down. The text is then drawn beside it on one line,
 * or split into a first line that fits the width and a second line that is cut short with an
 * ellipsis.
 */
package com.coloros.scenemode.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.text.Layout
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil

class AlignTextView(
    context: Context?,
    attrs: AttributeSet?
) : AppCompatTextView(context!!, attrs) {

    override fun onDraw(canvas: Canvas) {
        // Check out the number of lines
        val layout = layout ?: return
        val lines = layout.lineCount
        val compoundDrawables = compoundDrawables
        val left = compoundDrawables[0]
        if (left == null) {
            super.onDraw(canvas)
            return
        }
        if (lines < 2) {
            if (gravity == Gravity.CENTER) {
                gravity = Gravity.CENTER_VERTICAL
            }
            // The width of the drawable plus the interval of the drawable is a constant value
            val drawableSpace = this.compoundDrawablePadding + left.intrinsicWidth
            // Width of the text plus the drawable and the padding between them
            val textWidth = paint.measureText(text.toString()) + drawableSpace
            // Shifts by half the free width, for example width 300 and textWidth 200 gives a 50 px
            // shift, so the drawable and text block sits centered horizontally.
            canvas.translate((width - textWidth) / 2, 0f)
            super.onDraw(canvas)
            return
        }
        // Line height including the line spacing
        val fontMetrics = paint.fontMetrics
        // Descent minus the negative ascent gives the glyph height, which is rounded up and scaled
        // by the layout's spacing multiplier. For example, ascent -28.3 and descent 7.4 give 35.7,
        // rounded up to 36, times 1.0, plus a spacingAdd of 4 gives a rowHeight of 40.
        val fontSpacing =
            ceil((fontMetrics.descent - fontMetrics.ascent).toDouble()).toInt() * layout.spacingMultiplier
        val addSpacing = fontSpacing + layout.spacingAdd


        //draw drawable
        val rowHeight = addSpacing.toInt()
        left.setBounds(0, 0, left.intrinsicWidth, left.intrinsicHeight)
        // A drawable that is not opaque needs an ARGB_8888 bitmap to keep its transparency; opaque
        // ones can use RGB_565, which has no alpha channel.
        val alphaChannel = left.opacity != PixelFormat.OPAQUE
        val bitmap = Bitmap.createBitmap(
            left.intrinsicWidth, left.intrinsicHeight,
            if (alphaChannel) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565,
        )
        val bitmapCanvas = Canvas(bitmap)
        left.draw(bitmapCanvas)
        canvas.drawBitmap(bitmap, 0f, rowHeight.toFloat(), paint)

        //draw text
        // The starting position of the text
        val initLeft = left.intrinsicWidth + this.compoundDrawablePadding
        // Width available for each line of text
        val textLineWidth = measuredWidth - initLeft
        val content = text
        val startX = initLeft.toFloat()
        val paint = paint
        paint.color = currentTextColor
        paint.drawableState = drawableState
        val desiredWidth = Layout.getDesiredWidth(content, paint)
        val len = content.length
        val startY = paint.textSize
        // Text narrower than the space beside the drawable is drawn as a single line, on the same
        // row offset as the drawable.
        if (desiredWidth < textLineWidth) {
            canvas.drawText(content, 0, len, startX, startY + rowHeight, paint)
            return
        }
        var line1: CharSequence? = null
        // Grows the prefix until it reaches the line width. If the overshoot is smaller than the
        // width of the last character, that character is dropped. For example, with a line width
        // of 100, a prefix width of 104 and a last character of width 10, the overshoot of 4 is
        // less than 10, so the prefix loses one character.
        for (i in 0..content.length - 1) {
            line1 = content.subSequence(0, i)
            val desiredWidth2 = Layout.getDesiredWidth(line1, paint)
            if (desiredWidth2 >= textLineWidth) {
                val lastWidth = desiredWidth2 - textLineWidth
                val lastOutWidth = Layout.getDesiredWidth(content.subSequence(i - 1, i), paint)
                if (lastWidth < lastOutWidth) {
                    line1 = content.subSequence(0, i - 1)
                }
                break
            }
        }
        val line1Len = line1!!.length
        // rowHeight / 2 is integer division. The second line sits one rowHeight lower, at 1.5 *
        // rowHeight.
        canvas.drawText(line1, 0, line1Len, startX, startY + rowHeight / 2, paint)
        if (line1Len < len) {
            var line2 = content.subSequence(line1Len, len)
            val line2Len = line2.length
            val suffixWidth = Layout.getDesiredWidth("...", paint)
            // Finds the first prefix whose width plus the ellipsis width exceeds the line width,
            // and keeps one character fewer plus "...". If no prefix exceeds it, the second line
            // is drawn whole.
            for (j in 0..line2Len - 1) {
                val line2Width = Layout.getDesiredWidth(line2.subSequence(0, j), paint)
                if (line2Width + suffixWidth > textLineWidth) {
                    // Cut the second line and end it with an ellipsis
                    line2 = line2.subSequence(0, j - 1).toString() + "..."
                    break
                }
            }
            canvas.drawText(line2, 0, line2.length, startX, (rowHeight * 1.5 + startY).toFloat(), paint)
            return
        }
    }
}
