/*
 * A posted task that asks the helper's button to lay out again. It reads the field at run time, so
 * a button cleared after posting is skipped.
 */
package app.button.layout;

import android.view.View;

public final class RequestLayoutRunnable implements Runnable {
    public final ResponsiveButtonHelper helper;

    public RequestLayoutRunnable(ResponsiveButtonHelper helper) {
        this.helper = helper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View button = this.helper.button;
        if (button != null) {
            button.requestLayout();
        }
    }
}
