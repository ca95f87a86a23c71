/*
 * Dismisses the held bottom sheet dialog each time the platform back-invoked callback fires, and
 * keeps no other state.
 */
package panel;

import android.window.OnBackInvokedCallback;

import com.garberex.appcompat.panel.COUIBottomSheetDialog;

public final class BackDismissCallback implements OnBackInvokedCallback {
    public final COUIBottomSheetDialog dialog;

    public BackDismissCallback(COUIBottomSheetDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public final void onBackInvoked() {
        this.dialog.dismiss();
    }
}
