/*
 * Backup and restore plugin service that adds a debug log on creation, then defers to the SDK base
 * class.
 */
package com.coloros.scenemode.backuprestore

import com.oplus.backup.sdk.component.BRPluginService

import app.scenemode.SceneLog

class SimpleModeBRPluginService : BRPluginService() {
    override fun onCreate() {
        SceneLog.logDebugWithTag(TAG, "onCreate")
        super.onCreate()
    }

    companion object {
        const val TAG = "SimpleModeBRPluginService"
    }
}
