package panel;

import android.animation.ValueAnimator;
import android.view.View;

import com.garberex.appcompat.panel.COUIBottomSheetDialog;

public final class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final COUIBottomSheetDialog dialog;

    public TranslationUpdateListener(COUIBottomSheetDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float animatedValue = (Float) animator.getAnimatedValue();
        COUIBottomSheetDialog dialog = this.dialog;
        View contentView = dialog.f;
        if(contentView != null) {
            contentView.setTranslationY(animatedValue);
            // K skips recording for one frame: while K is set the value is not saved to I, and K
            // is cleared after every applied frame, so only that single frame is skipped.
            if(!dialog.K) {
                dialog.I = animatedValue;
            }

            dialog.K = false;
        }
    }
}
