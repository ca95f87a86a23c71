// Stand-in for the UI library's IME lift state of a bottom sheet: last keyboard height, the running margin animator and its interpolators.
package panel;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public class AdjustResizeAfterR {
    public static final Interpolator TALL_SHOW_INTERPOLATOR = new PathInterpolator(0.3f, 0f, 0.1f, 1f);
    public static final Interpolator TALL_HIDE_INTERPOLATOR = new PathInterpolator(0.3f, 0f, 0.2f, 1f);
    public static final Interpolator SHOW_INTERPOLATOR = new PathInterpolator(0.3f, 0f, 0.1f, 1f);
    public static final Interpolator HIDE_INTERPOLATOR = new PathInterpolator(0.3f, 0f, 0.2f, 1f);
    public int keyboardHeight;
    public ValueAnimator animator;
    public boolean fadeStarted;
    /** 0: the bottom margin keeps clear of the navigation bar; otherwise no margin. */
    public int bottomMarginMode;
}
