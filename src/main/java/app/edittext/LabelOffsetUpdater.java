/*
 * Writes each animated Float into owner.r only while owner.o is true. Unlike FocusLabelUpdater, it
 * does not invalidate anything, so nothing here triggers a redraw.
 */
package app.edittext;

import android.animation.ValueAnimator;

import com.garberex.appcompat.edittext.c;

public final class LabelOffsetUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final c owner;

    public LabelOffsetUpdater(c owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (owner.o) {
            owner.r = (Float) animation.getAnimatedValue();
        }
    }
}
