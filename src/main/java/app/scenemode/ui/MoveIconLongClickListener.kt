/*
 * On a long press, starts dragging an icon in LauncherMoveIconActivity; only one drag can run at a
 * time, and none can start once the icon has been moved.
 */
package app.scenemode.ui

import android.view.View
import app.scenemode.SceneLog

class MoveIconLongClickListener(
    private val activity: com.coloros.scenemode.view.LauncherMoveIconActivity,
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        SceneLog.logDebugWithTag(
            "LauncherMoveIconActivity",
            "onLongClick v = $view",
        )
        // Returning false leaves the press unconsumed, so a long press during a drag or after the
        // move does nothing.
        if (activity.viewModel.iconMoved || activity.dragging) {
            return false
        }
        activity.dragging = true
        view.startDragAndDrop(
            null,
            View.DragShadowBuilder(view),
            null,
            0,
        )
        // The source view is hidden so that only the drag shadow shows, and it is stored in
        // draggedView.
        view.visibility = View.INVISIBLE
        activity.resetGuide()
        activity.draggedView = view
        // The drag hint is shown only when moveState is 2.
        if (activity.viewModel.moveState == 2) {
            activity.binding.dragHintView.visibility = View.VISIBLE
        }
        return true
    }
}
