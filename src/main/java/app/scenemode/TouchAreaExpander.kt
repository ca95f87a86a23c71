/*
 * When run, this grows the image view's hit rectangle by 20 pixels to the left and 20 pixels
 * downward, and installs the result on its parent. The view must already be laid out, because the
 * bounds are read at run time.
 */
package app.scenemode

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.ViewGroup
import android.widget.ImageView

// Enlarges the view's touch area through a TouchDelegate on its parent.
class TouchAreaExpander(
    private val view: ImageView,
) : Runnable {
    private val topExpand: Float = 0.0f
    private val bottomExpand: Float = 20.0f
    private val leftExpand: Float = 20.0f
    private val rightExpand: Float = 0.0f

    override fun run() {
        val rect = Rect()
        // The hit rect is in the parent's coordinates, as TouchDelegate expects. Example:
        // (100,50,140,90) becomes (80,50,140,110).
        view.getHitRect(rect)
        rect.top -= topExpand.toInt()
        rect.bottom += bottomExpand.toInt()
        rect.left -= leftExpand.toInt()
        rect.right += rightExpand.toInt()
        // Replaces any delegate the parent already had. The cast fails if the parent is not a
        // ViewGroup.
        val delegate = TouchDelegate(rect, view)
        (view.parent as ViewGroup).touchDelegate = delegate
    }
}
