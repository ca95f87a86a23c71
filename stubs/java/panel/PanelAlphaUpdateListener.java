// Stand-in for the UI library's panel fade-in updater.
package panel;

import android.animation.ValueAnimator;
import android.view.View;

public class PanelAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final AdjustResizeAfterR adjustResize;
    private final View panel;

    public PanelAlphaUpdateListener(AdjustResizeAfterR adjustResize, View panel) {
        this.adjustResize = adjustResize;
        this.panel = panel;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        adjustResize.fadeStarted = true;
        if (panel != null) {
            panel.setAlpha((Float) animation.getAnimatedValue());
        }
    }
}
