/*
 * When a dialog closes, clears ShowDialogActivity's matching dialog field so that no stale
 * reference remains: mode 0 handles the wait dialog and every other mode handles the exit dialog.
 */
package app.scenemode.ui

import android.content.DialogInterface
import app.scenemode.LockKeyInterceptor

internal class DialogDismissListener(
    private val activity: com.coloros.scenemode.view.ShowDialogActivity,
    private val mode: Int,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        when (mode) {
            0 -> {
                // The application context is used rather than the activity, which may already be
                // finishing.
                LockKeyInterceptor.setKeyInterceptor(
                    0,
                    com.coloros.scenemode.simplemode.SimplemodeApplication
                        .AppHelper.getContext()
                        .applicationContext,
                )
                activity.waitDialog = null
            }
            else -> activity.exitDialog = null
        }
    }
}
