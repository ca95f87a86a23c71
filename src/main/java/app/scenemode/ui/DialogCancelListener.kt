/*
 * When its dialog is cancelled, finishes ShowDialogActivity with no exit animation and without
 * calling setResult.
 */
package app.scenemode.ui

import android.content.DialogInterface

internal class DialogCancelListener(
    private val activity: com.coloros.scenemode.view.ShowDialogActivity,
) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        activity.finish()
        activity.overridePendingTransition(0, 0)
    }
}
