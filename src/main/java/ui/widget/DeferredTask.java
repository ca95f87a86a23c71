/*
 * Runs one of four deferred UI actions on a target, chosen by the type code given at construction.
 * Type 0 sleeps the running thread, then fires haptic feedback if the switch's animator is still
 * running and its d0 flag is set. Type 1 shows a child view of an input view. Type 2 shadows a
 * bottom sheet and stops it being dragged. Any other type starts an animation held by a hint
 * layout.
 */
package ui.widget;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.coloros.scenemode.R;
import com.garberex.appcompat.couiswitch.COUISwitch;
import com.garberex.appcompat.edittext.COUIInputView;
import com.garberex.appcompat.panel.COUIBottomSheetDialog;
import com.garberex.appcompat.searchview.COUIHintAnimationLayout;

import shadow.ShadowUtils;

/**
 * The runnable to perform the deferred task.
 */
public final class DeferredTask implements Runnable {

    public final KeyEvent.Callback target;

    public final int type;

    public DeferredTask(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.type) {
            case 0:
                try {
                    // Blocks whichever thread runs this task for 263 ms. An interrupt is only
                    // printed, and the check below still runs.
                    Thread.sleep(263);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                COUISwitch switchView = (COUISwitch) this.target;
                AnimatorSet animatorSet = switchView.q;
                if (animatorSet != null && animatorSet.isRunning() && switchView.d0.get()) {
                    // Clearing d0 before the feedback means later type 0 tasks skip it until d0 is
                    // set again.
                    switchView.d0.set(false);
                    switchView.performHapticFeedback(302);
                }
                break;
            case 1:
                COUIInputView inputView = (COUIInputView) this.target;
                inputView.x.setVisibility(View.VISIBLE);
                break;
            case 2:
                COUIBottomSheetDialog dialog = (COUIBottomSheetDialog) this.target;
                // Nothing changes unless dialog.t() returns true.
                if (dialog.t()) {
                    View mSheet = dialog.f;
                    Context context2 = dialog.getContext();
                    int elevation = context2.getResources().getDimensionPixelOffset(R.dimen.bottom_sheet_shadow_elevation);
                    int color = ContextCompat.getColor(dialog.getContext(), R.color.bottom_sheet_shadow_color);
                    // Elevation, color and radius all come from resources, and 3 is passed through
                    // as given.
                    ShadowUtils.applyShadow(mSheet, 3, elevation, mSheet.getResources().getDimensionPixelOffset(R.dimen.panel_shadow_radius), color);
                    dialog.J(false);
                    // Dragging is turned off only after the shadow and J(false) are applied.
                    dialog.getBehavior().setDraggable(false);
                }
                break;
            default:
                ((COUIHintAnimationLayout) this.target).l.start();
                break;
        }
    }
}
