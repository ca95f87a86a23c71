// Stand-in for the vendor's com.oplus.anim.EffectiveAnimationView (a Lottie-like view): plays nothing, keeps its state.
package com.oplus.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class EffectiveAnimationView extends ImageView {
    private boolean animating;
    private int repeatCount;

    public EffectiveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Plays the animation. */
    public void f() {
        animating = true;
    }

    /** Stops the animation. */
    public void e() {
        animating = false;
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
        e();
    }

    public void release() {
        e();
    }

    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public boolean isAnimating() {
        return animating;
    }
}
