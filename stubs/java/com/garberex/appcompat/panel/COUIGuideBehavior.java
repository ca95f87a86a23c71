// Stand-in for the UI library's COUIGuideBehavior: a sheet behaviour whose background shape drawable i is animated.
package com.garberex.appcompat.panel;

import android.view.View;

import com.google.android.material.shape.MaterialShapeDrawable;

public class COUIGuideBehavior<V extends View> extends COUIBottomSheetBehavior<V> {
    public MaterialShapeDrawable i;
}
