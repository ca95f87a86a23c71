// Stand-in for the vendor wrapper of the window manager service (com.oplus.wrapper.view.IWindowManager):
// answers the display's real density.
package com.oplus.wrapper.view;

import android.content.res.Resources;
import android.os.IBinder;

public interface IWindowManager {
    int getInitialDisplayDensity(int displayId);

    class Stub {
        public static IWindowManager asInterface(IBinder binder) {
            // In this stub the binder and displayId are ignored, and every display gets the
            // density of Resources.getSystem(). The window manager service answers per display.
            return displayId -> Resources.getSystem().getDisplayMetrics().densityDpi;
        }
    }
}
