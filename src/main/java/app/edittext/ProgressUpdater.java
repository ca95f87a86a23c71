/*
 * Writes each animated Float into owner.p on every frame, with no check of owner.o and no
 * invalidate call.
 */
package app.edittext;

import android.animation.ValueAnimator;

import com.garberex.appcompat.edittext.c;

public final class ProgressUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final c owner;

    public ProgressUpdater(c owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        owner.p = value;
    }
}
