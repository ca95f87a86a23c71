// Stand-in for the UI library's panel DeviceUtils: whether the panel's activity runs in a split or floating window.
package panel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class DeviceUtils {
    public static boolean isSpecialWindowMode(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity && ((Activity) context).isInMultiWindowMode();
    }
}
