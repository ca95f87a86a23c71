// Stand-in for the UI library's COUIBottomSheetBehavior: a material BottomSheetBehavior with public state setters.
package com.garberex.appcompat.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class COUIBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    public COUIBottomSheetBehavior() {
    }

    public COUIBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void j(int state) {
        setState(state);
    }

    public void setStateInternal(int state) {
        setState(state);
    }
}
