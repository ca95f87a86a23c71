/*
 * At animation start, puts the cursor of owner's edit text a at the end of its text. If t is still
 * zero or negative, it posts a task that later stores a's height in t. At a normal end it calls
 * owner.d(true, true, true); a cancel does nothing.
 */
package app.edittext;

import android.animation.Animator;

import com.garberex.appcompat.edittext.c;

public final class EditTextAnimatorListener implements Animator.AnimatorListener {
    public final c owner;

    public EditTextAnimatorListener(c owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        owner.d(true, true, true);
        if (owner.m != null) {
            for (int i = 0; i < owner.m.size(); i++) {
                owner.m.get(i);
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        owner.a.setSelection(owner.a.length());
        // Record the edit text's height once it has been laid out
        if (owner.t <= 0.0f) {
            // getHeight is read inside the posted task, not right away. Once t is positive, later
            // starts skip posting.
            owner.a.post(new Runnable() {
                @Override
                public final void run() {
                    owner.t = owner.a.getHeight();
                }
            });
        }
    }
}
