/*
 * Handles dialog clicks: mode 0 closes ShowDialogActivity with result 1001 and no transition, and
 * any other mode dismisses the WebViewActivity dialog and finishes that activity.
 */
package app.scenemode.ui

import android.content.DialogInterface

internal class DialogClickListener(
    private val activity: androidx.appcompat.app.AppCompatActivity,
    private val mode: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int,
    ) {
        when (mode) {
            0 -> {
                dialog?.dismiss()
                (activity as com.coloros.scenemode.view.ShowDialogActivity).setResult(1001)
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
            else -> {
                val webViewActivity = activity as com.coloros.scenemode.view.WebViewActivity
                webViewActivity.dialog?.dismiss()
                webViewActivity.finish()
            }
        }
    }
}
