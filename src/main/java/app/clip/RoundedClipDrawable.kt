/*
 * Fills the canvas with one color everywhere except inside rounded rectangles that are cut out of
 * the fill. The init block turns each usable spec into a closed path stored in clipPaths. draw
 * then clips all of those paths out before painting the color.
 */
package app.clip

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class RoundedClipDrawable(
    context: Context,
    val color: Int,
    specs: Array<ClipOutSpec>,
) : Drawable() {

    val clipPaths = ArrayList<Path>()

    data class ClipOutSpec(
        val region: RectF,
        val radius: Float
    ) {
        override fun hashCode(): Int = radius.hashCode() * 31 + region.hashCode()

        override fun toString(): String = "ClipOut(radius=$radius, region=$region)"
    }

    init {
        for (spec in specs) {
            // Skips specs whose radius is negative or NaN (the negated >= test also rejects NaN)
            // and regions with zero width or height, so such specs add no path.
            if (!(spec.radius >= 0) || spec.region.width() == 0f || spec.region.height() == 0f) {
                continue
            }

            // Works on a copy so the swaps below leave the caller's RectF unchanged; for example
            // left 10, right 0 becomes left 0, right 10.
            val rectF = RectF(spec.region)

            if (rectF.width() < 0) {
                val t = rectF.left
                rectF.left = rectF.right
                rectF.right = t
            }

            if (rectF.height() < 0) {
                val t = rectF.top
                rectF.top = rectF.bottom
                rectF.bottom = t
            }

            val left = rectF.left
            val top = rectF.top
            val right = rectF.right
            val bottom = rectF.bottom

            val path = Path()
            val radius = spec.radius
            val r2x = 2 * radius

            path.reset()
            // The path runs clockwise from the left edge, and each corner arc lies in a square of
            // side 2 * radius set into that corner, sweeping 90 degrees from 180, 270, 0 and 90 in
            // turn.
            path.moveTo(left, top + radius)
            path.arcTo(RectF(left, top, left + r2x, top + r2x), 180f, 90f)
            path.lineTo(right - radius, top)
            path.arcTo(RectF(right - r2x, top, right, top + r2x), 270f, 90f)
            path.lineTo(right, bottom - radius)
            path.arcTo(RectF(right - r2x, bottom - r2x, right, bottom), 0f, 90f)
            path.lineTo(left + radius, bottom)
            path.arcTo(RectF(left, bottom - r2x, left + r2x, bottom), 90f, 90f)
            path.close()

            clipPaths.add(path)
        }
    }

    override fun draw(canvas: Canvas) {
        // Saving first lets restoreToCount undo the clip-outs, so the canvas leaves draw in the
        // state it came in.
        val count = canvas.save()

        for (clipPath in clipPaths) {
            if (!clipPath.isEmpty) {
                canvas.clipOutPath(clipPath)
            }
        }

        // drawColor fills the whole current clip, so only the canvas clip and the cut-out paths
        // limit the fill.
        canvas.drawColor(color)
        canvas.restoreToCount(count)
    }

    /**
     * Alpha and color filter requests are ignored, so the fill always uses color as given.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
