// Stand-in for the UI library's anchored-dialog position helper: remembers the anchor and places a panel below (or above) it inside the window.
package dialogsupport;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

public class DialogPositionHelper {
    public static final Rect windowBounds = new Rect();
    public static final int[] windowOffset = new int[2];
    private static final Rect anchorRect = new Rect();

    /** Records the anchor's bounds on screen (moved by x, y) and the window bounds of its display. */
    public static void updateAnchor(View anchor, int x, int y) {
        DisplayMetrics dm = anchor.getResources().getDisplayMetrics();
        windowBounds.set(0, 0, dm.widthPixels, dm.heightPixels);
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        anchorRect.set(loc[0] + x, loc[1] + y, loc[0] + x + anchor.getWidth(), loc[1] + y + anchor.getHeight());
        anchor.getRootView().getLocationOnScreen(windowOffset);
    }

    public static boolean useWindowOffset(Context context) {
        return context instanceof Activity && ((Activity) context).isInMultiWindowMode();
    }

    /** Centres a w x h panel on the anchor, below it when it fits and above it otherwise, kept inside the window. */
    public static Point computePosition(Context context, int w, int h) {
        int x = Math.max(windowBounds.left, Math.min(anchorRect.centerX() - w / 2, windowBounds.right - w));
        int y = anchorRect.bottom + h <= windowBounds.bottom ? anchorRect.bottom : Math.max(windowBounds.top, anchorRect.top - h);
        return new Point(x, y);
    }

    /** Panels placed above the status bar's bottom edge are too close to the top. */
    public static int getTopThreshold() {
        android.content.res.Resources res = android.content.res.Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return windowBounds.top + (id != 0 ? res.getDimensionPixelSize(id) : 0);
    }
}
