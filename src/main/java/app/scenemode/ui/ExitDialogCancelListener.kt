package app.scenemode.ui

import android.content.DialogInterface
import com.coloros.scenemode.view.SimpleModeExitDialogActivity
import kotlin.jvm.internal.Ref

class ExitDialogCancelListener(
    private val activity: SimpleModeExitDialogActivity,
    private val isNeutralButton: Ref.BooleanRef
) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {
        val neutralFlag = isNeutralButton
        val host = activity
        // Cancelling also dismisses the dialog; false keeps that dismissal from opening the second
        // dialog.
        neutralFlag.element = false
        host.dialogShown = false
        host.finish()
    }
}
