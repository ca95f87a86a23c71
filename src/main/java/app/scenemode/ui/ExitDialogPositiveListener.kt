package app.scenemode.ui

import android.content.DialogInterface
import com.coloros.scenemode.view.SimpleModeExitDialogActivity
import kotlin.jvm.internal.Ref

class ExitDialogPositiveListener(
    private val activity: SimpleModeExitDialogActivity,
    private val isNeutralButton: Ref.BooleanRef
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val host = activity
        val neutralFlag = isNeutralButton
        host.firstDialog?.dismiss()
        // True here is the only path that makes ExitDialogDismissListener open the second dialog.
        neutralFlag.element = true
        host.dialogShown = false
    }
}
