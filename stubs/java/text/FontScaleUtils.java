// Stand-in for the UI library's font-scale helper: a text size follows the font scale only up to the cap of its level.
package text;

public class FontScaleUtils {
    /** Levels 1..5 cap the font scale at 1.0, 1.15, 1.3, 1.45 and 1.6. */
    public static float getScaledSize(int size, float fontScale, int level) {
        float cap = 1f + 0.15f * (Math.max(1, level) - 1);
        return size / fontScale * Math.min(fontScale, cap);
    }
}
