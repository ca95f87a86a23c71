/*
 * Tracks a view dragged over a row of AppSlot objects and decides where it lands. onDrag runs for
 * each move: after the pointer stays 300 ms in the behind or front half of an occupied slot, it
 * animates neighbouring views one slot along toward a free slot and sets pendingMove; leaving the
 * slot sends them home. findDropSlot then attaches the view to the chosen slot and returns an OP_
 * code, and onDrop clears transient state. moveViewToSlot animates a view into a slot and uses
 * occupant to mark views in flight or displaced.
 */
package app.slots

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.FloatEvaluator
import android.animation.ObjectAnimator
import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import android.view.animation.PathInterpolator
import app.scenemode.SceneLog
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class SlotDragController(
    slotSize: Int,
    val regionBounds: RectF,
    val mirrored: Boolean
) {
    val bounds: RectF get() = regionBounds


    /**
     * Index order matters: behind shifts push views toward higher indices, front shifts toward
     * lower ones.
     */
    val slots: Array<AppSlot> = Array(slotSize) { AppSlot() }

    var currentSlotIndex = -1
    /**
     * activeArea is the scaled half the pointer entered, previousArea that slot's scaled center,
     * and lastEnterTime when the half was entered, or -1 when none.
     */
    var activeArea: RectF? = null
    var previousArea: RectF? = null
    var lastEnterTime: Long = -1L

    /**
     * pendingMove makes the next findDropSlot drop into currentSlotIndex; needsReset marks shifted
     * views that resetPositions must send home.
     */
    var pendingMove = false
    var needsReset = false

    /**
     * Kept across calls; findDropSlot returns it only when it is INSIDE or CANCEL.
     */
    var dropResult = -1

    companion object {
        private const val TAG = "AppSlots"
        private const val OP_DRAG_STATUS_STAY = 2
        private const val OP_DRAG_DROP_INSIDE = 1
        private const val OP_DRAG_DROP_FINISH = 0
        private const val OP_DRAG_DROP_CANCEL = -1

        val animInterpolator = PathInterpolator(0.17f, 0.0f, 0.33f, 1.0f)

        /**
         * Animates the view to the top-left that centers it in slot and records it as
         * slot.occupant while moving. With updateOccupant the occupant is cleared at the end, or
         * at once when no move is needed; without it the occupant stays set, marking a displaced
         * view.
         */
        fun moveViewToSlot(view: View, slot: AppSlot, updateOccupant: Boolean) {
            if (slot.occupant != view) {
                SceneLog.logDebugWithTag(TAG, "moveViewToSlot not equal")
                val pointA = PointF(view.x, view.y)
                val slotBounds = slot.slotBounds
                // For a slot spanning x 0..200 and a view 101 wide, the target x is 100 - 50 = 50.
                val pointB = PointF((slotBounds.right + slotBounds.left) / 2 - view.width / 2,
                        (slotBounds.bottom + slotBounds.top) / 2 - view.height / 2
                    )
                if (pointA != pointB) {
                    SceneLog.logDebugWithTag(TAG, "moveViewToSlot position not same")

                    (view.getTag(R.id.tag_slot_app_animator) as? Animator)?.cancel()
                    val interpolator = animInterpolator
                    // Translation is zeroed and the animators set x and y directly from pointA, so
                    // the view starts where it was.
                    view.translationX = 0f
                    view.translationY = 0f
                    val animatorSet = AnimatorSet()
                    val animX = ObjectAnimator.ofObject(view, "x", FloatEvaluator(), pointA.x, pointB.x)
                    animX.interpolator = interpolator
                    animX.duration = 500L
                    val animY = ObjectAnimator.ofObject(view, "y", FloatEvaluator(), pointA.y, pointB.y)
                    animY.duration = 500L
                    animY.interpolator = interpolator
                    animatorSet.playTogether(animX, animY)
                    animatorSet.start()
                    animatorSet.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationCancel(snapshot: Animator) {}
                        override fun onAnimationEnd(anim: Animator) {
                            if (updateOccupant) {
                                slot.occupant = null
                            }
                            view.setTag(R.id.tag_slot_app_animator, null)
                        }
                        override fun onAnimationRepeat(snapshot: Animator) {}
                        override fun onAnimationStart(snapshot: Animator) {}
                    })
                    // Stored on the view so the next call can cancel it, which also runs that
                    // animation's onAnimationEnd.
                    view.setTag(R.id.tag_slot_app_animator, animatorSet)
                    slot.occupant = view
                } else if (updateOccupant) {
                    slot.occupant = null
                }
            } else if (updateOccupant) {
                slot.occupant = null
            }
        }
    }

    /**
     * Has side effects when the point is outside regionBounds: it drops the active area, pending
     * move and timer, and sends shifted views home.
     */
    fun isInsideRegion(x: Float, y: Float): Boolean {
        if (regionBounds.contains(x, y)) {
            return true
        }
        activeArea = null
        pendingMove = false
        lastEnterTime = -1L
        resetPositions()
        return false
    }

    /**
     * Tests behind before front; each half test excludes scaledCenter, so a point over the center
     * leaves activeArea null.
     */
    fun enterSlotArea(slot: AppSlot, x: Float, y: Float) {
        if (slot.isInBehindArea(x, y, mirrored)) {
            SceneLog.logDebugWithTag(TAG, "enter behind area slotIndex = $currentSlotIndex ")
            activeArea = if (mirrored) slot.scaledRight else slot.scaledLeft
            previousArea = slot.scaledCenter
            lastEnterTime = System.currentTimeMillis()
        } else if (slot.isInFrontArea(x, y, mirrored)) {
            SceneLog.logDebugWithTag(TAG, "enter front area slotIndex = $currentSlotIndex ")
            activeArea = if (mirrored) slot.scaledLeft else slot.scaledRight
            previousArea = slot.scaledCenter
            lastEnterTime = System.currentTimeMillis()
        } else {
            activeArea = null
            lastEnterTime = -1L
        }
    }

    /**
     * Does nothing unless a shift set needsReset; each view animates back to its own slot, and
     * empty slots just drop their occupant.
     */
    fun resetPositions() {
        if (!needsReset) return
        SceneLog.logDebugWithTag(TAG, "resetPositions size = ${slots.size}")
        for ((index, slot) in slots.withIndex()) {
            SceneLog.logDebugWithTag(TAG, "resetPositions move $index")
            slot.view?.let { view ->
                moveViewToSlot(view, slot, true)
            } ?: run {
                slot.occupant = null
            }
        }
        needsReset = false
    }

    /**
     * Checks cases in order: stay when there is no free slot and the point is outside with a
     * foreign view, then a pending move, then the nearest free slot, then a return to the original
     * slot.
     */
    fun findDropSlot(view: View, x: Float, y: Float): Int {
        val originalSlot = view.getTag(R.id.tag_app_slot) as? AppSlot
        val insideRegion = isInsideRegion(x, y)
        val isRestoring = originalSlot in slots

        var bestSlot: AppSlot? = null
        var minIndex = -1
        var minDist = -1f

        for (i in slots.indices) {
            val slot = slots[i]
            if (slot.view != null) continue

            val rect = slot.slotBounds
            // Distance from the point to the rect: 0 inside, the nearer edge gap within its
            // columns or rows, else the nearest corner; rect 0..100 square and point (130, 140)
            // give 30 and 40, so 50.
            val dist = when {
                rect.contains(x, y) -> 0f
                x >= rect.left && x <= rect.right -> minOf(abs(rect.top - y), abs(rect.bottom - y))
                y >= rect.top && y <= rect.bottom -> minOf(abs(rect.left - x), abs(rect.right - x))
                else -> minOf(abs(rect.left - x), abs(rect.right - x)).let { xDist ->
                    minOf(abs(rect.top - y), abs(rect.bottom - y)).let { yDist ->
                        sqrt(xDist.toDouble().pow(2) + yDist.toDouble().pow(2)).toFloat()
                    }
                }
            }

            // -1 means no slot yet; strict < keeps the lowest index on ties.
            if (minDist == -1f || dist < minDist) {
                minDist = dist
                minIndex = i
                bestSlot = slot
            }
        }

        SceneLog.logDebugWithTag(TAG, "findAppSlotWithNoView: minIndex = $minIndex")

        if (bestSlot == null && !insideRegion && !isRestoring) {
            return OP_DRAG_STATUS_STAY
        }

        // A drop within 300 ms of entering a half, before any shift can start, is reported as
        // INSIDE if no earlier case returns.
        if (lastEnterTime != -1L && System.currentTimeMillis() - lastEnterTime < 300) {
            dropResult = OP_DRAG_DROP_INSIDE
        }

        // Finishes what onDrag laid out: the view takes currentSlotIndex, and each other slot
        // still holding an occupant from a shift adopts that view.
        if (pendingMove && currentSlotIndex >= 0) {
            val slot = slots[currentSlotIndex]
            slot.attachView(view)
            slot.occupant = null
            moveViewToSlot(view, slot, true)

            slots.filter { it !== slot }.forEach {
                it.occupant?.let { occupant ->
                    it.attachView(occupant)
                }
            }

            return OP_DRAG_DROP_FINISH
        }

        // The nearest free slot wins unless it is the view's own slot.
        if (bestSlot != null && bestSlot !== originalSlot) {
            bestSlot.attachView(view)
            bestSlot.occupant = null
            moveViewToSlot(view, bestSlot, true)
            return OP_DRAG_DROP_FINISH
        }

        if (isRestoring && originalSlot != null) {
            originalSlot.attachView(view)
            originalSlot.occupant = null
            moveViewToSlot(view, originalSlot, true)
        }

        resetPositions()
        return if (dropResult == OP_DRAG_DROP_INSIDE || dropResult == OP_DRAG_DROP_CANCEL) dropResult else OP_DRAG_STATUS_STAY
    }

    /**
     * Outside the region it reports CANCEL. Inside the active half it may shift views; inside the
     * current slot's hit rect it re-picks the half; elsewhere it undoes shifts and looks for a new
     * slot.
     */
    fun onDrag(view: View, x: Float, y: Float) {
        if (!isInsideRegion(x, y)) {
            dropResult = OP_DRAG_DROP_CANCEL
            return
        }

        val area = activeArea
        val prevArea = previousArea

        if (area != null && area.contains(x, y)) {
            // A shift already laid out stays until the drop or until the pointer leaves the slot.
            if (pendingMove) {
                return
            }

            val currentSlot = slots[currentSlotIndex]

            if (prevArea != null && prevArea.contains(x, y)) {
                dropResult = OP_DRAG_STATUS_STAY
            }

            // Shifts only outside the center and at least 300 ms after entering the half.
            if (prevArea != null && !prevArea.contains(x, y) && System.currentTimeMillis() - lastEnterTime >= 300) {
                var actionStarted = false

                // With slots [A, B, empty, D] and current 1, A is sent home, B moves to slot 2,
                // and the loop stops at the empty slot, freeing slot 1.
                if (currentSlot.isInBehindArea(x, y, mirrored) && currentSlotIndex in 0 until slots.size) {
                    val targetIndex = (currentSlotIndex + 1 until slots.size).firstOrNull { slots[it].view == null }
                    if (targetIndex != null) {
                        SceneLog.logDebugWithTag(TAG, "should move behind  slotIndex = $currentSlotIndex ")
                        currentSlot.occupant = null
                        needsReset = true

                        for (i in 0 until currentSlotIndex) {
                            slots[i].view?.let { otherView ->
                                moveViewToSlot(otherView, slots[i], true)
                            }
                        }

                        for (i in currentSlotIndex until slots.size - 1) {
                            val occupantView = slots[i].view
                            if (occupantView == null) break
                            SceneLog.logDebugWithTag(TAG, "moveFront $i")
                            // updateOccupant false keeps occupant set, so findDropSlot can hand
                            // the slot to the displaced view.
                            moveViewToSlot(occupantView, slots[i + 1], false)
                        }

                        pendingMove = true
                        dropResult = OP_DRAG_DROP_FINISH
                        actionStarted = true
                    }
                }

                // Falls back to the front area when no move behind was started
                if (!actionStarted && currentSlot.isInFrontArea(x, y, mirrored) && currentSlotIndex >= 0 && currentSlotIndex < slots.size) {
                    // Mirror of the behind case: needs a free slot before the current one, sends
                    // later views home and shifts views downward until an empty slot.
                    val targetIndex = (0 until currentSlotIndex).firstOrNull { slots[it].view == null }
                    if (targetIndex != null) {
                        SceneLog.logDebugWithTag(TAG, "should move front  slotIndex = $currentSlotIndex ")
                        currentSlot.occupant = null
                        needsReset = true

                        for (i in currentSlotIndex + 1 until slots.size) {
                            slots[i].view?.let { otherView ->
                                moveViewToSlot(otherView, slots[i], true)
                            }
                        }

                        for (i in currentSlotIndex downTo 1) {
                            val occupantView = slots[i].view
                            if (occupantView == null) break
                            SceneLog.logDebugWithTag(TAG, "moveFront $i")
                            moveViewToSlot(occupantView, slots[i - 1], false)
                        }

                        pendingMove = true
                        dropResult = OP_DRAG_DROP_FINISH
                        actionStarted = true
                    }
                }
            }
        } else if (currentSlotIndex != -1 && slots[currentSlotIndex].hitBounds.contains(x, y)) {
            enterSlotArea(slots[currentSlotIndex], x, y)
        } else {
            if (currentSlotIndex != -1) {
                SceneLog.logDebugWithTag(TAG, "out slot slotIndex = $currentSlotIndex ")
            }
            pendingMove = false
            resetPositions()
            activeArea = null
            lastEnterTime = -1L

            currentSlotIndex = slots.indexOfFirst { it.hitBounds.contains(x, y) }

            if (currentSlotIndex != -1) {
                SceneLog.logDebugWithTag(TAG, "enter new slot slotIndex = $currentSlotIndex ")
                val targetSlot = slots[currentSlotIndex]
                // An empty slot other than the view's own is taken directly, without a shift.
                if (targetSlot.view == null && view.getTag(R.id.tag_app_slot) != targetSlot) {
                    SceneLog.logDebugWithTag(TAG, "slot is empty slotIndex = $currentSlotIndex ")
                    pendingMove = true
                    dropResult = OP_DRAG_DROP_FINISH
                } else {
                    SceneLog.logDebugWithTag(TAG, "slot with view slotIndex = $currentSlotIndex ")
                    enterSlotArea(targetSlot, x, y)
                }
            }
        }
    }

    /**
     * Clears every occupant mark first. Inside the region it detaches the view's tagged slot, so
     * that slot counts as free in findDropSlot's search.
     */
    fun onDrop(view: View, x: Float, y: Float) {
        for (slot in slots) {
            slot.occupant = null
        }

        if (!isInsideRegion(x, y)) {
            return
        }

        val originalSlot = view.getTag(R.id.tag_app_slot) as? AppSlot
        if (originalSlot != null && originalSlot in slots) {
            originalSlot.attachView(null)
        }

        lastEnterTime = -1L
        activeArea = null
    }
}
