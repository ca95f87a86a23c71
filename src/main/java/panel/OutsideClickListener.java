/*
 * Cancels the bottom sheet dialog on a click of the view it is set on, but only while the dialog
 * is showing and both its u and v flags are true; otherwise the click does nothing.
 */
package panel;

import android.view.View;

import com.garberex.appcompat.panel.COUIBottomSheetDialog;

public final class OutsideClickListener implements View.OnClickListener {
    public final COUIBottomSheetDialog dialog;

    public OutsideClickListener(COUIBottomSheetDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        COUIBottomSheetDialog dialog = this.dialog;
        if(dialog.u && dialog.isShowing() && dialog.v) {
            dialog.cancel();
        }
    }
}
