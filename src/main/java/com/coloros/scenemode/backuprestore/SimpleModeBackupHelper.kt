/*
 * Builds the serialized simple mode backup. getBackupData reads the system font scale, control
 * center flag and density index, prefers any values saved in the app's own shared preferences, and
 * packs them with the simple mode state and the stored card into a SimpleModeBackupItem.
 * parserBackupData then serializes that item. Fold screens produce no backup, and a failure inside
 * the main block yields null instead of an exception.
 */
package com.coloros.scenemode.backuprestore

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import android.util.Log
import android.view.WindowManager

import androidx.preference.PreferenceManager

import com.coloros.scenemode.simplemode.SimplemodeApplication

import serializer.BackupSerializer

import state.SimpleModeStateReader

import app.scenemode.DensityUtil
import app.scenemode.SceneLog
import app.scenemode.DisplayUtils.ScreenHelper

class SimpleModeBackupHelper {
    /**
     * Returns the serializer's text, or null after logging when serialization throws.
     */
    private fun parserBackupData(simpleModeBackupItem: SimpleModeBackupItem): String? {
        try {
            return BackupSerializer().serialize(simpleModeBackupItem)
        } catch (throwable: Throwable) {
            Log.e(TAG, "parserBackupData error", throwable)
        }
        return null
    }

    /**
     * A missing font_scale system setting throws here, before the try, so that case reaches the
     * caller instead of returning null.
     */
    @Throws(Settings.SettingNotFoundException::class)
    fun getBackupData(context: Context): String? {
        // Fold screens return null, which leaves the plugin with empty backup data.
        if (SimplemodeApplication.AppHelper.isFoldScreen(context)) {
            SceneLog.logDebugWithTag(TAG, "getBackupData isFoldScreen return")
            return null
        }
        var fontScale = Settings.System.getFloat(context.contentResolver, "font_scale")
        var controlCenterValue: String? = Settings.System.getString(
            context.contentResolver,
            "separate_noti_and_qs_enable"
        )
        // The fallback index is 2 when the screen's default is the large density and 1 otherwise,
        // and it also picks the density that density_size falls back to.
        val systemDensityIndex = Settings.System.getInt(
            context.contentResolver, "display_density_index_manual",
            if (ScreenHelper.isLargeDensityDefault(context)) 2 else 1
        )
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val defaultDensity =
            DensityUtil.getDensityForIndex(context.createDisplayContext(display), systemDensityIndex, true)
        try {
            val sharedPreferences: SharedPreferences = context.getSharedPreferences(
                "SHARED_PREFERENCES_NAME",
                Context.MODE_PRIVATE
            )
            val simpleModeEnable = SimpleModeStateReader.readState(context) == 1
            // Saved preference values win over the live settings; for example, a system scale of
            // 1.15 with no saved font_scale keeps 1.15.
            fontScale = sharedPreferences.getFloat("font_scale", fontScale)
            val densitySize: Int = sharedPreferences.getInt(
                "density_size",
                defaultDensity
            )
            val densityIndex: Int = sharedPreferences.getInt(
                "display_density_index_manual",
                systemDensityIndex
            )
            controlCenterValue = sharedPreferences.getString(
                "separate_noti_and_qs_enable",
                controlCenterValue
            )
            // A null from both the preference and the system setting becomes an empty string,
            // since the item's control center field is non-null.
            if (controlCenterValue == null) {
                controlCenterValue = ""
            }
            SceneLog.logDebugWithTag(
                TAG,
                "controlCenterValue = " + controlCenterValue
            )
            val simpleModeBackupItem = SimpleModeBackupItem(
                simpleModeEnable,
                fontScale,
                densitySize = densitySize,
                densityIndex = densityIndex,
                card = PreferenceManager.getDefaultSharedPreferences(context).getString("card", ""),
                controlCenter = controlCenterValue
            )
            SceneLog.logDebugWithTag(TAG, simpleModeBackupItem.toString())
            return parserBackupData(simpleModeBackupItem)
        } catch (e: Throwable) {
            Log.e(TAG, "getBackupData error", e)
        }
        return null
    }

    companion object {
        private const val TAG = "SimpleModeBackupHelper"
    }
}
