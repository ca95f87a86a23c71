// Stand-in for the UI library's COUISwitch: a SwitchCompat with the toggle animator set q, a one-shot haptic flag d0 and its bar bounds,
// and a loading state: d loading, e accessibility feedback on, f/g off/on announcements, l loading listener (a() on start, b() on end),
// m accessibility manager, n/p loading animators, o end-of-loading animator, I end animation skipped.
package com.garberex.appcompat.couiswitch;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import java.util.concurrent.atomic.AtomicBoolean;

public class COUISwitch extends SwitchCompat {
    /** Loading listener: a() when loading starts, b() when it ends. */
    public interface a {
        void a();

        void b();
    }

    public boolean d;
    public boolean e;
    public String f = "off";
    public String g = "on";
    public boolean I;
    public a l;
    public android.view.accessibility.AccessibilityManager m;
    public android.animation.ValueAnimator n;
    public AnimatorSet o = new AnimatorSet();
    public android.animation.ValueAnimator p;
    private float circleScale = 1.0f;
    public AnimatorSet q;
    public final AtomicBoolean d0 = new AtomicBoolean(false);
    private final RectF barRect = new RectF();

    public COUISwitch(Context context) {
        super(context);
    }

    public COUISwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        m = (android.view.accessibility.AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        e = m != null && m.isEnabled();
        n = android.animation.ObjectAnimator.ofFloat(this, "circleScale", 1.0f, 0.8f);
        p = android.animation.ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        o.play(android.animation.ObjectAnimator.ofFloat(this, "circleScale", 0.8f, 1.0f));
    }

    public void setOnLoadingStateChangedListener(a listener) {
        l = listener;
    }

    /** Enters the loading state: the switch keeps its state until the owner ends loading and toggles it. */
    public void startLoading() {
        if (d) {
            return;
        }
        d = true;
        n.start();
        if (l != null) {
            l.a();
        }
    }

    public void setCircleScale(float scale) {
        circleScale = scale;
        invalidate();
    }

    public float getCircleScale() {
        return circleScale;
    }

    /** The switch bar's bounds: the view's own bounds. */
    public static RectF a(COUISwitch view) {
        view.barRect.set(0, 0, view.getWidth(), view.getHeight());
        return view.barRect;
    }
}
