// Stand-in for the UI library's responsive grid helper: a window narrower than 600dp is a small screen.
package com.garberex.appcompat.grid;

import android.content.Context;

public class COUIResponsiveUtils {
    public static boolean isSmallScreen(Context context, int widthPixels) {
        return widthPixels / context.getResources().getDisplayMetrics().density < 600f;
    }
}
