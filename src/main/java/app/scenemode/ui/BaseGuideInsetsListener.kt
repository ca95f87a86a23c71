/*
 * Passes insets applied to a view on to the guide activity's applyWindowInsets and returns them
 * unchanged, so nothing is consumed here.
 */
package app.scenemode.ui

import android.view.View
import android.view.WindowInsets
import com.coloros.scenemode.view.BaseGuideActivity

class BaseGuideInsetsListener(private val activity: BaseGuideActivity) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsets
    ): WindowInsets {
        activity.applyWindowInsets(windowInsets)
        return windowInsets
    }
}
