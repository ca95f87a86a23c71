package app.edittext;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.garberex.appcompat.edittext.COUIInputView;

public final class InputViewFadeUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final COUIInputView inputView;

    public InputViewFadeUpdater(COUIInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // A Float animator drives o's alpha every frame. Non-Float values fail the cast.
        float alpha = (Float) animation.getAnimatedValue();
        inputView.o.setAlpha(alpha);
    }
}
