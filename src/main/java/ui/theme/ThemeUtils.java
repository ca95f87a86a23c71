package ui.theme;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

/**
 * Provide utility functions related to theme.
 */

public final class ThemeUtils {

    /**
     * Check whether the dark theme is opened.
     */
    public static boolean isNightMode(Context context) {
        // The mask isolates the night bits, so an undefined night mode counts as not night.
        return Configuration.UI_MODE_NIGHT_YES
                == (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK);
    }

    /**
     * Disable force dark for a view.
     */
    public static void disableForceDark(View view) {
        // Requires API 29 or later, where setForceDarkAllowed exists.
        view.setForceDarkAllowed(false);
    }
}
