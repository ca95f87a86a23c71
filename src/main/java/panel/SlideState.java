/*
 * Pairs a bottom sheet dialog with a mutable position that is -1 until something sets it.
 */
package panel;

import com.garberex.appcompat.panel.COUIBottomSheetDialog;

public final class SlideState {
    public final COUIBottomSheetDialog dialog;
    public int position;

    public SlideState(COUIBottomSheetDialog dialog) {
        this.dialog = dialog;
        this.position = -1;
    }
}
