// Stand-in for the COUI notification snack bar (com.garberex.appcompat.snackbar.COUINotificationSnackBar): a bar
// view F with an action listener P; d() dismisses it.
package com.garberex.appcompat.snackbar;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class COUINotificationSnackBar extends FrameLayout {
    public View.OnClickListener P;
    public View F;

    public COUINotificationSnackBar(Context context) {
        super(context);
        F = this;
    }

    public void d() {
        setVisibility(View.GONE);
    }
}
