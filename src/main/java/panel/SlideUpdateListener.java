/*
 * Maps each frame of a dynamic slide animation onto a bottom sheet dialog, with separate effects
 * enabled by the flags tested through r(2) and r(8).
 */
package panel;

import android.view.View;

import com.garberex.appcompat.animation.dynamicanimation.COUIDynamicAnimation;
import com.garberex.appcompat.panel.COUIBottomSheetDialog;

public final class SlideUpdateListener implements COUIDynamicAnimation.UpdateListener {
    public final COUIBottomSheetDialog dialog;

    public SlideUpdateListener(COUIBottomSheetDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationUpdate(COUIDynamicAnimation dynamicAnimation, float value, float velocity) {
        COUIBottomSheetDialog dialog = this.dialog;
        // The value is normalized between K0 and L0: with K0 at 100, L0 at 300 and a value of 250
        // the fraction is 0.75; equal bounds give 0 and avoid division by zero.
        float fraction = (dialog.L0 != dialog.K0 ? (value - dialog.K0) / (dialog.L0 - dialog.K0) : 0.f);
        if(dialog.r(2)) {
            COUIBottomSheetDialog.b(dialog, fraction, dialog.M0);
        }

        if(dialog.r(8) && dialog.f != null) {
            View contentView = dialog.f;
            boolean isExpansion = dialog.M0;
            // When M0 is false the alpha runs in reverse, so 0.75 becomes 0.25, floored at 0.
            if(!isExpansion) {
                fraction = Math.max(0.f, 1.f - fraction);
            }

            contentView.setAlpha(fraction);
        }
    }
}
