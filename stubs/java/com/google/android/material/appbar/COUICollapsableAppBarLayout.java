// Stand-in for the UI library's COUICollapsableAppBarLayout: an AppBarLayout that lays its subtitle out again on request.
package com.google.android.material.appbar;

import android.content.Context;

public class COUICollapsableAppBarLayout extends AppBarLayout {
    public COUICollapsableAppBarLayout(Context context) {
        super(context);
    }

    public void updateSubtitle() {
        requestLayout();
    }
}
