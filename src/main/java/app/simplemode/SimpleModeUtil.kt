/*
 * Moves the device into and out of a simplified mode by saving the user's current settings,
 * writing fixed values, and later writing the saved values back. recordSettings reads font scale,
 * density index and size, navigation bar state, three stream volumes, power percent and adaptive
 * sleep into one private SharedPreferences file. applySettings then writes simple-mode values, and
 * recoverSettings reads the saved keys back. Both use setItems, which writes font scale, density
 * and navigation bar state along one of three OS-dependent paths. recoverSettings can only restore
 * keys that recordSettings wrote, and applySettings reads SettingsRecord.powerPercentCurr, which
 * recordSettings sets.
 */
package app.simplemode

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.provider.Settings
import android.util.Log
import android.view.Display
import android.view.OplusWindowManager
import android.view.WindowManager
import app.cardinfo.CardInfoProvider
import app.compat.UserHandleCompat
import app.flashlight.FlashlightTask
import app.provider.SettingsProxy
import app.scenemode.DisplayUtils
import app.scenemode.SceneLog
import app.scenemode.SettingsRecord
import app.scenemode.DensityUtil
import app.scenemode.SpeechAssistUtil
import app.seeding.SeedlingCardUpdater
import app.settingsproxy.SettingsValueProxy
import app.settingsproxy.SystemSettingsProxy
import helper.AppStartHelper
import state.SimpleModeStateReader
import com.oplus.epona.Request
import com.oplus.os.OplusBuild
import com.oplus.wrapper.os.UserHandle
import seedling.support.SeedlingUtils

object SimpleModeUtil {

/**
 * Writes the simple-mode values: font scale 1.5, density index 2 or 4, navigation bar state 0,
 * maximum ring, notification and call volume, power percent, speech switches on and adaptive sleep
 * on. The volume, OS-version and adaptive-sleep steps catch their own exceptions, so a failure
 * there is only logged and later steps still run. The setItems call is not wrapped.
 */
@JvmStatic fun applySettings(context: Context) {
    SceneLog.logDebugWithTag("SimpleModeUtil", "changeSettings")
    val saveFontScale = 1.5f
    var saveDensity = 0
    // These are positions passed to DensityUtil.getDensityForIndex, not densities. Example: on a
    // device that supports resolution switching the target index is 4, otherwise 2.
    var saveDensityIndex = 2
    if (DisplayUtils.isResolutionSwitchSupported(context)) {
        saveDensityIndex = 4
    }
    // A missing key reads as -1, which never equals 2 or 4, so the density is then computed. When
    // the index already matches, saveDensity stays 0 and every setItems path leaves the density
    // alone.
    if (saveDensityIndex != android.provider.Settings.System.getInt(
            context.contentResolver,
            "display_density_index_manual",
            -1
        )
    ) {
        val wm =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        // Builds a context bound to the default display, so the density for the index is derived
        // from that display's resources rather than from the caller's context.
        val displayContext = context.createDisplayContext(display)
        saveDensity =
            DensityUtil.getDensityForIndex(displayContext, saveDensityIndex, false)
    }
    // Passed to setItems as the hide_navigationbar_enable value.
    val saveNavigationBarState = 0
    setItems(saveFontScale, saveDensity, saveDensityIndex, saveNavigationBarState, context)

    //set ring, notification and call volume to max
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // Each stream gets its own maximum. Flags 0 on the setStreamVolume calls below means no volume
    // UI is shown.
    val maxRing = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING)
    val maxNotification = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION)
    val maxCall = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
    SceneLog.logDebugWithTag(
        "VolumeUtil",
        "changeVolume maxRing : $maxRing maxNotification : $maxNotification maxCall : $maxCall"
    )
    // All three writes share one try block. If one stream is refused, for example with a
    // SecurityException, the streams after it are skipped and the error is only logged.
    try {
        audioManager.setStreamVolume(AudioManager.STREAM_RING, maxRing, 0)
        audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, maxNotification, 0)
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, maxCall, 0)
    } catch (e: Exception) {
        SceneLog.logErrorWithTag("VolumeUtil", "changeVolume e : $e")
    }

    //power percent, 1 on older os versions
    var powerPercent = 2
    // Any Throwable, including a missing method on builds without getOplusOSVERSION, gives 1, the
    // same as an OS version below 24. Example: version 23 gives 1, and version 25 keeps 2.
    try {
        if (OplusBuild.getOplusOSVERSION() < 24) {
            powerPercent = 1
        }
    } catch (e: Throwable) {
        SceneLog.logDebugWithTag("SystemUtil", "Get OsVersion Exception : $e")
        powerPercent = 1
    }
    SceneLog.logDebugWithTag(
        "SystemUtil",
        "changeValue powerPercentCurr: ${SettingsRecord.powerPercentCurr} powerPercent : $powerPercent"
    )
    // Written only when the value captured by recordSettings was 0, so a user who already had a
    // nonzero power percent keeps their choice.
    if (SettingsRecord.powerPercentCurr == 0) {
        // Newer OS builds write directly through Settings.System. Older ones go through
        // SystemSettingsProxy. recoverSettings uses the same split.
        if (DisplayUtils.isNewOplusOs()) {
            Settings.System.putInt(context.contentResolver, "display_power_percent", powerPercent)
        } else {
            SystemSettingsProxy.putSystemInt("display_power_percent", powerPercent)
        }
    }

    //turn on speech assist switch
    SceneLog.logDebugWithTag("SpeechUtil", "changeValue setSwitch true")
    // recoverSettings later passes false rather than a saved value, so these switches always end
    // up off after leaving the mode.
    SpeechAssistUtil.setSpeechSwitches(context, true)
    SceneLog.logDebugWithTag("SimpleModeUtil", "changeSettings: isLightOs = false")

    //turn on adaptive sleep
    SceneLog.logDebugWithTag("AdaptiveSleepUtil", "changeAdaptiveSleep")
    // Writing Settings.Secure needs the WRITE_SECURE_SETTINGS permission. Without it a
    // SecurityException is thrown here and only logged.
    try {
        Settings.Secure.putInt(context.contentResolver, "adaptive_sleep", 1)
    } catch (e: SecurityException) {
        SceneLog.logErrorWithTag("AdaptiveSleepUtil", "changeAdaptiveSleep e : $e")
    }
}

/**
 * Stores the two restore flags first, before the same-mode check, so they are updated even when
 * the mode itself does not change. The requested state is compared as 1/0 with
 * SimpleModeStateReader.readState. On a real change, it writes the mode, notifies observers,
 * reports two events, swaps the torch callback and refreshes the cards.
 */
@JvmStatic fun setSimpleModeEnabled(context: Context, enabled: Boolean, restoreSettingsEnable: Boolean,
                         restoreLauncherEnable: Boolean) {
    val sp = getPreferences(context)
    // The !! turns a null from getPreferences into a NullPointerException before any mode change
    // is made.
    sp!!.edit().putBoolean("change_simple_mode_restore_settings_enable",
        restoreSettingsEnable).putBoolean(
        "change_simple_mode_restore_launcher_enable",
        restoreLauncherEnable).apply()
    // Do not change mode to the same mode
    if ((if (enabled) 1 else 0) == SimpleModeStateReader.readState(context)) {
        // Returning here also skips the observer notification, the event reports, the torch
        // callback change and the card refresh below.
        return
    }
    // Both writes share one try block. If SettingsProxy.putSimpleMode throws, the
    // simple_mode_enabled write is skipped as well. The steps after the catch run either way.
    try {
        SettingsProxy.putSimpleMode(context.contentResolver, if (enabled) 1 else 0)
        if (DisplayUtils.isNewOplusOs()) {
            Settings.Secure.putInt(context.contentResolver, "simple_mode_enabled", if (enabled) 1 else 0)
        } else {
            SettingsValueProxy.putSecureInt("simple_mode_enabled", if (enabled) 1 else 0)
        }
    } catch (e: Exception) {
        Log.e("SettingsValueProxy", "" + e.message)
    }

    // notify observers of the scene mode provider about the change
    val uri =
        Uri.parse("content://com.coloros.scenemode.provider")
    // Runs after the try block whether or not the mode writes succeeded. A null observer argument
    // means no observer is excluded from the notification.
    context.contentResolver.notifyChange(
        uri,
        null
    )
    // The first event carries the new state as the string "1" or "0". The second always reports
    // from = "1", and it uses AppStartHelper.appContext() rather than the passed context.
    SeedlingUtils.reportCommonEvent(
        context,
        "simple_mode_changed",
        "enable",
        if (enabled) "1" else "0"
    )
    SeedlingUtils.reportCommonEvent(
        AppStartHelper.appContext(),
        "simple_mode_changed_from",
        "from",
        "1"
    )

    //simple mode切换时 注册/注销 torch callback
    if (!enabled) {
        // Because of the early return above, this branch is reached only on an actual transition
        // between states.
        FlashlightTask.getInstance().unregisterTorchCallback(context)
    } else {
        FlashlightTask.getInstance().registerTorchCallback(context)
    }
    // Runs last, after the torch callback change, and passes card data freshly read from
    // CardInfoProvider.
    SeedlingCardUpdater.updateAllCardData(context, CardInfoProvider.getCardData(context))
}

/**
 *sharePreferences
 * @param context Context
 * @return SharedPreferences
 */
@JvmStatic fun getPreferences(context: Context): SharedPreferences? {
    // The file name is the literal "SHARED_PREFERENCES_NAME". Every saved key in this object lives
    // in this one private file. The nullable return type is why callers use either !! or ?.let.
    return context.getSharedPreferences(
        "SHARED_PREFERENCES_NAME",
        Context.MODE_PRIVATE
    )
}

/**
 * Saves the font scale, density size and density index it is given, plus the current navigation
 * bar state, into the preferences file. recoverSettings later reads font_scale,
 * display_density_index_manual and navigationbar_state back.
 */
@JvmStatic fun recordItems(
    context: Context,
    fontSize: Float,
    densitySize: Int,
    densityIndex: Int,
    controlCenter: String
) {
    // Read here rather than passed in. A missing key is saved as 0, the same value applySettings
    // writes.
    val navigationBarState = android.provider.Settings.Secure.getInt(
        context.contentResolver,
        "hide_navigationbar_enable",
        0
    )
    SceneLog.logDebugWithTag(
        "SimpleModeUtil",
        "recordItems: fontSize ： $fontSize   densitySize :   $densitySize +  densityIndex : $densityIndex +  controlCenter : $controlCenter, navigationBarState = $navigationBarState"
    )
    val sp = getPreferences(context)
    // apply() updates the in-memory preferences at once and writes to disk in the background, so a
    // read right after this sees the new values.
    sp!!.edit()
        .putFloat("font_scale", fontSize)
        .putInt("density_size", densitySize)
        .putInt("display_density_index_manual", densityIndex)
        .putInt("navigationbar_state", navigationBarState)
        .apply()
}

/**
 * simple mode enter access settings
 */
@JvmStatic fun recordSettings(context: Context) {
    SceneLog.logDebugWithTag("SimpleModeUtil", "recordSettings")

    //font scale and density size, record it in sharedPreferences
    val fontSize = Settings.System.getFloat(context.contentResolver, "font_scale", 1.0f)

    //get control center value
    val controlCenterDefault = Settings.System.getString(context.contentResolver, "separate_noti_and_qs_enable")
    val controlCenter: String = controlCenterDefault ?: ""
    // The default index for a missing key is 2 with resolution switching and 1 without. These are
    // lower than applySettings' targets of 4 and 2.
    val densityIndex: Int =
        if (DisplayUtils.isResolutionSwitchSupported(context)) {
            Settings.System.getInt(
                context.getContentResolver(),
                "display_density_index_manual",
                2
            )
        } else {
            Settings.System.getInt(
                context.contentResolver,
                "display_density_index_manual", 1
            )
        }
    val wm =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val displayContext = context.createDisplayContext(display)
    // recordSettings and recoverSettings pass true as the third argument, while applySettings
    // passes false.
    val size = DensityUtil.getDensityForIndex(displayContext, densityIndex, true)
    recordItems(context, fontSize, size, densityIndex, controlCenter)

    val sharedPreferences = getPreferences(context)

    //save the initial ring\notification\call volume locally
    val sp = sharedPreferences?.let { preferences ->
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val ring = audioManager.getStreamVolume(AudioManager.STREAM_RING)
        val notification = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
        val call = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
        SceneLog.logDebugWithTag(
            "VolumeUtil",
            "recordVolume ring : " + ring + " notification : " + notification + " call : " + call
        )
        preferences.edit()
            .putInt("volume_ring", ring)
            .putInt("volume_notification", notification)
            .putInt("volume_call", call)
            .apply()
    }
    if (sp == null) {
        SceneLog.logErrorWithTag("VolumeUtil", "recordVolume sp == null")
    }
    var powerPercent = 0
    val sp2 = sharedPreferences?.let { preferences ->
        powerPercent = Settings.System.getInt(context.contentResolver, "display_power_percent", 0)
        SceneLog.logDebugWithTag("SystemUtil", "recordValue powerPercent : $powerPercent ")
        SettingsRecord.powerPercentCurr = powerPercent
        preferences.edit()
            .putInt("power_percent", powerPercent)
            .apply()
    }
    if (sp2 == null) {
        SceneLog.logErrorWithTag("SystemUtil", "recordValue sp == null")
    }

    //save the adaptive sleep initial state locally
    val sp3 = sharedPreferences?.let { preferences ->
        val adaptiveSleep = Settings.Secure.getInt(context.contentResolver, "adaptive_sleep", 0)
        SceneLog.logDebugWithTag(
            "AdaptiveSleepUtil",
            "recordAdaptiveSleep : $adaptiveSleep"
        )
        preferences.edit()
            .putInt("key_adaptive_sleep_in_normal", adaptiveSleep)
            .apply()
    }
    if (sp3 == null) {
        SceneLog.logErrorWithTag("AdaptiveSleepUtil", "recordAdaptiveSleep sp == null")
    }
}

/**
 * simple mode exit access settings
 */
@JvmStatic fun recoverSettings(context: Context) {
    SceneLog.logDebugWithTag("SimpleModeUtil", "recoverSettings")

    //font scale and density size, recover it from sharedPreferences
    val sp = getPreferences(context)
    val fontSize: Float
    val densityIndex: Int
    val navigationBarState: Int
    // Used when the preferences file lacks a saved index: 2 with resolution switching, otherwise
    // 1.
    val defaultDensityIndex =
        if (DisplayUtils.isResolutionSwitchSupported(context)) 2 else 1
    if (sp != null) {
        // Missing keys fall back to font scale 1.0, the default index and navigation bar state 0.
        fontSize = sp.getFloat("font_scale", 1.0f)
        densityIndex = sp.getInt("display_density_index_manual", defaultDensityIndex)
        navigationBarState = sp.getInt("navigationbar_state", 0)
        SceneLog.logDebugWithTag(
            "SimpleModeUtil",
            "sp recordFontSize:$fontSize, recordFontSize:$fontSize, recordDensityIndex:$densityIndex, recordNavigationBarState:$navigationBarState"
        )
    } else {
        SceneLog.logDebugWithTag("SimpleModeUtil", "sp == null")
        // These two-argument getters have no default. They throw Settings.SettingNotFoundException
        // when the key is unset, and the exception propagates out of recoverSettings.
        fontSize = Settings.System.getFloat(context.getContentResolver(), "font_scale")
        densityIndex = Settings.System.getInt(
            context.getContentResolver(),
            "display_density_index_manual",
            if (DisplayUtils.isResolutionSwitchSupported(context)) 2 else 1
        )
        navigationBarState = Settings.Secure.getInt(
            context.getContentResolver(),
            "hide_navigationbar_enable"
        )
        SceneLog.logDebugWithTag(
            "SimpleModeUtil",
            "settings recordFontSize recordFontSize:$fontSize, recordFontSize:$fontSize, recordDensityIndex:$densityIndex, recordNavigationBarState:$navigationBarState"
        )
    }
    val wm =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val displayContext = context.createDisplayContext(display)
    // The pixel density is recomputed from the restored index for the default display, then
    // setItems writes font, density and navigation bar state together.
    val densitySize =
        DensityUtil.getDensityForIndex(displayContext, densityIndex, true)
    setItems(fontSize, densitySize, densityIndex, navigationBarState, context)

    //recover ring, notification and call volume
    sp?.let { sharedPreferences ->
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // -10000 marks a key that was never saved. It cannot be a real volume, so that stream is
        // left unchanged.
        val ringVolume = sharedPreferences.getInt(
            "volume_ring",
            -10000
        )
        val notification = sharedPreferences.getInt(
            "volume_notification",
            -10000
        )
        val call = sharedPreferences.getInt(
            "volume_call",
            -10000
        )
        SceneLog.logDebugWithTag(
            "VolumeUtil",
            "recoverVolume ring : $ringVolume notification : $notification call : $call"
        )
        try {
            if (ringVolume != -10000) {
                audioManager.setStreamVolume(AudioManager.STREAM_RING, ringVolume, 0)
            }
            // A saved ring volume of 0 also sets the system stream to 0. Example: saved ring 0
            // gives ring 0 and system 0, while saved ring 5 changes only the ring stream.
            if (ringVolume == 0) {
                audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, 0)
            }
            if (notification != -10000) {
                audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, notification, 0)
            }
            if (call != -10000) {
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, call, 0)
            }
        } catch (e: Exception) {
            SceneLog.logErrorWithTag("VolumeUtil", "recoverVolume e : $e")
        }
    }.also {
        // it is null only when sp was null. The lambda's try/catch otherwise yields Unit.
        if (it == null) {
            SceneLog.logErrorWithTag("VolumeUtil", "recoverVolume sp == null")
        }
    }

    //recover power percent
    sp?.let { sharedPreferences ->
        val powerPercent = sharedPreferences.getInt(
            "power_percent",
            -10000
        )
        SceneLog.logDebugWithTag("SystemUtil", "recoverValue powerPercent : $powerPercent ")
        // recordSettings saves 0 when the setting was unset, so the write below happens even in
        // that case and sets 0.
        if (powerPercent != -10000) {
            if (DisplayUtils.isNewOplusOs()) {
                Settings.System.putInt(
                    context.contentResolver,
                    "display_power_percent",
                    powerPercent
                )
            } else {
                SystemSettingsProxy.putSystemInt("display_power_percent", powerPercent)
            }
        }
    }.also {
        if (it == null) {
            SceneLog.logErrorWithTag("SystemUtil", "recoverValue sp == null")
        }
    }

    //recover speech assist switch
    SceneLog.logDebugWithTag("SpeechUtil", "recoverValue setSwitch false")
    // Turned off unconditionally rather than restored to the state before the mode was entered.
    SpeechAssistUtil.setSpeechSwitches(context, false)

    //recover adaptive sleep state
    sp?.let { sharedPreferences ->
        var adaptiveSleep = sharedPreferences.getInt(
            "key_adaptive_sleep_in_normal",
            0
        )
        SceneLog.logDebugWithTag(
            "AdaptiveSleepUtil",
            "recoverAdaptiveSleep : $adaptiveSleep"
        )
        try {
            Settings.Secure.putInt(
                context.contentResolver,
                "adaptive_sleep",
                adaptiveSleep
            )
        } catch (e: SecurityException) {
            SceneLog.logErrorWithTag(
                "AdaptiveSleepUtil",
                "recoverAdaptiveSleep e : $e"
            )
        }
    }.also {
        if (it == null) {
            SceneLog.logErrorWithTag("AdaptiveSleepUtil", "recoverAdaptiveSleep sp == null")
        }
    }
}

/**
 * Picks one of three paths: DisplayUtils.isNewOs15 first, then isNewOplusOs, else a legacy path.
 * The first two compare each value with the current setting, read with default -1, and write only
 * on a difference, in the order navigation bar, density, font. Example: applySettings with the
 * index already 4 passes density 0 and finds the old index equal, so nothing about density is
 * written. A restore from 4 to 2 writes the index and forces the new density.
 */
@JvmStatic fun setItems(
    fontsize: Float, density: Int, densityIndex: Int, navigationBarState: Int,
    context: Context
) {
    SceneLog.logDebugWithTag(
        "SimpleModeUtil",
        "setItems: fontSize ： $fontsize   densitySize :   $density densityIndex : $densityIndex, navigationBarState:$navigationBarState"
    )
    if (DisplayUtils.isNewOs15()) {
        val oldNavigationBarState = Settings.Secure.getInt(
            context.getContentResolver(),
            "hide_navigationbar_enable", -1
        )
        SceneLog.logDebugWithTag(
            "SimpleModeUtil",
            "setItemsOs15 navigationBarState: $navigationBarState, oldNavigationBarState:$oldNavigationBarState"
        )
        if (oldNavigationBarState != navigationBarState) {
            Settings.Secure.putInt(
                context.getContentResolver(),
                "hide_navigationbar_enable", navigationBarState
            )
        }
        val oldDensityIndex = Settings.System.getInt(
            context.getContentResolver(),
            "display_density_index_manual", -1
        )
        SceneLog.logDebugWithTag(
            "SimpleModeUtil",
            "setItemsOs15 densityIndex: $densityIndex, oldDensityIndex:$oldDensityIndex"
        )
        // Density is forced only when the index changes and density is positive. A different
        // density with the same index is not applied.
        if (oldDensityIndex != densityIndex) {
            Settings.System.putInt(
                context.getContentResolver(),
                "display_density_index_manual",
                densityIndex
            )
            if (density > 0) {
                try {
                    // Forces the density on the default display for the current user, with the id
                    // from the wrapper UserHandle. A RemoteException, or a NoSuchMethodError on
                    // builds without this method, is logged and the font step still runs.
                    val wms = OplusWindowManager()
                    wms.setForcedDisplayDensityForUser(
                        Display.DEFAULT_DISPLAY, density,
                        UserHandle.myUserId()
                    )
                } catch (e: RemoteException) {
                    SceneLog.logErrorWithTag(
                        "SimpleModeUtil",
                        "RemoteException when setting display density: " + e.message
                    )
                } catch (e: NoSuchMethodError) {
                    SceneLog.logErrorWithTag(
                        "SimpleModeUtil",
                        "NoSuchMethodError when setting display density: " + e.message
                    )
                }
            }
        }
        val oldFontSize = Settings.System.getFloat(
            context.getContentResolver(),
            "font_scale", -1.0f
        )
        SceneLog.logDebugWithTag(
            "SimpleModeUtil",
            "setItemsOs15 fontSize: $fontsize, oldFontSize:$oldFontSize"
        )
        // An exact float comparison. The -1.0 default guarantees a write when font_scale is unset.
        if (oldFontSize != fontsize) {
            Settings.System.putFloat(
                context.getContentResolver(),
                "font_scale", fontsize
            )
        }
        // 以下兼容 os14
    } else if (DisplayUtils.isNewOplusOs()) {
        // Same logic as the Os15 branch. android.provider.Settings is the same class that is
        // imported as Settings.
        val oldNavigationBarState = android.provider.Settings.Secure.getInt(
            context.getContentResolver(),
            "hide_navigationbar_enable", -1
        )
        SceneLog.logDebugWithTag(
            "SimpleModeUtil",
            "setItemsOs14 navigationBarState: $navigationBarState, oldNavigationBarState:$oldNavigationBarState"
        )
        if (oldNavigationBarState != navigationBarState) {
            android.provider.Settings.Secure.putInt(
                context.getContentResolver(),
                "hide_navigationbar_enable", navigationBarState
            )
        }
        val oldDensityIndex = android.provider.Settings.System.getInt(
            context.getContentResolver(),
            "display_density_index_manual", -1
        )
        SceneLog.logDebugWithTag(
            "SimpleModeUtil",
            "setItemsOs14 densityIndex: $densityIndex, oldDensityIndex:$oldDensityIndex"
        )
        if (oldDensityIndex != densityIndex) {
            android.provider.Settings.System.putInt(
                context.getContentResolver(),
                "display_density_index_manual",
                densityIndex
            )
            if (density > 0) {
                try {
                    val wms = OplusWindowManager()
                    wms.setForcedDisplayDensityForUser(
                        Display.DEFAULT_DISPLAY, density,
                        UserHandle.myUserId()
                    )
                } catch (e: RemoteException) {
                    SceneLog.logErrorWithTag(
                        "SimpleModeUtil",
                        "RemoteException when setting display density: " + e.message
                    )
                } catch (e: NoSuchMethodError) {
                    SceneLog.logErrorWithTag(
                        "SimpleModeUtil",
                        "NoSuchMethodError when setting display density: " + e.message
                    )
                }
            }
        }
        val oldFontSize = android.provider.Settings.System.getFloat(
            context.getContentResolver(),
            "font_scale", -1.0f
        )
        SceneLog.logDebugWithTag(
            "SimpleModeUtil",
            "setItemsOs14 fontSize: $fontsize, oldFontSize:$oldFontSize"
        )
        if (oldFontSize != fontsize) {
            android.provider.Settings.System.putFloat(
                context.getContentResolver(),
                "font_scale", fontsize
            )
        }
    } else {
        // On this path every value is written with no comparison against the current setting; only
        // a density of 0 is skipped.
        val sdkLevel = Build.VERSION.SDK_INT
        if (sdkLevel >= 32) {
            // The resolver comes from com.oplus.epona.c.a().j rather than from the passed context.
            Settings.System.putFloat(com.oplus.epona.c.a().j.contentResolver, "font_scale", fontsize)
        } else {
            // below 32 the font scale is written through an epona request
            val bundle = Bundle()
            // The bundle carries the setting name and value under SETTINGS_KEY and SETTINGS_VALUE
            // for the Settings.System putFloat request.
            bundle.putString("SETTINGS_KEY", "font_scale")
            bundle.putFloat("SETTINGS_VALUE", fontsize)
            val response =
                com.oplus.epona.c.c(Request("Settings.System", "putFloat", bundle, null, null))
                    .a()
            if (response.a == 1) {
                response.c.getBoolean("result")
            }
        }
        // The platform must be at least SDK 33 and the Oplus SDK at least 34 to use the wrapper
        // UserHandle. Otherwise UserHandleCompat supplies the user id. A density of 0, from
        // applySettings when the index already matched, is never forced.
        if (density > 0 && sdkLevel >= 33 && OplusBuild.VERSION.SDK_VERSION >= 34) {
            try {
                val wms = OplusWindowManager()
                wms.setForcedDisplayDensityForUser(Display.DEFAULT_DISPLAY, density, UserHandle.myUserId())
            } catch (e: RemoteException) {
                SceneLog.logErrorWithTag("SimpleModeUtil", "RemoteException when setting display density: " + e.message)
            } catch (e: NoSuchMethodError) {
                SceneLog.logErrorWithTag("SimpleModeUtil", "NoSuchMethodError when setting display density: " + e.message)
            }
        } else if (density > 0) {
            try {
                val wms = OplusWindowManager()
                wms.setForcedDisplayDensityForUser(
                    Display.DEFAULT_DISPLAY, density, UserHandleCompat.myUserId()
                )
            } catch (e: RemoteException) {
                SceneLog.logErrorWithTag("SimpleModeUtil", "RemoteException when setting display density: " + e.message)
            } catch (e: NoSuchMethodError) {
                SceneLog.logErrorWithTag("SimpleModeUtil", "NoSuchMethodError when setting display density: " + e.message)
            }
        }
        // Written through the proxies after the density step and without comparing to current
        // values. On this path the navigation bar is written last, while the other paths write it
        // first.
        SystemSettingsProxy.putSystemInt("display_density_index_manual", densityIndex)
        SettingsValueProxy.putSecureInt("hide_navigationbar_enable", navigationBarState)
    }
}
}
