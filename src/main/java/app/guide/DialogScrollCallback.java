/*
 * Keeps a dialog builder and a container view together for a COUIMaxHeightNestedScrollView; the
 * class declares no methods, so it only holds these two references.
 */
package app.guide;

import android.view.ViewGroup;

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder;
import com.garberex.appcompat.dialog.widget.COUIMaxHeightNestedScrollView;

public final class DialogScrollCallback implements COUIMaxHeightNestedScrollView.b {
    public final COUIAlertDialogBuilder dialogBuilder;
    public final ViewGroup container;

    public DialogScrollCallback(COUIAlertDialogBuilder coUIAlertDialogBuilder,
                                ViewGroup viewGroup) {
        this.dialogBuilder = coUIAlertDialogBuilder;
        this.container = viewGroup;
    }
}
