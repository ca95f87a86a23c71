/*
 * Decides whether screen resolution switching is available by checking a platform feature flag and
 * then validating a comma-separated density property. ScreenHelper picks that property by
 * comparing the display's supported mode heights with the maximum window height. If that
 * comparison cannot be made, it uses a persisted resolution setting instead. Supported mode sizes
 * are cached in supportWindowSizeList, which WindowSizeCollector fills in height order while the
 * list is empty. The top-level functions delegate to one shared ScreenHelper, and every property
 * read goes through the wrapper or compat API chosen by isNewOplusOs.
 */
package app.scenemode

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.Display
import android.view.WindowManager
import app.compat.SystemPropertiesCompat
import app.feature.FeatureConfigHolder
import com.oplus.content.OplusFeatureConfigManager
import com.oplus.os.OplusBuild
import com.oplus.wrapper.os.SystemProperties
import java.util.regex.Pattern

object DisplayUtils {
    /**
     * Cache of (physical height, physical width) pairs, one per distinct mode height, in ascending
     * height order; getDensityProperty adds to it only while it is empty.
     */
    @JvmField
    val supportWindowSizeList: ArrayList<Pair<Int, Int>> = ArrayList()

    /**
     * Single shared helper that the top-level functions and ScreenHelper.instance all return or
     * delegate to.
     */
    @JvmField
    val screenHelper: ScreenHelper = ScreenHelper()

    @JvmStatic fun isResolutionSwitchSupported(context: Context): Boolean = screenHelper.isResolutionSwitchSupported(context)

    @JvmStatic fun isNewOplusOs(): Boolean = screenHelper.isNewOplusOs

    // OS 15 runs on Android 15 (API 35) and later.
    @JvmStatic fun isNewOs15(): Boolean = Build.VERSION.SDK_INT >= 35 && isNewOplusOs()

    class ScreenHelper {
        companion object {
            @JvmStatic val instance: ScreenHelper get() = screenHelper

            @JvmStatic fun isNewOplusOs(helper: ScreenHelper): Boolean = helper.isNewOplusOs

            /**
             * Gives the same result as isResolutionSwitchSupported on the shared helper.
             */
            @JvmStatic fun isLargeDensityDefault(context: Context): Boolean = screenHelper.isResolutionSwitchSupported(context)
        }

        // Reads a string property through the wrapper SystemProperties when isNewOplusOs is true
        // and through SystemPropertiesCompat otherwise; the declared return type is non-null, so
        // callers treat any result as present.
        fun getSystemProperty(propertyName: String?): String {
            val value =
                if (this.isNewOplusOs) SystemProperties.get(propertyName) else SystemPropertiesCompat.get(
                    propertyName
                )
            return value
        }

        // True only on API 33 or later when the OplusBuild SDK version is above 30, or equal to 30
        // with a sub-version of 0 or more; it is evaluated again on each access.
        val isNewOplusOs: Boolean
            get() = Build.VERSION.SDK_INT >= 33 && (OplusBuild.VERSION.SDK_VERSION > 30 ||
                    OplusBuild.VERSION.SDK_VERSION == 30 && OplusBuild.VERSION.SDK_SUB_VERSION >= 0)

        // Returns the density property to use, or null. If at least two heights are cached, the
        // entry at index 1 (second-smallest height) is compared with the maximum window height: a
        // match reads the qdh property and anything else reads fdh. For heights 2400 and 3216 and
        // a window 3216 px tall, qdh is read. Any non-null read, even an empty string, skips the
        // fallback below.
        fun getDensityProperty(context: Context): String? {
            var densityProperty: String?
            var windowSizeList: MutableList<Pair<Int, Int>> = supportWindowSizeList
            // The default display's supported modes are read only while the cache is empty, so
            // later calls reuse the first result.
            if (windowSizeList.isEmpty()) {
                val displayManager = context.getSystemService("display") as? DisplayManager
                val display: Display? = displayManager?.getDisplay(0)
                val supportedModes: Array<Display.Mode>? =
                    if (display != null) display.supportedModes else

                        null
                SceneLog.logDebug("getSupportedModes: supportedModes: $supportedModes")
                if (supportedModes != null) {
                    // Physical height -> physical width for each supported display mode
                    val winSizes: MutableMap<Int, Int> = HashMap<Int, Int>()
                    for (mode in supportedModes) {
                        winSizes[mode.physicalHeight] = mode.physicalWidth
                    }
                    // Sorting by key before forEachOrdered makes the list ascend by height, which
                    // the index-1 lookup below relies on.
                    winSizes.entries.stream().sorted(java.util.Map.Entry.comparingByKey<Int, Int>()).forEachOrdered {
                        WindowSizeCollector.instance(it)
                    }
                    SceneLog.logDebug("getSupportWindowSizeMap: windowSizeList: ${supportWindowSizeList.toTypedArray()}")
                }
            }
            windowSizeList = supportWindowSizeList
            // With zero or one cached size there is no second entry to compare, so the persisted
            // setting decides instead.
            if (windowSizeList.size > 1) {
                val maxSupportHeight: Int? = windowSizeList[1].first
                SceneLog.logDebug(
                    "getDensityValue maxSupportHeight:" + maxSupportHeight
                )
                val windowManager = context.getSystemService("window") as? WindowManager
                val windowMetrics = windowManager?.maximumWindowMetrics
                if (windowMetrics != null) {
                    SceneLog.logDebug("getDensityValue windowMetrics.bound = ${windowMetrics.bounds}")
                    val windowBounds = windowMetrics.bounds
                    val height = windowBounds.height()
                    // Only exact equality with the window height selects qdh; every other height,
                    // taller or shorter, selects fdh.
                    densityProperty = if (maxSupportHeight == height) {
                        screenHelper.getSystemProperty("ro.density.screenzoom.qdh")
                    } else {
                        screenHelper.getSystemProperty("ro.density.screenzoom.fdh")
                    }
                } else {
                    densityProperty = null
                }
            } else {
                densityProperty = null
            }
            // The fallback reads screen_resolution, which defaults to 0. Mode 2 gives fdh and any
            // value other than 0 or 2 gives qdh. Mode 0 gives qdh if the 1.5k feature is present;
            // otherwise it gives qdh only when the window is wider than 1080, so a 1080-wide
            // window gives fdh.
            if (densityProperty == null) {
                val result = runCatching {
                    val screenMode = if (this.isNewOplusOs) {
                        SystemProperties.getInt("persist.sys.display.screen_resolution", 0)
                    } else {
                        SystemPropertiesCompat.getInt("persist.sys.display.screen_resolution", 0)
                    }
                    val isQdh = when (screenMode) {
                        0 -> {
                            if (hasFeature(
                                    context,
                                    "oplus.software.display.1.5k_resolution_switch_support"
                                )
                            ) true else {
                                val screenWidth = getScreenWidth(context)
                                if (SceneLog.isDebug()) {
                                    Log.w("CompassUtil", "SceneMode-->screenWidth=$screenWidth")
                                }
                                screenWidth > 1080
                            }
                        }

                        2 -> false
                        else -> true
                    }
                    SceneLog.logDebug("getDensityByFeature screenMode=$screenMode isQdh =$isQdh")
                    if (this.isNewOplusOs) {
                        SystemProperties.get(if (isQdh) "ro.density.screenzoom.qdh" else "ro.density.screenzoom.fdh")
                    } else {
                        SystemPropertiesCompat.get(if (isQdh) "ro.density.screenzoom.qdh" else "ro.density.screenzoom.fdh")
                    }
                }
                // Any exception in the fallback is logged and turns the result into null, which
                // isResolutionSwitchSupported reports as unsupported.
                val exception = result.exceptionOrNull()
                if (exception != null) {
                    SceneLog.logError("getDensityByFeature error msg " + exception.message)
                }
                densityProperty = result.getOrNull()
            }
            return densityProperty
        }

        // Width of the current window bounds, or 1080 when no WindowManager is available or the
        // lookup throws; a result of exactly 1080 makes the caller choose fdh.
        fun getScreenWidth(context: Context): Int {
            return runCatching {
                // runCatching is inline, so this return leaves getScreenWidth directly with 1080.
                val windowManager = context.getSystemService("window") as? WindowManager ?: return 1080
                windowManager.currentWindowMetrics.bounds.width()
            }.getOrElse {
                SceneLog.logError("getScreenWidth error msg ${it.message}")
                1080
            }
        }

        // Null or empty feature names return false without creating or touching the feature
        // manager.
        fun hasFeature(context: Context, feature: String?): Boolean {
            if (TextUtils.isEmpty(feature)) {
                return false
            } else {
                // Lazily creates the shared FeatureConfigHolder, checking again inside a lock on
                // its class before building it.
                if (FeatureConfigHolder.instance == null) {
                    synchronized (FeatureConfigHolder::class.java) {
                        if (FeatureConfigHolder.instance == null) {
                            val configManager = OplusFeatureConfigManager.getInstance()
                            val holder = FeatureConfigHolder()
                            holder.manager = configManager
                            FeatureConfigHolder.instance = holder
                        }
                    }
                }
                return FeatureConfigHolder.instance!!.manager!!.hasFeature(feature)
            }
        }

        // Supported only when the resolution_switch_support feature is present and the density
        // property splits on commas into exactly 3 or 5 items, each matching [0-9]*. For example,
        // "320,400,480" passes, "320,400" fails on the count and "320,x,480" fails the pattern. An
        // empty item, as in "320,,480", passes because the pattern allows zero digits.
        fun isResolutionSwitchSupported(context: Context): Boolean {
            val support = hasFeature(context, "oplus.software.display.resolution_switch_support")
            SceneLog.logDebug("support : $support")
            if (!support) {
                return false
            } else {
                val valueDensity = getDensityProperty(context)
                if (valueDensity == null) {
                    return false
                } else {
                    if (TextUtils.isEmpty(valueDensity)) {
                        return false
                    } else if (valueDensity.split(",").size != 3 && valueDensity.split(",").size != 5) {
                        return false
                    } else {
                        val pattern = Pattern.compile("[0-9]*")
                        val items = valueDensity.split(",").toTypedArray()
                        val it = items.iterator()
                        // The loop keeps scanning after a mismatch, but a single failing item is
                        // enough to make the result false.
                        var valid = true
                        while (true) {
                            if (!it.hasNext()) {
                                break
                            }
                            val item = it.next()
                            if (!pattern.matcher(item).matches()) {
                                valid = false
                            }
                        }
                        return valid
                    }
                }
            }
        }
    }
}
