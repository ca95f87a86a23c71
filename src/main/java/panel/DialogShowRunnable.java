/*
 * Finishes wiring a bottom sheet dialog fragment to its panel content, as a Runnable run once the
 * dialog exists. It makes a released touch on one view dismiss the dialog and forwards the panel
 * fragment's touch and key listeners to the dialog. It then hands the panel's c field to the
 * dialog's K and calls the panel's b. Everything depends on the fragment's panel field e; while it
 * is null the runnable does nothing.
 */
package panel;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;

import com.garberex.appcompat.panel.COUIBottomSheetBehavior;
import com.garberex.appcompat.panel.COUIBottomSheetDialog;
import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment;
import com.garberex.appcompat.panel.COUIPanelFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogShowRunnable implements Runnable {
    public final COUIBottomSheetDialogFragment fragment;

    public DialogShowRunnable(COUIBottomSheetDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        COUIBottomSheetDialogFragment dialogFragment = this.fragment;
        if(dialogFragment.e == null) {
            return;
        }

        View outsideView = dialogFragment.a.findViewById(0x7F090337);
        if(outsideView != null) {
            // Dismiss the dialog once a touch on this view is released
            outsideView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    if(motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        DialogShowRunnable.this.fragment.a.dismiss();
                    }

                    // Returning true consumes every touch on this view, including down and move
                    // events, so nothing under it receives them.
                    return true;
                }
            });
        }

        dialogFragment.h = false;
        COUIPanelFragment panelFragment = dialogFragment.e;
        if(panelFragment != null) {
            BottomSheetDialog bottomSheetDialog = dialogFragment.a;
            if(bottomSheetDialog != null && bottomSheetDialog.getBehavior() instanceof COUIBottomSheetBehavior) {
                dialogFragment.a.getBehavior();
            }

            View.OnTouchListener onTouchListener = panelFragment.h;
            COUIBottomSheetDialog sheetDialog = dialogFragment.a;
            if(sheetDialog != null) {
                // The touch view is looked up once and cached in the dialog's d field, so later
                // runs reuse the cached view.
                if(sheetDialog.d == null) {
                    sheetDialog.d = sheetDialog.findViewById(0x7F090253);
                }

                View touchView = sheetDialog.d;
                if(touchView != null) {
                    touchView.setOnTouchListener(onTouchListener);
                }
            }

            DialogInterface.OnKeyListener onKeyListener = panelFragment.l;
            Dialog dialog = dialogFragment.a;
            if(dialog != null) {
                dialog.setOnKeyListener(onKeyListener);
            }
        }

        // Runs only after the touch and key listeners are in place: K gets the panel's c with
        // false, then the panel's b is called.
        dialogFragment.a.K(dialogFragment.e.c, false);
        dialogFragment.e.b();
    }
}
