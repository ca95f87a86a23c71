// Stand-in for the vendor framework's OplusOutlineAdapter: sets a smooth round rect on an Outline (here a plain round rect).
package com.oplus.graphics;

import android.graphics.Outline;
import android.graphics.Rect;

public class OplusOutlineAdapter {
    private final Outline outline;

    public OplusOutlineAdapter(Outline outline, int type) {
        this.outline = outline;
    }

    public void setSmoothRoundRect(Rect rect, float radius) {
        outline.setRoundRect(rect, radius);
    }
}
