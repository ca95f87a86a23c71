/*
 * Restores simple mode from the serialized text made on the backup side. restoreData checks its
 * input, skips fold screens and deserializes the text through parserRestoreData. It then records
 * the font, density and control center values and switches simple mode to the saved state; when a
 * card was saved, it stores it and refreshes card data. It returns true on success or skip, and
 * false on bad input, a parse failure or any error thrown during the restore.
 */
package com.coloros.scenemode.backuprestore

import android.content.Context
import android.text.TextUtils
import android.util.Log

import androidx.preference.PreferenceManager

import app.seeding.SeedlingCardUpdater

import app.cardinfo.CardInfoProvider

import com.coloros.scenemode.simplemode.SimplemodeApplication

import serializer.BackupSerializer

import app.simplemode.SimpleModeUtil

import app.scenemode.SceneLog

class SimpleModeRestoreHelper {
    /**
     * Any deserialization error, including a result of another type failing the cast, is logged
     * and turned into null.
     */
    fun parserRestoreData(backupRestore: String?): SimpleModeBackupItem? {
        try {
            return BackupSerializer().deserialize(backupRestore) as SimpleModeBackupItem
        } catch (throwable: Throwable) {
            Log.e(TAG, "parserRestoreData error", throwable)
        }
        return null
    }

    fun restoreData(backupRestore: String?, context: Context?): Boolean {
        if (TextUtils.isEmpty(backupRestore)) {
            SceneLog.logDebugWithTag(TAG, "restoreSimpleModeData invalid param")
            return false
        }
        // A null context ends the restore with false before anything is parsed; a fold screen, where
        // restoring is skipped on purpose, ends it with true.
        if (context == null) {
            return false
        }
        if (SimplemodeApplication.AppHelper.isFoldScreen(context)) {
            SceneLog.logDebugWithTag(TAG, "restoreData isFoldScreen return")
            return true
        }
        try {
            val item = parserRestoreData(backupRestore)
            if (item == null) {
                SceneLog.logDebugWithTag(TAG, "restore simpleModeBackupData simpleModeBackupItem is null")
                return false
            }
            val simpleModeEnable = item.simpleModeEnable
            val fontSize: Float = item.fontSize
            val densitySize: Int = item.densitySize
            val densityIndex: Int = item.densityIndex
            // An empty string matches what the backup side writes when no control center value
            // existed.
            var controlCenter: String = item.controlCenter ?: ""
            SceneLog.logDebugWithTag(TAG, "restoreData : fontSize :" + fontSize.toString() + "  densitySize:" + densitySize + " densityIndex: " + densityIndex)
            SimpleModeUtil.recordItems(context, fontSize, densitySize, densityIndex, controlCenter)
            SimpleModeUtil.setSimpleModeEnabled(context, simpleModeEnable, true, false)
            SceneLog.logDebugWithTag(TAG, "restoreSimpleModeData card " + item.card)
            if (!item.card.isNullOrEmpty()) {
                // commit writes synchronously, so the card is stored before the card data is
                // refreshed.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("card", item.card).commit()
                SeedlingCardUpdater.updateAllCardData(context, CardInfoProvider.getCardInfo(context))
            }
        } catch (throwable: Throwable) {
            Log.e(TAG, "restoreSimpleModeData error", throwable)
            return false
        }
        return true
    }

    companion object {
        private const val TAG = "SimpleModeRestoreHelper"
    }
}
