// Stand-in for the UI library's COUISwitch: a SwitchCompat with the toggle animator set q, a one-shot haptic flag d0 and its bar bounds.
package com.garberex.appcompat.couiswitch;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import java.util.concurrent.atomic.AtomicBoolean;

public class COUISwitch extends SwitchCompat {
    public AnimatorSet q;
    public final AtomicBoolean d0 = new AtomicBoolean(false);
    private final RectF barRect = new RectF();

    public COUISwitch(Context context) {
        super(context);
    }

    public COUISwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The switch bar's bounds: the view's own bounds. */
    public static RectF a(COUISwitch view) {
        view.barRect.set(0, 0, view.getWidth(), view.getHeight());
        return view.barRect;
    }
}
