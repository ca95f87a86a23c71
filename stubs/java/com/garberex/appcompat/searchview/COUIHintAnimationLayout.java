// Stand-in for the UI library's COUIHintAnimationLayout: a layout that swaps its hint text with an animation.
package com.garberex.appcompat.searchview;

import android.animation.Animator;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class COUIHintAnimationLayout extends FrameLayout {
    private final TextView hintView;
    public TextView f;
    public CharSequence g;
    public boolean u;
    public Animator l;

    public COUIHintAnimationLayout(Context context) {
        super(context);
        hintView = new TextView(context);
        addView(hintView);
        f = hintView;
    }

    public static TextView a(COUIHintAnimationLayout layout) {
        return layout.hintView;
    }

    /** Applies the pending hint g to the current hint view. */
    public void c() {
        f.setText(g);
    }
}
