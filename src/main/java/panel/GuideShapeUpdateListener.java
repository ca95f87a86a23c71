/*
 * Drives a guide behavior's Material shape drawable from a ValueAnimator, setting each frame's
 * float value as the drawable's interpolation level.
 */
package panel;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.garberex.appcompat.panel.COUIGuideBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class GuideShapeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final COUIGuideBehavior behavior;

    public GuideShapeUpdateListener(COUIGuideBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animator) {
        float animatedValue = (Float)animator.getAnimatedValue();
        MaterialShapeDrawable shapeDrawable = this.behavior.i;
        // Frames are skipped while the behavior has no drawable, and the animator must supply
        // Float values or the cast fails.
        if(shapeDrawable != null) {
            shapeDrawable.setInterpolation(animatedValue);
        }
    }
}
