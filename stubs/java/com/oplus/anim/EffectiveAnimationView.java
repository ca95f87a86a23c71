// Stand-in for the vendor's com.oplus.anim.EffectiveAnimationView (a Lottie-like view): draws nothing, plays its progress animator g.b_3.
package com.oplus.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class EffectiveAnimationView extends ImageView {
    private boolean animating;
    private int repeatCount;
    /** Length of one play of an animation, in ms. */
    public static final long DURATION = 2000;

    public EffectiveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Plays the animation. */
    public void f() {
        animating = true;
        g.b_3.setDuration(DURATION);
        g.b_3.setRepeatCount(repeatCount);
        g.b_3.start();
    }

    /** Stops the animation. */
    public void e() {
        animating = false;
        g.b_3.pause();
    }

    /** The animation drawable; b_3 is its progress animator. */
    public static class AnimationDrawable {
        public final android.animation.ValueAnimator b_3 = android.animation.ValueAnimator.ofFloat(0f, 1f);
    }

    public final AnimationDrawable g = new AnimationDrawable();
    public int animationRes;

    public void setAnimation(int rawRes) {
        animationRes = rawRes;
    }

    /** Cancels the animation (b in the library). */
    public void b() {
        animating = false;
        g.b_3.cancel();
    }

    public void release() {
        b();
    }

    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public boolean isAnimating() {
        return animating;
    }
}
