/*
 * Holds a zero default constant and builds a linear interpolator when the class loads.
 */
package app.animation;

import android.view.animation.LinearInterpolator;

public final class AnimationConstants {
    public static final int DEFAULT_VALUE = 0;

    static {
        new LinearInterpolator();
    }
}
