/*
 * One-shot listener with no action of its own.
 */
package app.ui.listener

import android.view.View

/** Waits for an item view's first layout, then stops listening. */
class LayoutChangeListener : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removing itself inside the callback means later layouts of the view no longer reach it.
        v.removeOnLayoutChangeListener(this)
    }
}
