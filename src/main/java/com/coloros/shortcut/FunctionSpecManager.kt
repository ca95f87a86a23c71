/*
 * Routes shortcut-card requests to other apps. jumpByType sends card types 1, 2 and 5 to one of
 * three WeChat routes, and jumpAlipay opens a given URI with a VIEW intent. One WeChat route
 * starts the com.tencent.mm launcher through startActivitySafe. The other two build OpenSDK
 * requests and check wxAppSupportAPI against fixed thresholds first. The calls that start
 * activities or send SDK requests are wrapped so their failures are logged, not thrown.
 * InstanceHolder lazily creates one shared instance, whose only state is the enabled flag.
 */
package com.coloros.shortcut

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.JumpToOfflinePay
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import controlcenter.ControlCenterManager
import app.scenemode.SceneLog

internal class FunctionSpecManager {

    companion object {
        private val TAG: String = "FunctionSpecManager"

        fun getInstance(): FunctionSpecManager = InstanceHolder.getInstance()

        /**
         * Any card type other than 1, 2 or 5 falls through the when with no effect and no log.
         * Type 1 also logs the context before opening the launcher.
         */
        fun jumpByType(cardType: Int, context: Context) {
            when (cardType) {
                1 -> {
                    SceneLog.logDebugWithTag(TAG, "context = $context")
                    jumpWxAppRouter(context)
                }

                2 -> jumpWxPayRouter(context)
                5 -> jumpWxMiniProgramRouter(context)
            }
        }

        /**
         * A null uri still builds and starts the intent. Any failure, such as no activity handling
         * the URI, is caught and logged without the throwable. NEW_TASK lets a non-Activity
         * context start it. CLEAR_TOP clears activities above an existing instance of the target
         * in its task.
         */
        fun jumpAlipay(context: Context, uri: Uri?) {
            kotlin.runCatching {
                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                }
                context.startActivity(intent)
            }.onFailure { throwable ->
                SceneLog.logError("jumpAlipay error")
            }
        }

        /**
         * Targets LauncherUI in com.tencent.mm explicitly by component. NEW_TASK is set here so
         * startActivitySafe's flag check passes for non-Activity contexts. A null context skips
         * the launch entirely.
         */
        private fun jumpWxAppRouter(context: Context?) {
            val intent = Intent("android.intent.action.VIEW").apply {
                component = ComponentName(
                    "com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI"
                )
                putExtra("LauncherUI.From.Scaner.Shortcut", true)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            context?.startActivitySafe(intent)
        }

        /**
         * The offline-pay request is sent only when the installed app reports a wxAppSupportAPI at
         * or above the fixed threshold; below it only a debug log is written. createWXAPI and the
         * wxAppSupportAPI read sit outside runCatching, so an exception there reaches the caller.
         */
        private fun jumpWxPayRouter(context: Context?) {
            val service: IWXAPI = WXAPIFactory.createWXAPI(
                context,
                "YOUR_WECHAT_APP_ID",
                false
            )
            val wxSdkVersion: Int = service.wxAppSupportAPI
            val pay: JumpToOfflinePay.Req = JumpToOfflinePay.Req()
            SceneLog.logDebugWithTag(
                TAG, "jump wxSdkVersion：" +
                        "$wxSdkVersion Build.OFFLINE_PAY_SDK_INT:" + "620823808"
            )
            //Build.OFFLINE_PAY_SDK_INT大于等于 620823808 时跳转
            if (wxSdkVersion >= 620823808) {
                kotlin.runCatching {
                    service.sendReq(pay)
                }.onFailure { throwable ->
                    SceneLog.logErrorWithTag(TAG, "jumpWxPayRouter error")
                }
            } else {
                SceneLog.logDebugWithTag(TAG, "jumpWxPayRouter failed")
            }
        }

        /**
         * 跳转微信小程序，版本不满足时仅记录日志，仍会发起跳转
         */
        private fun jumpWxMiniProgramRouter(context: Context?) {
            val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false)
            // An exception while reading wxAppSupportAPI is logged, and getOrDefault(false) treats
            // it as unsupported.
            val miniProgramSupported = kotlin.runCatching {
                val isSupported = api.wxAppSupportAPI >= 620757000
                SceneLog.logDebugWithTag(TAG, "miniProgramSupported isSupported $isSupported")
                isSupported
            }.onFailure {
                SceneLog.logErrorWithTag(TAG, "miniProgramSupported error")
            }.getOrDefault(false)

            if (!miniProgramSupported) {
                SceneLog.logDebugWithTag(TAG, "jumpWxMiniProgramRouter miniProgramSupported false")
            }
            // Building and sending share one runCatching, so a failure in either is logged and
            // swallowed.
            kotlin.runCatching {
                val req = WXLaunchMiniProgram.Req()
                req.userName = "YOUR_MINI_PROGRAM_ID"
                req.path = "pages/qrcode/index?noback=1"
                req.extData = ""
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                api.sendReq(req)
            }.onFailure {
                SceneLog.logErrorWithTag(TAG, "sendReq error ")
            }

        }

        /**
         * Returns the package's uid from PackageManager. A null context or package name throws
         * through !!, and the Throwable catch turns that into 0, the same as an unknown package.
         * Callers therefore see 0 for every failure.
         */
        fun getUidFromPkg(context: Context?, pkgName: String?): Int {
            SceneLog.logDebugWithTag(TAG, "getUidFromPkg: ")
            try {
                return context!!.packageManager.getApplicationInfo(pkgName!!, 0).uid
            } catch (e: Throwable) {
                SceneLog.logErrorWithTag(TAG, "getUidFromPkg Exception $pkgName")
                return 0
            }
        }

        /**
         * Called only from startActivitySafe with the caller's own context. So the uid and package
         * passed to ControlCenterManager.handleApp are this app's, not the launch target's. A null
         * context is logged, an empty package name returns silently, and handleApp failures are
         * logged.
         */
        private fun handleAppFromControlCenter(context: Context?) {
            if (context == null) {
                SceneLog.logErrorWithTag(
                    TAG,
                    "handleAppFromControlCenter context is null"
                )
                return
            }
            val pkgName: String? = context.packageName
            if (pkgName.isNullOrEmpty()) {
                return
            }
            val ccManager = ControlCenterManager()
            try {
                ccManager.handleApp(getUidFromPkg(context, pkgName), pkgName)
            } catch (ex: Throwable) {
                SceneLog.logErrorWithTag(TAG, "handleAppFromControlCenter")
            }
        }

        /**
         * Returns false without launching when a non-Activity context lacks
         * FLAG_ACTIVITY_NEW_TASK, because the platform rejects such a start. Otherwise it calls
         * handleAppFromControlCenter first, then starts the activity; any exception yields false.
         * A null receiver with NEW_TASK passes the check and returns true without starting
         * anything, because of the safe call.
         */
        private fun Context?.startActivitySafe(intent: Intent): Boolean {
            SceneLog.logDebugWithTag(TAG, "startActivitySafe: $this, $intent")
            if (this !is Activity && (intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK) == 0) {
                SceneLog.logErrorWithTag(
                    TAG,
                    "Calling startActivity() from outside of an Activity context requires the FLAG_ACTIVITY_NEW_TASK flag"
                )
                return false
            }
            return kotlin.runCatching {
                handleAppFromControlCenter(this)
                this?.startActivity(intent)
                true
            }.onFailure { e ->
                SceneLog.logDebugWithTag(TAG, "${e.message}, $intent")
            }.getOrDefault(false)
        }
    }

    /**
     * Lazily creates the shared FunctionSpecManager using a double-checked lock on the class
     * object. The companion getInstance delegates here, and SeedingRouterActivity calls it
     * directly.
     */
    object InstanceHolder {
        private var functionSpecManager: FunctionSpecManager? = null

        fun getInstance(): FunctionSpecManager {
            if (functionSpecManager == null) {
                synchronized(FunctionSpecManager::class.java) {
                    if (functionSpecManager == null) {
                        functionSpecManager = FunctionSpecManager()
                    }
                }
            }
            return functionSpecManager!!
        }
    }

    /**
     * Starts false. For card type 4, SeedingRouterActivity passes its negation to
     * FlashlightTask.execute.
     */
    var enabled: Boolean = false
}
