// Stand-in for the UI library's COUIPanelContentLayout: the sheet's content column, padded clear of the navigation bar when full width.
package com.garberex.appcompat.panel;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowInsets;
import android.widget.LinearLayout;

public class COUIPanelContentLayout extends LinearLayout {
    /** The drag handle at the top of the panel. */
    public View dragView;

    /** Whether the panel takes its maximum height. */
    public boolean layoutAtMaxHeight;

    public void setLayoutAtMaxHeight(boolean atMaxHeight) {
        layoutAtMaxHeight = atMaxHeight;
        requestLayout();
    }

    public COUIPanelContentLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void b(Configuration configuration, WindowInsets insets, boolean fullRatio, int bottomMarginMode) {
        setPadding(0, 0, 0, fullRatio && bottomMarginMode == 0 ? insets.getInsets(WindowInsets.Type.navigationBars()).bottom : 0);
    }

    public void setDividerVisibility(boolean visible) {
        setShowDividers(visible ? SHOW_DIVIDER_MIDDLE : SHOW_DIVIDER_NONE);
    }
}
