/*
 * Holds process-wide haptic state and a helper that maps a value linearly from one range onto
 * another.
 */
package app.haptic;

import android.content.Context;

public final class HapticUtils {
    public static Context context = null;
    public static boolean hapticFeedbackEnabled = false;
    public static final HapticSettingObserver observer = new HapticSettingObserver(null);
    public static long lastRefreshTime = -1;

    public static int scaleClamped(int value, int range, int from, int to) {
        // Scales value/range onto from..to and clamps it in either direction. For example, (50,
        // 100, 10, 20) gives 15, and (50, 100, 20, 10) gives 15 as well.
        int scaled = (int) (value * 1.0d / range * (to - from) + from);
        if (from < to) {
            return Math.max(from, Math.min(scaled, to));
        }
        return Math.max(to, Math.min(scaled, from));
    }
}
