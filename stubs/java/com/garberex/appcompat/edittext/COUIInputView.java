// Stand-in for the UI library's COUIInputView: an input row with a fading view o, a deferred view x and a focus state.
package com.garberex.appcompat.edittext;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class COUIInputView extends LinearLayout {
    public View o;
    public View x;
    public boolean focused;
    public int refreshCount;

    public COUIInputView(Context context) {
        super(context);
        o = new View(context);
        x = new View(context);
        x.setVisibility(GONE);
        addView(o);
        addView(x);
    }

    public static void a(COUIInputView view, boolean hasFocus) {
        view.focused = hasFocus;
    }

    /** Refreshes the row's layout. */
    public void k(boolean animate) {
        refreshCount++;
        requestLayout();
    }
}
