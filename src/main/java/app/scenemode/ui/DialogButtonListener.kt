/*
 * Handles dialog buttons, with mode choosing the host activity and the reaction; the activity is
 * cast to the type each mode expects, so pairing a mode with another activity type throws
 * ClassCastException.
 */
package app.scenemode.ui

import android.content.DialogInterface

internal class DialogButtonListener(
    private val activity: android.app.Activity,
    private val mode: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int,
    ) {
        when (mode) {
            0 -> {
                val showDialogActivity = activity as com.coloros.scenemode.view.ShowDialogActivity
                showDialogActivity.finish()
                // Passing 0, 0 removes the exit animation so the dialog activity disappears at
                // once.
                showDialogActivity.overridePendingTransition(0, 0)
            }
            1 -> {
                val webViewActivity = activity as com.coloros.scenemode.view.WebViewActivity
                val preferences =
                    webViewActivity.preferences
                // Consent is stored under key_agree_internet; if preferences is null nothing is
                // saved, but the dialog is still dismissed and the permissions are still
                // requested.
                preferences
                    ?.edit()
                    ?.putBoolean(
                        "key_agree_internet",
                        true,
                    )?.apply()
                webViewActivity.dialog?.dismiss()
                webViewActivity.ensurePermissions(webViewActivity.permissions)
            }
            else -> {
                (
                    activity as com.coloros.shortcut.SeedingRouterActivity
                ).dialog
                    ?.dismiss()
            }
        }
    }
}
