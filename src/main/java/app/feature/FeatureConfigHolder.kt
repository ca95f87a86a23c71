package app.feature

/** Holds the shared feature-config manager, created once by DisplayUtils.ScreenHelper.hasFeature. */
class FeatureConfigHolder(@JvmField val kind: Int) {
    @JvmField
    var manager: Any? = null

    companion object {
        @JvmField
        var instance: FeatureConfigHolder? = null
    }
}
