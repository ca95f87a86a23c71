/*
 * Runs one of three animator behaviours, chosen by kind, against a target whose type must match
 * that kind. Kind 0 hides the child view o of a COUIInputView when the animation ends or is
 * cancelled. Kind 1 sets flag P on a COUIBottomSheetDialog to true at start and back to false at
 * end or cancel; after a normal end it also calls R, F and G. For kind 2, start sets the hint
 * layout's text and makes it visible. Any kind other than 0 or 1 treats the target as a
 * COUIHintAnimationLayout when the animation ends. Each callback casts the target only in its own
 * branch, so a wrong target type throws ClassCastException only when that branch runs.
 */
package app.edittext;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.KeyEvent;
import android.view.View;

import com.garberex.appcompat.edittext.COUIInputView;
import com.garberex.appcompat.panel.COUIBottomSheetDialog;
import com.garberex.appcompat.searchview.COUIHintAnimationLayout;

public final class ConditionalAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Picks the branch in every callback: 0 for an input view, 1 for a bottom-sheet dialog, 2 for
     * a hint layout.
     */
    public final int kind;
    public final KeyEvent.Callback target;

    public ConditionalAnimatorListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Kind 0 hides o on cancel just as on end, so o ends up hidden either way. Kind 1 resets P
        // without calling R, F or G, which run only after a normal end.
        switch (kind) {
            case 0:
                ((COUIInputView) target).o.setVisibility(View.GONE);
                return;
            case 1:
                super.onAnimationCancel(animation);
                ((COUIBottomSheetDialog) target).P = false;
                return;
            default:
                super.onAnimationCancel(animation);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0:
                ((COUIInputView) target).o.setVisibility(View.GONE);
                return;
            case 1:
                super.onAnimationEnd(animation);
                COUIBottomSheetDialog dialog = (COUIBottomSheetDialog) target;
                dialog.P = false;
                dialog.R();
                dialog.F();
                dialog.G();
                return;
            default:
                super.onAnimationEnd(animation);
                COUIHintAnimationLayout layout = (COUIHintAnimationLayout) target;
                // f is refreshed from the static accessor a on every end. c() runs only while u is
                // set, and u is then cleared so c() runs once per request.
                layout.f = COUIHintAnimationLayout.a(layout);
                if (layout.u) {
                    layout.c();
                    layout.u = false;
                }
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (kind) {
            case 1:
                super.onAnimationStart(animation);
                COUIBottomSheetDialog dialog = (COUIBottomSheetDialog) target;
                dialog.P = true;
                return;
            // Only kind 2 prepares the hint at start. Kind 0, and any kind other than 1 or 2, just
            // calls super and does not touch the target.
            case 2:
                super.onAnimationStart(animation);
                COUIHintAnimationLayout layout = (COUIHintAnimationLayout) target;
                COUIHintAnimationLayout.a(layout).setText(layout.g);
                COUIHintAnimationLayout.a(layout).setVisibility(View.VISIBLE);
                return;
            default:
                super.onAnimationStart(animation);
        }
    }
}
