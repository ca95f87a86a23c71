/*
 * Holds one slot's geometry for a drag: the slot rect, a centered rect sized like the attached
 * view, and left/right halves reaching from the slot edges to that view's center. Each rect has a
 * scaled copy, and the area tests read only those copies. updateScaledBounds must therefore run
 * after any layout or scale change.
 */
package app.slots

import android.graphics.RectF
import android.view.View

class AppSlot {

    var view: View? = null

    /**
     * The view a move animation is carrying into this slot, or a view displaced here by a shift;
     * it is separate from view.
     */
    var occupant: View? = null

    val slotBounds = RectF()
    val hitBounds = RectF()
    val centerBounds = RectF()
    val scaledCenter = RectF()
    val leftBounds = RectF()
    val scaledLeft = RectF()
    val rightBounds = RectF()
    val scaledRight = RectF()

    var progress: Float = 1.0f
    var startScaleX: Float = 1.0f
    var startScaleY: Float = 1.0f

    /**
     * Blends linearly: progress 1 returns the argument and progress 0 returns startScaleX;
     * progress 0.5, argument 100 and startScaleX 1 give 50.5.
     */
    fun scaleX(scaleX: Float): Float {
        return progress * scaleX + (1 - progress) * startScaleX
    }

    fun scaleY(scaleY: Float): Float {
        return progress * scaleY + (1 - progress) * startScaleY
    }

    /**
     * Behind is the left half when not mirrored and the right half when mirrored, minus the center
     * rect; isInFrontArea uses the other half.
     */
    fun isInBehindArea(x: Float, y: Float, mirrored: Boolean): Boolean {
        return if (mirrored) {
            scaledRight.contains(x, y) && !scaledCenter.contains(x, y)
        } else {
            scaledLeft.contains(x, y) && !scaledCenter.contains(x, y)
        }
    }

    fun isInFrontArea(x: Float, y: Float, mirrored: Boolean): Boolean {
        return if (mirrored) {
            scaledLeft.contains(x, y) && !scaledCenter.contains(x, y)
        } else {
            scaledRight.contains(x, y) && !scaledCenter.contains(x, y)
        }
    }

    /**
     * Half sizes use integer division, so a 101 px wide view spans 50 px each side of centerX.
     * With no view the center rect collapses to the slot's center point.
     */
    fun layoutSlot(bounds: RectF) {
        slotBounds.set(bounds)
        val centerX = (bounds.left + bounds.right) / 2
        val centerY = (bounds.top + bounds.bottom) / 2
        val viewWidth = view?.width ?: 0
        val viewHeight = view?.height ?: 0
        val left = centerX - viewWidth / 2
        val top = centerY - viewHeight / 2
        val right = centerX + viewWidth / 2
        val bottom = centerY + viewHeight / 2
        centerBounds.set(left, top, right, bottom)
        leftBounds.set(slotBounds.left, slotBounds.top, centerBounds.left + centerBounds.width() / 2, slotBounds.bottom)
        rightBounds.set(centerBounds.right - centerBounds.width() / 2, slotBounds.top, slotBounds.right, slotBounds.bottom)
        updateScaledBounds()
    }

    /**
     * Re-lays out the current slotBounds so the center rect follows the new view's size; the tag
     * lets the drag controller find the slot from the view.
     */
    fun attachView(view: View?) {
        this.view = view
        view?.setTag(R.id.tag_app_slot, this)
        layoutSlot(slotBounds)
    }

    fun attachViewAt(view: View?, bounds: RectF) {
        this.view = view
        view?.setTag(R.id.tag_app_slot, this)
        layoutSlot(bounds)
    }

    fun updateScaledBounds() {
        scaledLeft.set(
            scaleX(leftBounds.left),
            scaleY(leftBounds.top),
            scaleX(leftBounds.right),
            scaleY(leftBounds.bottom)
        )
        scaledRight.set(
            scaleX(rightBounds.left),
            scaleY(rightBounds.top),
            scaleX(rightBounds.right),
            scaleY(rightBounds.bottom)
        )
        hitBounds.set(
            scaleX(slotBounds.left),
            scaleY(slotBounds.top),
            scaleX(slotBounds.right),
            scaleY(slotBounds.bottom)
        )
        scaledCenter.set(
            scaleX(centerBounds.left),
            scaleY(centerBounds.top),
            scaleX(centerBounds.right),
            scaleY(centerBounds.bottom)
        )
    }
}
