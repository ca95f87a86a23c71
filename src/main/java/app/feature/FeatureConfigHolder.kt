/*
 * Plain mutable holder: both the companion instance and its manager start null, so every reader
 * must check both.
 */
package app.feature

import com.oplus.content.OplusFeatureConfigManager

/** Holds the shared feature-config manager, created once by DisplayUtils.ScreenHelper.hasFeature. */
class FeatureConfigHolder {
    @JvmField
    var manager: OplusFeatureConfigManager? = null

    companion object {
        @JvmField
        var instance: FeatureConfigHolder? = null
    }
}
