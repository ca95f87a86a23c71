/*
 * Runs placement work on layout changes, and mode decides what callback is cast to. In mode 0 the
 * callback is an input view, and its k(true) runs only when the width differs from the old width.
 * In any other mode the callback is the icon-move activity. The listener reads column edges and
 * row bands from dimension resources, attaches each slot of the main, dock and second-screen
 * groups to a cell RectF, and sets each group's bounds to the union of its cells. It then
 * unregisters the activity's layoutChangeListener from mainAppLayout.
 */
package app.edittext

import android.graphics.RectF
import android.view.KeyEvent
import android.view.View
import com.coloros.scenemode.R
import com.coloros.scenemode.view.LauncherMoveIconActivity
import com.garberex.appcompat.edittext.COUIInputView

/**
 * Both branches cast callback without checks, so a mode that does not match the callback's type
 * fails with ClassCastException on the first layout pass.
 */
class LauncherLayoutListener(val callback: KeyEvent.Callback, val mode: Int) : View.OnLayoutChangeListener {

    override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        when (this.mode) {
            0 -> {
                val inputView = this.callback as COUIInputView
                // 宽度改变时刷新输入框
                if (oldRight - oldLeft != right - left) {
                    inputView.k(true)
                }
            }
            else -> {
                val activity = this.callback as LauncherMoveIconActivity
                // All three slot groups share these column edges; only the vertical bands differ.
                val lefts = floatArrayOf(activity.resources.getDimension(R.dimen.scenemodemove_grid_col1_left),
                    activity.resources.getDimension(R.dimen.scenemodemove_grid_col2_left),
                    activity.resources.getDimension(R.dimen.scenemodemove_grid_col3_left))
                val rights = floatArrayOf(activity.resources.getDimension(R.dimen.scenemodemove_grid_col1_right),
                    activity.resources.getDimension(R.dimen.scenemodemove_grid_col2_right),
                    activity.resources.getDimension(R.dimen.scenemodemove_grid_col3_right))
                val tops = floatArrayOf(activity.resources.getDimension(R.dimen.scenemodemove_grid_row1_top),
                    activity.resources.getDimension(R.dimen.scenemodemove_grid_row2_top),
                    activity.resources.getDimension(R.dimen.scenemodemove_grid_row3_top))
                val bottoms = floatArrayOf(activity.resources.getDimension(R.dimen.scenemodemove_grid_row1_bottom),
                    activity.resources.getDimension(R.dimen.scenemodemove_grid_row2_bottom),
                    activity.resources.getDimension(R.dimen.scenemodemove_grid_row3_bottom))
                // The second screen has four row bands, so it holds up to twelve slots before
                // index / 3 would run past secondTops.
                val secondTops = floatArrayOf(activity.resources.getDimension(R.dimen.scenemodemove_grid_second_row1_top),
                    activity.resources.getDimension(R.dimen.scenemodemove_grid_second_row2_top),
                    activity.resources.getDimension(R.dimen.scenemodemove_grid_second_row3_top),
                    activity.resources.getDimension(R.dimen.scenemodemove_grid_second_row4_top))
                val secondBottoms = floatArrayOf(activity.resources.getDimension(R.dimen.scenemodemove_grid_second_row1_bottom),
                    activity.resources.getDimension(R.dimen.scenemodemove_grid_second_row2_bottom),
                    activity.resources.getDimension(R.dimen.scenemodemove_grid_second_row3_bottom),
                    activity.resources.getDimension(R.dimen.scenemodemove_grid_second_row4_bottom))
                val bottomRowTop = activity.resources.getDimension(R.dimen.scenemodemove_grid_dock_top)
                val bottomRowBottom = activity.resources.getDimension(R.dimen.scenemodemove_grid_dock_bottom)

                // 主屏图标槽位：三列网格
                for ((index, slot) in activity.mainAppSlots.slots.withIndex()) {
                    // Slots fill row by row: index 5 gives column 2 and row 1, so its cell is
                    // RectF(lefts[2], tops[1], rights[2], bottoms[1]); a tenth slot would reach
                    // row 3 and overrun tops.
                    val column = index % 3
                    val row = index / 3
                    // mainIconViews needs at least as many entries as there are slots.
                    slot.attachViewAt(activity.mainIconViews[index], RectF(lefts[column], tops[row], rights[column], bottoms[row]))
                    val scaleX = activity.halfIconWidth
                    val scaleY = activity.halfIconHeight
                    // Every main slot gets the same progress of 0.9 and start scales from the
                    // activity's half icon width and height, all set before updateScaledBounds
                    // runs.
                    slot.progress = 0.9f
                    slot.startScaleX = scaleX
                    slot.startScaleY = scaleY
                    slot.updateScaledBounds()
                }
                // Each fold starts at index 0 and folds in indices 1 and 2, giving the smallest
                // left and top and the largest right and bottom; with lefts 10, 120, 230 the left
                // bound is 10.
                activity.mainAppSlots.bounds.set((1..2).fold(lefts[0]) { min, i -> Math.min(min, lefts[i]) },
                    (1..2).fold(tops[0]) { min, i -> Math.min(min, tops[i]) },
                    (1..2).fold(rights[0]) { max, i -> Math.max(max, rights[i]) },
                    (1..2).fold(bottoms[0]) { max, i -> Math.max(max, bottoms[i]) })

                // 底栏图标槽位：单行
                for ((index, slot) in activity.bottomAppSlots.slots.withIndex()) {
                    // The dock has one row, so column alone picks the cell; a fourth dock slot
                    // would wrap to column 0 and share slot 0's rectangle.
                    val column = index % 3
                    slot.attachViewAt(activity.bottomIconViews[index], RectF(lefts[column], bottomRowTop, rights[column], bottomRowBottom))
                }
                // The horizontal extent spans the outer columns, while the vertical extent is only
                // the dock band.
                activity.bottomAppSlots.bounds.set((1..2).fold(lefts[0]) { min, i -> Math.min(min, lefts[i]) },
                    bottomRowTop,
                    (1..2).fold(rights[0]) { max, i -> Math.max(max, rights[i]) },
                    bottomRowBottom)

                // 第二屏图标槽位：三列四行
                for ((index, slot) in activity.secondAppSlots.slots.withIndex()) {
                    val column = index % 3
                    val row = index / 3
                    // secondIconViews needs at least as many entries as there are slots.
                    slot.attachViewAt(activity.secondIconViews[index], RectF(lefts[column], secondTops[row], rights[column], secondBottoms[row]))
                    val scaleX = activity.halfIconWidth
                    val scaleY = activity.halfIconHeight
                    slot.progress = 0.9f
                    slot.startScaleX = scaleX
                    slot.startScaleY = scaleY
                    slot.updateScaledBounds()
                }
                // Rows fold over 1..3 here because the second screen has four row bands instead of
                // three.
                activity.secondAppSlots.bounds.set((1..2).fold(lefts[0]) { min, i -> Math.min(min, lefts[i]) },
                    (1..3).fold(secondTops[0]) { min, i -> Math.min(min, secondTops[i]) },
                    (1..2).fold(rights[0]) { max, i -> Math.max(max, rights[i]) },
                    (1..3).fold(secondBottoms[0]) { max, i -> Math.max(max, secondBottoms[i]) })

                // The removal comes last, after all three groups have cells and bounds, and uses
                // whatever listener the activity holds in layoutChangeListener.
                activity.binding.mainAppLayout.removeOnLayoutChangeListener(activity.layoutChangeListener)
            }
        }
    }
}
