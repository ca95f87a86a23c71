/*
 * Holds process-wide status-bar settings that setupStatusBar reads at call time, so callers set
 * them first. It also converts dp to pixels.
 */
package ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.WindowManager

/** Status-bar state shared by the settings and guide screens, and dp conversion. */
object StatusBarHelper {
    @JvmField var hideDivider = false
    @JvmField var isLightNavigationBar = false
    /**
     * Ignored while transparentStatusBar is true.
     */
    @JvmField var statusBarColor = Color.TRANSPARENT
    @JvmField var lightStatusBar = false
    @JvmField var transparentStatusBar = false

    /**
     * The result is truncated: 10 dp at density 2.625 is 26.25, returned as 26.
     */
    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

    /** Lays the content under the status bar and colours the bars; dark icons unless lightStatusBar. */
    @JvmStatic
    fun setupStatusBar(activity: Activity, layoutFullscreen: Boolean) {
        val window = activity.window
        // The window only paints statusBarColor while it draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = if (transparentStatusBar) Color.TRANSPARENT else statusBarColor
        // Starting from the current flags keeps bits set elsewhere. A false layoutFullscreen never
        // clears layout flags that an earlier call added.
        var flags = window.decorView.systemUiVisibility
        if (layoutFullscreen) flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        flags = if (lightStatusBar) flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() else flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.decorView.systemUiVisibility = flags
    }
}
