package app.scenemode

import android.content.Context

/** Static forms of DisplayUtils.ScreenHelper. */
object ScreenHelper {
    /** Large density is the default where the resolution can be switched (index 2, else 1). */
    @JvmStatic
    fun isLargeDensityDefault(context: Context): Boolean = DisplayUtils.screenHelper.isResolutionSwitchSupported(context)
}
