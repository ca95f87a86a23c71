// Stand-in for the UI library's COUIMaxHeightNestedScrollView, with its (method-less) scroll callback type b.
package com.garberex.appcompat.dialog.widget;

import android.content.Context;

import androidx.core.widget.NestedScrollView;

public class COUIMaxHeightNestedScrollView extends NestedScrollView {
    public b callback;

    public COUIMaxHeightNestedScrollView(Context context) {
        super(context);
    }

    public interface b {
    }
}
