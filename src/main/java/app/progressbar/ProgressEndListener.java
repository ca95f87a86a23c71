/*
 * Animation end listener that clears flag e on the given load progress view.
 */
package app.progressbar;

import com.garberex.appcompat.animation.dynamicanimation.COUIDynamicAnimation;
import com.garberex.appcompat.progressbar.COUILoadProgress;

public final class ProgressEndListener implements COUIDynamicAnimation.EndListener {
    public final COUILoadProgress progress;

    public ProgressEndListener(COUILoadProgress progress) {
        this.progress = progress;
    }

    @Override
    public final void onAnimationEnd(COUIDynamicAnimation animation, boolean canceled, float value) {
        // Runs whether the animation finished or was canceled, and ignores the final value.
        progress.e = false;
    }
}
