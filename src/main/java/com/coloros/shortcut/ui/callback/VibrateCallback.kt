/*
 * An `ItemTouchHelper` callback that lets rows be dragged up and down but sets no swipe
 * directions. Long-press drag is off, so a drag begins only when code starts one on the helper.
 * Subclasses can override `getMovementFlags` and `onMove`, but the other hooks are final.
 */
package com.coloros.shortcut.ui.callback

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import app.scenemode.SceneLog

open class VibrateCallback : ItemTouchHelper.Callback() {

    final override fun canDropOver(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        return true
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // The first argument is the drag directions (up and down). The second, 0, means no swipe
        // direction is allowed.
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    final override fun isItemViewSwipeEnabled(): Boolean {
        return true
    }

    final override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Accepts every move without changing any data. Any reordering of the adapter has to
        // happen in a subclass override.
        return true
    }

    final override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        SceneLog.logDebugWithTag("VibrateCallback", "onSwiped")
    }
}
