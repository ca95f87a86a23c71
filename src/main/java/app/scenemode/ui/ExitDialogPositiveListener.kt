/*
 * The positive button sets the shared flag that ExitDialogDismissListener checks before building
 * the second dialog. Unlike the neutral button, it does not finish the activity.
 */
package app.scenemode.ui

import android.content.DialogInterface
import com.coloros.scenemode.view.SimpleModeExitDialogActivity
import kotlin.jvm.internal.Ref

class ExitDialogPositiveListener(
    private val host: SimpleModeExitDialogActivity,
    private val confirmed: Ref.BooleanRef
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        host.firstDialog?.dismiss()
        confirmed.element = true
        host.dialogShown = false
    }
}
