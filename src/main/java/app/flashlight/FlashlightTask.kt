/*
 * Keeps one shared instance that switches the back camera torch and follows its state.
 * registerTorchCallback stores the context and CameraManager and attaches a TorchCallback on a
 * dedicated handler thread. execute only asks the camera service to change the torch. The callback
 * that follows is filtered to the camera picked by findFlashCameraId, then writes the state into
 * FunctionSpecManager and refreshes the cards through the stored context, so card refreshes depend
 * on registerTorchCallback having run first.
 */
package app.flashlight

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import app.cardinfo.CardInfoProvider
import app.scenemode.SceneLog.logDebugWithTag
import app.scenemode.SceneLog.logErrorWithTag
import app.seeding.SeedlingCardUpdater
import com.coloros.shortcut.FunctionSpecManager

/**
 * Flashlight execute task
 */
class FlashlightTask {

    /**
     * Both getInstance entry points resolve to the same instance, created by a synchronized lazy
     * on first use.
     */
    object Holder {
        @JvmStatic
        fun getInstance(): FlashlightTask {
            return instance.value
        }
    }

    /**
     * Set only after a registration attempt finishes without throwing, so a failed attempt is
     * retried on the next call and repeated calls do not register twice.
     */
    private var torchRegistered = false
    /**
     * Replaced on every registerTorchCallback call, even when already registered;
     * dispatchTorchState reads it to refresh cards.
     */
    private var context: Context? = null
    private var cameraManager: CameraManager? = null
    // One thread serves every registration, so registering again starts no further thread.
    private val handler by lazy { Handler(HandlerThread("IO-handler").apply { start() }.looper) }

    /**
     * Register torch callback to get flashlight state
     *
     * @param context Context
     */
    fun registerTorchCallback(context: Context) {
        logDebugWithTag(TAG, "registerTorchCallback->sTorchRegistered:$torchRegistered")
        this.context = context
        if (!torchRegistered) {
            runCatching {
                cameraManager = context.getSystemService(CameraManager::class.java)?.apply {
                    registerTorchCallback(torchCallback, handler)
                }
                torchRegistered = true
                logDebugWithTag(TAG, "registerTorchCallback->success")
            }.onFailure {
                logDebugWithTag(TAG, "registerTorchCallback error")
            }
        }
    }

    /**
     * UnRegister torch callback
     *
     * @param context Context
     */
    fun unregisterTorchCallback(context: Context) {
        logDebugWithTag(TAG, "unregisterTorchCallback")
        if (torchRegistered) {
            runCatching {
                // Unregisters through the CameraManager of the given context, not the stored one;
                // the flag is cleared only if this does not throw.
                context.getSystemService(CameraManager::class.java)
                    ?.unregisterTorchCallback(torchCallback)
                torchRegistered = false
            }.onFailure { logDebugWithTag(TAG, "unregisterTorchCallback error") }
        }
    }

    /**
     * Turns the torch of the back camera with a flash on or off. The torch callback then keeps the shared
     * state and the cards current.
     */
    fun execute(context: Context, enable: Boolean) {
        runCatching {
            // Does nothing when the device has no back camera with a flash; camera access errors
            // are logged, not thrown.
            context.getSystemService(CameraManager::class.java)?.let { manager ->
                findFlashCameraId(manager)?.let { manager.setTorchMode(it, enable) }
            }
        }.onFailure { logErrorWithTag(TAG, "Flashlight execute error, ${it.message}") }
    }

    private val torchCallback = object : CameraManager.TorchCallback() {
        override fun onTorchModeChanged(cameraId: String, enabled: Boolean) {
            super.onTorchModeChanged(cameraId, enabled)
            logDebugWithTag(TAG, "onTorchModeChanged cameraId:$cameraId enabled:$enabled")
            runCatching {
                // The callback reports changes on every camera, so only the flash camera chosen by
                // findFlashCameraId passes; TextUtils.equals counts a null id as not matching a
                // real one.
                if (TextUtils.equals(
                        cameraManager?.let { findFlashCameraId(it) },
                        cameraId
                    )
                ) {
                    dispatchTorchState(this@FlashlightTask, enabled)
                }
            }.onFailure {
                logErrorWithTag(TAG, "Flashlight execute error, ${it.message}")
            }
        }
    }

    companion object {
        private const val TAG = "FlashlightTask"

        private val instance = lazy { FlashlightTask() }

        @JvmStatic
        fun getInstance(): FlashlightTask = Holder.getInstance()

        @JvmStatic
        @Throws(CameraAccessException::class)
        fun findFlashCameraId(cameraManager: CameraManager): String? {
            // The first back-facing camera that reports a flash unit wins, in the order of
            // cameraIdList; front and external cameras are skipped.
            for (id in cameraManager.cameraIdList.filterNotNull()) {
                val characteristics = cameraManager.getCameraCharacteristics(id)
                val flashInfoAvailable =
                    characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
                val lensDirection = characteristics.get(CameraCharacteristics.LENS_FACING)
                if (flashInfoAvailable == true && lensDirection != null &&
                    lensDirection == CameraCharacteristics.LENS_FACING_BACK
                ) {
                    logDebugWithTag(TAG, "getCameraId = $id")
                    return id
                }
            }
            return null
        }

        private fun dispatchTorchState(task: FlashlightTask, enabled: Boolean) {
            logDebugWithTag(TAG, "onTorchModeChanged enabled= $enabled")
            // Cards are rebuilt only when the stored state differs, so a repeated callback with
            // the same value triggers no card update.
            if (enabled != FunctionSpecManager.getInstance().enabled) {
                FunctionSpecManager.getInstance().enabled = enabled
                task.context?.let { context ->
                    SeedlingCardUpdater.updateAllCardData(context, CardInfoProvider.getCardData(context))
                }
            }
            FunctionSpecManager.getInstance().enabled = enabled
        }
    }
}
