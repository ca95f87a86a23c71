/*
 * Lets the launcher exchange simple-mode state through ContentProvider.call and keeps system
 * settings in step with that state. The query, update, delete and getType paths do nothing, and
 * insert only notifies observers. All real work goes through call, which returns null on fold
 * screens or without a context and otherwise dispatches on the method name. When the launcher's
 * state differs from SimpleModeStateReader's, call stores the new state and applies or recovers
 * settings through changeSettings.
 */
package com.coloros.scenemode.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import com.coloros.scenemode.simplemode.SimplemodeApplication
import app.simplemode.SimpleModeUtil
import app.settingsproxy.SettingsValueProxy
import state.SimpleModeStateReader
import app.provider.SettingsProxy
import app.scenemode.DisplayUtils
import app.scenemode.SceneLog

class SimpleModeProvider : ContentProvider() {
    companion object {
        const val TAG = "SimpleModeProvider"

        const val LAUNCHER_SIMPLE_ENABLED = "launcherSimpleEnabled"

        const val METHOD_NOTIFY_SIMPLE_MODE = "notifySimpleMode"

        const val LAUNCHER_SIMPLE_RESTORE = "launcherSimpleRestore"

        const val SIMPLE_MODE_ENABLED = "enabled"

        const val METHOD_NOTIFY_LAUNCHER_MODE = "notifyLauncherMode"

        const val METHOD_LOAD_FINISHED_LAUNCHER = "loadFinishedLauncher"

        const val METHOD_OTA_NOTIFY_SIMPLE_MODE = "otaNotifySimpleMode"
    }

    override fun onCreate(): Boolean = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    /**
     * Nothing is stored; the call only signals observers of the given uri and returns null.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        context?.contentResolver?.let {
            it.notifyChange(uri, null)
        }
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    /**
     * When enabling, recording the current settings is skipped if isRestore is true, or if
     * settings restore is on while launcher restore is off; the settings are then applied.
     * Example: launcher restore false and settings restore true means apply without recording.
     * When disabling, the recorded settings are recovered.
     */
    private fun changeSettings(enable: Boolean, isRestore: Boolean = false) {
        val sharedPreferences = SimpleModeUtil.getPreferences(context!!)
        val isRestoreSettings: Boolean? = sharedPreferences?.getBoolean(
            "change_simple_mode_restore_settings_enable", false
        )
        val isRestoreLauncher: Boolean? = sharedPreferences?.getBoolean(
            "change_simple_mode_restore_launcher_enable", false
        )
        SceneLog.logDebugWithTag(TAG, "enable : $enable isRestoreLauncher : $isRestoreLauncher" +
                "  isRestoreSettings : $isRestoreSettings")
        if (enable){
            // Settings are not recorded again when only the settings are to be restored
            if (isRestoreLauncher!! || !isRestoreSettings!!) {
                if (!isRestore) {
                    SimpleModeUtil.recordSettings(context!!)
                }
            }
            SimpleModeUtil.applySettings(context!!)
        } else {
            SimpleModeUtil.recoverSettings(context!!)
        }
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        SceneLog.logDebugWithTag(TAG, "call: method = $method context = $context")
        context?.let {
            if (SimplemodeApplication.AppHelper.isFoldScreen(it)) {
                SceneLog.logDebugWithTag(TAG, "call isFoldScreen return")
                return null
            }
            Unit
        } ?: run {
            return null
        }

        when (method) {
            METHOD_NOTIFY_SIMPLE_MODE -> {
                // extras must carry the launcher flag; the stored state counts as enabled only
                // when readState returns 1.
                val enableFromLauncher: Boolean = extras!!.getBoolean(LAUNCHER_SIMPLE_ENABLED)
                val enableFromSimpleMode = SimpleModeStateReader.readState(context!!) == 1
                SceneLog.logDebugWithTag(TAG, "enableFromLauncher : $enableFromLauncher" + "  ")
                SceneLog.logDebugWithTag(TAG, "enableFromSimpleMode : $enableFromSimpleMode" + "  ")
                // Only a mismatch triggers work, so repeating the same state does nothing. The
                // restore flag from extras goes to setSimpleModeEnabled, but changeSettings always
                // gets isRestore false, so settings are recorded whenever the preferences allow.
                if (enableFromLauncher != enableFromSimpleMode) {
                    val isRestore = extras.getBoolean(LAUNCHER_SIMPLE_RESTORE)
                    SimpleModeUtil.setSimpleModeEnabled(context!!, enableFromLauncher, false, isRestore)
                    changeSettings(enableFromLauncher, false)
                }
                return null
            }
            METHOD_NOTIFY_LAUNCHER_MODE -> {
                val enable = SimpleModeStateReader.readState(context!!) == 1
                // Answers with the stored state under the key "enabled".
                return Bundle().also { it.putBoolean(SIMPLE_MODE_ENABLED, enable) }
            }
            METHOD_LOAD_FINISHED_LAUNCHER -> {
                // Reapplies or recovers settings for the current stored state with isRestore true,
                // so no settings are recorded, and returns extras unchanged.
                changeSettings(SimpleModeStateReader.readState(context!!) == 1, true)
                return extras
            }
            METHOD_OTA_NOTIFY_SIMPLE_MODE -> {
                // Missing extras or a missing flag count as disabled. Both the proxy value and the
                // simple_mode_enabled secure setting get 1 or 0, and any failure is only logged.
                val enableFromLauncher = extras?.getBoolean(LAUNCHER_SIMPLE_ENABLED)
                val enable = enableFromLauncher ?: false
                try {
                    SettingsProxy.putSimpleMode(context!!.contentResolver, if (enable) 1 else 0)
                    // Which write path is used depends on DisplayUtils.screenHelper.isNewOplusOs.
                    if (DisplayUtils.screenHelper.isNewOplusOs) {
                        Settings.Secure.putInt(
                            context!!.contentResolver,
                            "simple_mode_enabled",
                            if (enable) 1 else 0
                        )
                    } else {
                        SettingsValueProxy.putSecureInt(
                            "simple_mode_enabled",
                            if (enable) 1 else 0
                        )
                    }
                } catch (e: Exception) {
                    Log.e("SettingsValueProxy", e.message.toString())
                }
                return extras
            }
        }
        // Unrecognised method names fall through to ContentProvider's default handling.
        return super.call(method, arg, extras)
    }
}
