/*
 * Carries the simple mode settings between backup and restore. Each field's BackupField annotation
 * gives the name the serializer uses for it.
 */
package com.coloros.scenemode.backuprestore

import annotations.BackupField

class SimpleModeBackupItem(
    @field:BackupField("mSimpleModeEnable") var simpleModeEnable: Boolean,
    @field:BackupField("mFontSize") var fontSize: Float,
    @field:BackupField("mDensitySize") var densitySize: Int,
    @field:BackupField("mDensityIndex") var densityIndex: Int,
    @field:BackupField("mControlCenter") var controlCenter: String,
    @field:BackupField("mCard") val card: String?
) {
    /**
     * Used for debug logging; the card value is left out of this text.
     */
    override fun toString(): String {
        return (" backup data :mSimpleModeEnable :  " + this.simpleModeEnable + " \n" + "mFontSize :  " + this.fontSize + " \n" + "mDensityIndex : " + this.densityIndex + " \n" + "mDensitySize : " + this.densitySize
                + " \n" + "mControlCenter : " + this.controlCenter)
    }
}
