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

    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public boolean isAnimating() {
        return animating;
    }
}
