/*
 * Turns string ids into drawable resources and localized card names, and checks whether an app
 * package is installed. The two lookups are plain `when` tables that need no shared state or call
 * order. The install check logs any lookup failure instead of passing it on.
 */
package app.cards

import android.content.Context
import app.scenemode.SceneLog

object CardUtils {
    /**
     * Unknown or null ids give -1 instead of a resource id. For example, "sdt" gives
     * R.drawable.sdt and "abc" gives -1.
     */
    @JvmStatic
    fun getCardIconRes(iconId: String?) = when(iconId) {
        "pmgx" -> R.drawable.pmgx
        "sdt" -> R.drawable.sdt
        "wxccm" -> R.drawable.wxccm
        "wxfkm" -> R.drawable.wxfkm
        "wxsys" -> R.drawable.wxsys
        "zfbccm" -> R.drawable.zfbccm
        "zfbfkm" -> R.drawable.zfbfkm
        "zfbsys" -> R.drawable.zfbsys
        else -> -1
    }

    /**
     * Unknown ids give an empty string rather than throwing. Names are read through the context's
     * resources, so they follow its configuration.
     */
    @JvmStatic
    fun getCardName(context: Context, cardNameId: String) = when(cardNameId) {
        "alipay_scan" -> context.resources.getString(R.string.card_name_alipay_scan)
        "alipay_payment_code" -> context.resources.getString(R.string.card_name_alipay_payment_code)
        "alipay_ride_code" -> context.resources.getString(R.string.card_name_alipay_ride_code)
        "wx_payment_code" -> context.resources.getString(R.string.card_name_wx_payment_code)
        "wx_ride_code" -> context.resources.getString(R.string.card_name_wx_ride_code)
        "wx_scan" -> context.resources.getString(R.string.card_name_wx_scan)
        "screen_sharing" -> context.resources.getString(R.string.card_name_screen_sharing)
        "flashlight" -> context.resources.getString(R.string.card_name_flashlight)
        else -> ""
    }

    @JvmStatic
    fun isAppInstalled(
        context: Context,
        packageName: String?
    ): Boolean {
        // getPackageInfo throws when the package is not installed
        val packageInfo = runCatching { context.packageManager.getPackageInfo(packageName, 0) }
        // The failure is only logged under the tag "CommonUtils" and is not rethrown.
        packageInfo.exceptionOrNull()?.let {
            SceneLog.logErrorWithTag("CommonUtils", "isAppInstalled failure: $it")
        }
        // Any exception from the lookup makes the result false.
        return packageInfo.getOrNull() != null
    }
}
