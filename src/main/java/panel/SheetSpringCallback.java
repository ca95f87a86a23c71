/*
 * Follows a spring that drags a bottom sheet dialog's content view. Each update moves the view by
 * the change in spring position since the last frame and passes the remaining distance to the
 * static helper d. The end resets the offsets and forces the expanded state. The dialog field z
 * carries the last applied offset between updates, so the view lands on the spring's position only
 * if every update is applied in order.
 */
package panel;

import android.view.View;

import com.garberex.appcompat.panel.COUIBottomSheetBehavior;
import com.garberex.appcompat.panel.COUIBottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import spring.Spring;
import spring.SpringListener;

public final class SheetSpringCallback implements SpringListener {
    public final COUIBottomSheetDialog dialog;
    /**
     * Target position; each update passes this minus the spring's current offset as the distance
     * still to travel.
     */
    public final int position;

    public SheetSpringCallback(COUIBottomSheetDialog dialog, int position) {
        super();
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onSpringEnd() {
        COUIBottomSheetDialog dialog = this.dialog;
        // The reset applies only to a COUIBottomSheetBehavior with B set. It zeroes y and d before
        // forcing the expanded state.
        if(dialog.getBehavior() instanceof COUIBottomSheetBehavior && dialog.B != null) {
            dialog.y = 0;
            COUIBottomSheetDialog.d(dialog, 0);
            ((COUIBottomSheetBehavior)dialog.getBehavior()).setStateInternal(BottomSheetBehavior.STATE_EXPANDED);
        }

        // J(true) runs on every spring end, whether or not the reset above applied.
        dialog.J(true);
    }

    @Override
    public final void onSpringUpdate(Spring spring) {
        COUIBottomSheetDialog dialog = this.dialog;
        Spring dialogSpring = dialog.C;
        if(dialogSpring != null) {
            View contentView = dialog.f;
            if(contentView != null) {
                // Only a finished spring at zero velocity takes this branch, and it moves no view.
                if(spring.finished && spring.currentState.velocity == 0.) {
                    // Settle the dialog's spring at its current position
                    Spring.State state = dialogSpring.currentState;
                    double currentPosition = dialogSpring.endValue = state.position;
                    dialogSpring.previousState.position = currentPosition;
                    state.velocity = 0.;
                }
                else {
                    // The view shifts by the difference from the last applied offset: with z at 40
                    // and the spring at 55.7, truncated to 55, the view moves 15 pixels down and d
                    // gets position − 55.
                    int offset = (int)spring.currentState.position;
                    contentView.offsetTopAndBottom(offset - dialog.z);
                    dialog.z = offset;
                    COUIBottomSheetDialog.d(dialog, this.position - offset);
                }
            }
        }
    }
}
