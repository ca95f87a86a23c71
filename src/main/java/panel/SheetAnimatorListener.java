/*
 * Listens to a bottom sheet dialog's animation. At start, it moves a hidden sheet to the expanded
 * state through the COUI behavior. At end, it restores the content view's recorded translation
 * when neither A nor z is true, and calls t when A is true.
 */
package panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.garberex.appcompat.panel.COUIBottomSheetBehavior;
import com.garberex.appcompat.panel.COUIBottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetAnimatorListener extends AnimatorListenerAdapter {
    public final COUIBottomSheetDialog dialog;

    public SheetAnimatorListener(COUIBottomSheetDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        COUIBottomSheetDialog dialog = this.dialog;
        if(dialog.f != null) {
            if(!dialog.A()) {
                boolean flag = dialog.z();
                if(!flag) {
                    dialog.f.setTranslationY(dialog.I);
                }
            }

            if(dialog.getBehavior() != null) {
                dialog.getBehavior().getState();
            }
        }

        // This check runs even when the content view is null.
        if(dialog.A()) {
            dialog.t();
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        BottomSheetDialog bottomSheetDialog = this.dialog;
        if(bottomSheetDialog.getBehavior() != null) {
            int state = bottomSheetDialog.getBehavior().getState();
            // A hidden sheet is brought back to the expanded state when the animation starts
            if(state == BottomSheetBehavior.STATE_HIDDEN) {
                ((COUIBottomSheetBehavior)bottomSheetDialog.getBehavior()).j(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }
}
