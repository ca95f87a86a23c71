// Stand-in for the UI library's COUIPanelPercentFrameLayout: the sheet frame, as wide as its ratio of the parent.
package com.garberex.appcompat.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class COUIPanelPercentFrameLayout extends FrameLayout {
    public float ratio = 1f;
    /** Set when the panel floats (no navigation-bar margin). */
    public boolean h;

    public COUIPanelPercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRatio() {
        return ratio;
    }
}
