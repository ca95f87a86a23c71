/*
 * Lets a COUIMaxHeightScrollView consume touches while it is shorter than its maximum height.
 */
package app.guide;

import android.view.MotionEvent;
import android.view.View;

import com.garberex.appcompat.statement.COUIMaxHeightScrollView;

public final class MaxHeightTouchListener implements View.OnTouchListener {
    public final COUIMaxHeightScrollView scrollView;

    public MaxHeightTouchListener(COUIMaxHeightScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * Returning true consumes the event; e.g. height 300 with max 500 consumes it, while at 500
     * the touch passes on to normal handling.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Consume touches while the view is still below its maximum height
        return this.scrollView.getHeight() < this.scrollView.getMaxHeight();
    }
}
