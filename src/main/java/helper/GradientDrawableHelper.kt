/*
 * Builds card backgrounds from colour text. Color.parseColor throws IllegalArgumentException on
 * any string it cannot read, so one bad entry fails the whole call.
 */
package helper

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

object GradientDrawableHelper {
    /**
     * A rounded background from colour strings: a top-to-bottom gradient for two or more colours, a solid fill for
     * one, and no fill for none.
     */
    @JvmStatic
    fun createGradientDrawable(colorStrings: Array<String>, cornerRadius: Int): GradientDrawable {
        val parsed = colorStrings.map { Color.parseColor(it) }.toIntArray()
        return GradientDrawable().apply {
            when (parsed.size) {
                0 -> setColor(Color.TRANSPARENT)
                1 -> setColor(parsed[0])
                else -> colors = parsed
            }
            // The radius is taken in pixels with no dp conversion: 24 rounds every corner by 24
            // px.
            setCornerRadius(cornerRadius.toFloat())
        }
    }
}
