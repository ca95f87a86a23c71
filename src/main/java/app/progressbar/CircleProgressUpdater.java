/*
 * Acts as a per-frame animator listener that copies two named float holder values onto fields of a
 * COUIInstallLoadProgress view, then requests a redraw.
 */
package app.progressbar;

import android.animation.ValueAnimator;

import com.garberex.appcompat.progressbar.COUIInstallLoadProgress;

public final class CircleProgressUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final COUIInstallLoadProgress progress;

    public CircleProgressUpdater(COUIInstallLoadProgress progress) {
        this.progress = progress;
    }

    /**
     * Both values come from named holders, and the view redraws on every frame.
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast fails if a holder with this exact name is missing or not a float.
        progress.I = (float) animator.getAnimatedValue("circleRadiusHolder");
        progress.k0 = (float) animator.getAnimatedValue("circleBrightnessHolder");

        // Runs after both fields are set, so the redraw sees this frame's values together.
        progress.invalidate();
    }
}
