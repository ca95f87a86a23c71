/*
 * Copies four animated values into the progress view on each animation frame, then refreshes and
 * redraws it.
 */
package app.progressbar;

import android.animation.ValueAnimator;

import com.garberex.appcompat.progressbar.COUIInstallLoadProgress;

public final class NarrowProgressUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final COUIInstallLoadProgress progress;

    public NarrowProgressUpdater(COUIInstallLoadProgress progress) {
        this.progress = progress;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // These value names must match the holders set on the animator.
        float brightness = (float) animator.getAnimatedValue("brightnessHolder");
        progress.k0 = brightness;

        float narrowX = (float) animator.getAnimatedValue("narrowHolderX");
        float narrowY = (float) animator.getAnimatedValue("narrowHolderY");
        float narrowFont = (float) animator.getAnimatedValue("narrowHolderFont");

        float minX = progress.getMeasuredWidth() * 0.005F;
        float minY = progress.getMeasuredHeight() * 0.005F;
        // Clamps only when both values are below 0.5% of the measured size; e.g. width 200 and
        // height 100 give minimums 1.0 and 0.5, so 0.4 and 0.3 become 1.0 and 0.5.
        if (narrowX < minX && narrowY < minY) {
            narrowX = minX;
            narrowY = minY;
        }

        progress.q0 = (int) (narrowX + 0.5);
        progress.p0 = (int) (narrowY + 0.5);
        progress.r0 = narrowFont;

        progress.j();
        progress.invalidate();
    }
}
