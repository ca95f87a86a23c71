package app.seeding

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.scenemode.SceneLog
import com.coloros.shortcut.SeedingRouterActivity

/**
 * Opens the market details page of [packageName], preferring the installed market app,
 * then dismisses the dialog of [activity].
 */
class MarketLinkListener(private val activity: SeedingRouterActivity, private val context: Context, private val packageName: String) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        SceneLog.logDebugWithTag("FunctionSpecManager", "makeMarkIntent: ")
        Intent("android.intent.action.VIEW", Uri.parse(String.format("market://details?id=%s&caller=%s", packageName, context.packageName))).also { intent ->
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // getApplicationInfo throws NameNotFoundException for an absent package, so each
            // lookup serves as an install check. The second market is probed only when the first
            // throws.
            context.packageManager?.run {
                try {
                    getApplicationInfo("com.oppo.market", 0)
                    intent.setPackage("com.oppo.market")
                } catch (oppoMissing: PackageManager.NameNotFoundException) {
                    try {
                        getApplicationInfo("com.heytap.market", 0)
                        intent.setPackage("com.heytap.market")
                    } catch (heytapMissing: PackageManager.NameNotFoundException) {
                        // With neither market found, the intent has no package and is still
                        // started, so the system picks the handler.
                        SceneLog.logErrorWithTag("FunctionSpecManager", "Cannot find app market.")
                    }
                }
            }
            context.startActivity(intent)
            activity.dialog?.dismiss()
        }
    }
}
