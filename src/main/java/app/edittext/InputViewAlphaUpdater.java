/*
 * Sets the alpha of inputView's child o to each animated Float, one frame at a time.
 * ConditionalAnimatorListener with kind 0 hides the same view o on end or cancel.
 */
package app.edittext;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.garberex.appcompat.edittext.COUIInputView;

public final class InputViewAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final COUIInputView inputView;

    public InputViewAlphaUpdater(COUIInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
        float alpha = (Float) animation.getAnimatedValue();
        inputView.o.setAlpha(alpha);
    }
}
