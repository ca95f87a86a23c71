// Stand-in for the vendor window-manager compat library (compat.WindowManagerCompat): answers the display's real density.
package compat;

import android.content.res.Resources;

public class WindowManagerCompat {
    public static int getInitialDisplayDensity(int displayId) {
        // In this stub displayId is ignored, and every display gets the density of
        // Resources.getSystem(). The window manager answers per display.
        return Resources.getSystem().getDisplayMetrics().densityDpi;
    }
}
