/*
 * Sets up process-wide state when the app starts and exposes it through the AppHelper companion.
 * onCreate starts tracking, stores the application in INSTANCE, caches font scale and density, and
 * registers the flashlight torch callback. onConfigurationChanged keeps the cached font scale and
 * density current. isFoldScreen lets screens such as SimpleModeActivity detect fold devices.
 */
package com.coloros.scenemode.simplemode

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import app.flashlight.FlashlightTask
import app.fold.FoldSettings
import app.scenemode.SceneLog
import seedling.support.SeedlingUtils
import app.track.TrackReporter
import com.oplus.content.OplusFeatureConfigManager
import kotlin.properties.Delegates

class SimplemodeApplication : Application() {
    companion object AppHelper {
        /**
         * Delegates.notNull throws IllegalStateException on any read before onCreate assigns it.
         */
        var INSTANCE: Context by Delegates.notNull()
        val enableTrack = true
        var fontScale: Float = 1.0f
        /**
         * Stays -1 until onCreate reads the real density.
         */
        var densityDpi: Int = -1
        val appHelper get() = this

        fun getContext(): Context = INSTANCE

        /**
         * Returns true if either the fold device setting or the fold hardware feature reports a
         * fold; any exception is logged and treated as not foldable.
         */
        fun isFoldScreen(context: Context): Boolean {
            try {
                val status = FoldSettings.isFoldDevice(context.contentResolver)
                val support = OplusFeatureConfigManager.getInstance().hasFeature("oplus.hardware.type.fold")
                return support || status
            } catch (e: Exception) {
                Log.e("SimplemodeApplication", "OplusFeatureConfigManager  " + e.message)
            }
            return false
        }
    }

    override fun onCreate() {
        super.onCreate()

        TrackReporter.initTrack(this)

        // enableTrack is a constant true, so initEpona always runs.
        if (enableTrack) {
            SeedlingUtils.initEpona(this)
        }

        INSTANCE = this
        SceneLog.logDebugWithTag("SimplemodeApplication", "onCreate")

        fontScale = getResources().getConfiguration().fontScale
        densityDpi = getResources().getConfiguration().densityDpi

        FlashlightTask.getInstance().registerTorchCallback(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        fontScale = newConfig.fontScale
        densityDpi = newConfig.densityDpi
    }

    override fun onTerminate() {
        SceneLog.logDebugWithTag("SimplemodeApplication", "onTerminate")
        super.onTerminate()
    }
}
