/*
 * Adapts a dynamic animation's end callback to a standard Animator listener. A canceled end first
 * reports cancel and then end; every end reports end. Both calls pass a null Animator, so the
 * wrapped listener must not use its argument.
 */
package panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.garberex.appcompat.animation.dynamicanimation.COUIDynamicAnimation;

public final class SpringEndListener implements COUIDynamicAnimation.EndListener {
    public final Animator.AnimatorListener listener;

    public SpringEndListener(AnimatorListenerAdapter listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onAnimationEnd(COUIDynamicAnimation dynamicAnimation, boolean canceled, float value) {
        Animator.AnimatorListener animatorListener = this.listener;
        if(canceled) {
            animatorListener.onAnimationCancel(null);
        }

        animatorListener.onAnimationEnd(null);
    }
}
