/*
 * Callable that, when invoked, gives the drawable a two-color gradient from top-left to
 * bottom-right with a fixed corner radius.
 */
package app.scenemode

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import kotlin.jvm.internal.Ref

class GradientUpdater(
    @JvmField val startColor: Ref.ObjectRef<String?>,
    @JvmField val endColor: Ref.ObjectRef<String?>,
    @JvmField val gradientDrawable: GradientDrawable,
    @JvmField val cornerRadius: Float,
) : () -> Unit {
    override fun invoke() {
        // Each Ref's element is read at call time, so colors changed before invocation take
        // effect; Color.parseColor throws on strings it cannot parse.
        val colorValues = intArrayOf(
            Color.parseColor(this.startColor.element),
            Color.parseColor(this.endColor.element)
        )
        this.gradientDrawable.colors = colorValues
        this.gradientDrawable.cornerRadius = this.cornerRadius
        this.gradientDrawable.orientation = GradientDrawable.Orientation.TL_BR
    }
}
