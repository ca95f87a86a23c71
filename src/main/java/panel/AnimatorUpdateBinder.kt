/*
 * The animator must produce Float values, because the cast throws otherwise. A value of 0.5 on an
 * 800 px view draws 400 px, and onEnd fires on any frame whose value reaches 1.
 */
package panel

import android.animation.ValueAnimator
import com.coloros.scenemode.view.QsImageView

/** Binds an animator's value to the drawn height of the quick-settings picture; at the end it runs [onEnd]. */
class AnimatorUpdateBinder(
    private val kind: Int,
    private val view: QsImageView,
    private val onEnd: () -> Unit
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val fraction = animator.animatedValue as Float
        view.drawHeight = (fraction * view.measuredHeight).toInt()
        view.invalidate()
        if (fraction >= 1f) onEnd()
    }
}
