/*
 * Backup side of the simple mode plugin, driven by the backup SDK through its lifecycle callbacks.
 * onCreate stores the context, engine config and handler. onPreview marks success early, onPrepare
 * builds the backup text and the target file path, and onBackup writes that text and reports full
 * progress. onDestroy turns the success and cancel flags into the result bundle. The cancel flag
 * is set by onCancel and cleared by onContinue or onCreate, and it decides both whether data is
 * written and how the result is reported.
 */
package com.coloros.scenemode.backuprestore

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log

import com.oplus.backup.sdk.common.host.BREngineConfig
import com.oplus.backup.sdk.component.BRPluginHandler
import com.oplus.backup.sdk.component.plugin.BackupPlugin
import com.oplus.backup.sdk.host.listener.ProgressHelper

import java.io.BufferedWriter
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter

import app.scenemode.SceneLog

class SimpleModeBackupPlugin : BackupPlugin() {
    private var mBRPluginHandler: BRPluginHandler? = null
    private var mBackupConfig: BREngineConfig? = null
    private var mBackupPath: String? = null
    private var mBackupSuccess = false
    private var mContext: Context? = null
    private var mIsCancel = false
    private var mSimpleModeBackupData: String? = null
    private val mMaxCount = DEFAULT_COUNT
    /**
     * Starts at 1, like the maximum, so onDestroy reports one of one items completed even when
     * onBackup never runs.
     */
    private var mCompletedCount = DEFAULT_COUNT
    /**
     * Holds the last IOException message, sent with a failed result from onDestroy.
     */
    private var errorDesc = ""

    private fun handleFailed(errorDesc: String) {
        this.errorDesc = errorDesc
    }

    override fun onContinue(bundle: Bundle) {
        mIsCancel = false
        SceneLog.logDebugWithTag(TAG, "onContinue")
    }

    override fun onCancel(bundle: Bundle) {
        mIsCancel = true
        SceneLog.logDebugWithTag(TAG, "onCancel")
    }

    /**
     * Example: a written backup with no cancel gives 1. Any cancel gives 3, even after a
     * successful write. A failed write gives 2, plus fail_reason 100 and the saved description.
     */
    override fun onDestroy(bundle: Bundle): Bundle {
        SceneLog.logDebugWithTag(TAG, "onDestroy")
        val result = Bundle()
        // 1: success, 3: cancelled by user, 2: failed
        val resultCode = if (mBackupSuccess && !mIsCancel) 1 else if (mIsCancel) 3 else 2
        ProgressHelper.putBRResult(result, resultCode)
        if (resultCode == 2) {
            result.putInt(BR_ERROR_CODE, BR_CODE)
            result.putString(BR_ERROR_DESC, this.errorDesc)
        }
        ProgressHelper.putMaxCount(result, mMaxCount)
        ProgressHelper.putCompletedCount(result, mCompletedCount)
        // Success is cleared, so a later run has to be marked successful again by onPreview or
        // onBackup.
        mBackupSuccess = false
        SceneLog.logDebugWithTag(TAG, "onDestroy: $resultCode")
        return result
    }

    /**
     * Needs onCreate to have run first, since the context is forced non-null; the path is only set
     * when a config was given.
     */
    @Throws(Settings.SettingNotFoundException::class)
    override fun onPrepare(bundle: Bundle): Bundle {
        mSimpleModeBackupData = SimpleModeBackupHelper().getBackupData(mContext!!)
        SceneLog.logDebugWithTag(TAG, "onPrepare mSimpleModeBackupData:" + mSimpleModeBackupData)
        val backupConfig = mBackupConfig
        if (backupConfig != null) {
            mBackupPath = backupConfig.backupRootPath + File.separator + BackupRestoreConstants.BACKUP_FOLDER + File.separator + BackupRestoreConstants.BACKUP_FILE
        }
        SceneLog.logDebugWithTag(TAG, "onPrepare")
        val result = Bundle()
        // One item is announced, matching the single file this plugin writes.
        result.putInt("max_count", mMaxCount)
        return result
    }

    override fun onPreview(bundle: Bundle): Bundle {
        SceneLog.logDebugWithTag(TAG, "onPreview")
        val previewBundle = Bundle()
        previewBundle.putInt("max_count", DEFAULT_COUNT)
        // Success is marked here in advance, so onDestroy reports success even if onBackup never
        // runs, unless the backup was cancelled.
        mBackupSuccess = true
        return previewBundle
    }

    override fun onBackup(bundle: Bundle) {
        SceneLog.logDebugWithTag(TAG, "onBackup")
        var writer: BufferedWriter? = null
        try {
            // Opens the file at the path built in onPrepare; an IOException here lands in the
            // failure branch below.
            val fileDescriptor: FileDescriptor = getFileDescriptor(mBackupPath)
            writer = BufferedWriter(
                OutputStreamWriter(
                    FileOutputStream(fileDescriptor),
                    "UTF-8"
                )
            )
            // Empty data or a cancel skips the write, yet the backup is still marked successful
            // below; onDestroy reports a cancel as cancelled.
            if (!TextUtils.isEmpty(mSimpleModeBackupData)) {
                if (!mIsCancel) {
                    writer.write(mSimpleModeBackupData)
                    writer.flush()
                }
            }
            mBackupSuccess = true
            try {
                writer.close()
            } catch (e: IOException) {
                Log.e(TAG, e.message.toString())
            }
        } catch (e: IOException) {
            mBackupSuccess = false
            handleFailed(e.message.toString())
            Log.e(TAG, e.message.toString())
            if (writer != null) {
                try {
                    writer.close()
                } catch (closeError: IOException) {
                    Log.e(TAG, closeError.message.toString())
                }
            }
        } catch (throwable: Throwable) {
            if (writer != null) {
                try {
                    writer.close()
                } catch (closeError: IOException) {
                    Log.e(TAG, closeError.message.toString())
                }
            }
            throw throwable
        }
        // Progress is reported as complete only after a write attempt that did not throw, through
        // the handler given in onCreate.
        mCompletedCount = mMaxCount
        val progressData = Bundle()
        ProgressHelper.putMaxCount(progressData, mMaxCount)
        ProgressHelper.putCompletedCount(progressData, mCompletedCount)
        if (mBRPluginHandler != null) {
            mBRPluginHandler!!.updateProgress(progressData)
        }
    }

    override fun onCreate(context: Context, brPluginHandler: BRPluginHandler, config: BREngineConfig) {
        super.onCreate(context, brPluginHandler, config)
        mContext = context
        mIsCancel = false
        mBackupConfig = config
        mBRPluginHandler = brPluginHandler
        SceneLog.logDebugWithTag(TAG, "onCreate")
    }

    override fun onPause(bundle: Bundle) {
        SceneLog.logDebugWithTag(TAG, "onPause")
    }

    companion object {
        private const val TAG = "SimpleModeBackupPlugin"
        private const val BR_ERROR_CODE = "fail_reason"
        private const val BR_ERROR_DESC = "fail_description"
        private const val BR_CODE = 100
        private const val DEFAULT_COUNT = 1
    }
}
