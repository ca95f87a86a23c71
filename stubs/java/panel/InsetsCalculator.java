// Stand-in for the UI library's panel insets helper: a panel's bottom margin keeps it clear of the navigation bar.
package panel;

import android.content.Context;
import android.content.res.Configuration;
import android.view.WindowInsets;

public class InsetsCalculator {
    public static int calculateBottomMargin(Context context, Configuration configuration, WindowInsets insets, boolean floating, int mode) {
        return floating || mode != 0 ? 0 : insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
    }
}
