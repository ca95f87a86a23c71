/*
 * Returns half of the leftover width rounded to the nearest pixel and logs the unrounded value;
 * for example, (101, 0) gives 50.5, which becomes 51.
 */
package app.scenemode;

public final class DisplayUtil {
    public static final int getItemWidth(int total, int used) {
        float width = (total - used) / 2.0f;
        SceneLog.logDebugWithTag("DisplayUtil", "getItemWidth:" + width);
        return (int) (width + 0.5f);
    }
}
