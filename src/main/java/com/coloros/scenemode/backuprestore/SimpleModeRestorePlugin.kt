/*
 * Restores one backup file through the backup engine's lifecycle callbacks. onCreate stores the
 * context, handler and config, and onPrepare builds the file path from the config's restore root.
 * onRestore reads that file as UTF-8 text, passes non-empty text to SimpleModeRestoreHelper and
 * reports one item of progress. onDestroy turns the shared success and cancel flags into a result
 * code. onCancel and onContinue toggle the cancel flag, which onRestore checks before reading; if
 * onPrepare has not run first, the path is null.
 */
package com.coloros.scenemode.backuprestore

import android.content.Context
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import com.oplus.backup.sdk.common.host.BREngineConfig
import com.oplus.backup.sdk.component.BRPluginHandler
import com.oplus.backup.sdk.component.plugin.RestorePlugin
import com.oplus.backup.sdk.host.listener.ProgressHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import app.scenemode.SceneLog

class SimpleModeRestorePlugin : RestorePlugin() {
    /**
     * The restore always counts as a single item, both in progress updates and in the result
     * bundle.
     */
    private val mMaxCount = 1
    /**
     * Set by onPreview, getContent and the helper's result, read by onDestroy and cleared there.
     */
    private var mBackupSuccess = false
    private var mCompletedCount = 1
    private var mIsCancel = false
    private var mContext: Context? = null
    private var mRestoreConfig: BREngineConfig? = null
    private var mBRPluginHandler: BRPluginHandler? = null
    private var mRestorePath: String? = null
    /**
     * Holds the message of the last exception caught in getContent; it is sent only when the
     * result is 2.
     */
    private var errorDesc = ""

    companion object {
        private const val TAG = "SimpleModeRestorePlugin"
        private const val BR_CODE = 100
        private const val BR_ERROR_CODE = "fail_reason"
        private const val BR_ERROR_DESC = "fail_description"
        /**
         * The max_count that onPrepare and onPreview return.
         */
        private const val DEFAULT_COUNT = 1
    }

    override fun onCreate(context: Context?, brPluginHandler: BRPluginHandler?, config: BREngineConfig) {
        super.onCreate(context, brPluginHandler, config)
        mRestoreConfig = config
        mContext = context
        // Each new session starts uncancelled.
        mIsCancel = false
        mBRPluginHandler = brPluginHandler
        SceneLog.logDebugWithTag(TAG, "onCreate")
    }

    override fun onPrepare(bundle: Bundle?): Bundle {
        mRestoreConfig?.let {
            // For a restore root "/r" this gives "/r/<BACKUP_FOLDER>/<BACKUP_FILE>"; it is left
            // unset when there is no config.
            mRestorePath = it.restoreRootPath + File.separator +
                    BackupRestoreConstants.BACKUP_FOLDER + File.separator +
                    BackupRestoreConstants.BACKUP_FILE
        }
        SceneLog.logDebugWithTag(TAG, "onPrepare")

        return Bundle().apply {
            putInt("max_count", DEFAULT_COUNT)
        }
    }

    override fun onPreview(bundle: Bundle?): Bundle {
        SceneLog.logDebugWithTag(TAG, "onPreview")
        // onDestroy reports success unless a later read or apply step clears this flag.
        mBackupSuccess = true
        return Bundle().apply {
            putInt("max_count", DEFAULT_COUNT)
        }
    }

    override fun onRestore(bundle: Bundle?) {
        SceneLog.logDebugWithTag(TAG, "onRestore")
        // When cancelled, reading is skipped but progress is still reported.
        if (!mIsCancel) {
            val helper = SimpleModeRestoreHelper()
            // getContent sets the flag to true after a full read; for an empty file it stays true,
            // so the restore counts as successful with nothing applied.
            val content = getContent(mRestorePath)
            if (!TextUtils.isEmpty(content)) {
                // A failed parse or apply fails the restore.
                mBackupSuccess = helper.restoreData(content, mContext)
            }
        }
        // Progress always reports 1 of 1, even after a cancel or failure.
        mCompletedCount = mMaxCount
        val message = Bundle().apply {
            ProgressHelper.putMaxCount(this, mMaxCount)
            ProgressHelper.putCompletedCount(this, mCompletedCount)
        }
        mBRPluginHandler?.updateProgress(message)
    }

    override fun onPause(bundle: Bundle?) {
        SceneLog.logDebugWithTag(TAG, "onPause")
    }

    override fun onContinue(bundle: Bundle?) {
        SceneLog.logDebugWithTag(TAG, "onContinue")
        mIsCancel = false
    }

    override fun onCancel(bundle: Bundle?) {
        SceneLog.logDebugWithTag(TAG, "onCancel")
        mIsCancel = true
    }

    override fun onDestroy(bundle: Bundle?): Bundle {
        SceneLog.logDebugWithTag(TAG, "onDestroy")
        // 1 = success, 3 = cancelled, 2 = failed
        val result: Int = when {
            mBackupSuccess && !mIsCancel -> {
                1
            }

            mIsCancel -> {
                3
            }

            else -> {
                2
            }
        }

        val resultBundle = Bundle()
        ProgressHelper.putBRResult(resultBundle, result)
        // Only failures carry fail_reason 100 and the stored description.
        if (result == 2) {
            resultBundle.putInt(BR_ERROR_CODE, BR_CODE)
            resultBundle.putString(BR_ERROR_DESC, errorDesc)
        }
        ProgressHelper.putMaxCount(resultBundle, mMaxCount)
        ProgressHelper.putCompletedCount(resultBundle, mCompletedCount)
        // Cleared so a later session on this instance does not inherit a success.
        mBackupSuccess = false
        SceneLog.logDebugWithTag(TAG, "onDestroy: $result")
        return resultBundle
    }


    /**
     * Returns the file text, or null when one of the caught exceptions occurs.
     */
    private fun getContent(path: String?): String? {
        var backupContent: String? = null
        var byteArrayOutputStream: ByteArrayOutputStream? = null
        var fileInputStream: FileInputStream? = null

        try {
            fileInputStream = FileInputStream(getFileDescriptor(path, ParcelFileDescriptor.MODE_READ_ONLY))
            byteArrayOutputStream = ByteArrayOutputStream()
            val bufferSize = 512
            val byteBuffer = ByteArray(bufferSize)
            var len: Int
            // Reads 512-byte chunks until read returns -1; also assigns len before the comparison.
            while (fileInputStream.read(byteBuffer, 0, bufferSize).also { len = it } != -1) {
                byteArrayOutputStream.write(byteBuffer, 0, len)
            }
            // Success is recorded only after the whole file has been read.
            mBackupSuccess = true
            backupContent = byteArrayOutputStream.toString("utf-8")
        } catch (e: IOException) {
            // A null exception message becomes the string "null" in errorDesc.
            mBackupSuccess = false
            handleFailed(e.message.toString())
            Log.e(TAG, e.message.toString())
        } catch (e: NullPointerException) {
            mBackupSuccess = false
            handleFailed(e.message.toString())
            Log.e(TAG, e.message.toString())
        } catch (e: IndexOutOfBoundsException) {
            mBackupSuccess = false
            handleFailed(e.message.toString())
            Log.e(TAG, e.message.toString())
        } finally {
            // A failure to close is only logged and does not change the result.
            try {
                fileInputStream?.close()
            } catch (e: IOException) {
                Log.e(TAG, e.message.toString())
            }
        }

        return backupContent
    }

    private fun handleFailed(result: String) {
        errorDesc = result
    }
}
