/*
 * Stores each animated Float in owner.q only while owner.o is true, but invalidates owner.a on
 * every frame, so redraws happen even when q is left unchanged.
 */
package app.edittext;

import android.animation.ValueAnimator;

import com.garberex.appcompat.edittext.c;

public final class FocusLabelUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final c owner;

    public FocusLabelUpdater(c owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (owner.o) {
            owner.q = (Float) animation.getAnimatedValue();
        }
        owner.a.invalidate();
    }
}
