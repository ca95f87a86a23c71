/*
 * Compares each move against the system touch slop, measured in pixels. qsOpened in the shared
 * view model keeps the reveal from repeating, and other kinds do nothing.
 */
package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.coloros.scenemode.view.OpenQsActivity

/** Kind 1: a downward swipe on the open-quick-settings lesson opens the panel once (reveals the guide). */
class TouchListener(private val activity: OpenQsActivity, private val kind: Int) : View.OnTouchListener {
    private var downY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = event.y
            // Only downward travel counts, since y grows downward: with a 24 px slop, moving from
            // 100 to 125 triggers and moving to 120 does not.
            MotionEvent.ACTION_MOVE -> if (kind == 1 && !activity.viewModel.qsOpened &&
                event.y - downY > ViewConfiguration.get(view.context).scaledTouchSlop) {
                activity.viewModel.qsOpened = true
                activity.revealGuide()
            }
        }
        // Returning true consumes ACTION_DOWN, which the view needs in order to be sent the later
        // MOVE events.
        return true
    }
}
