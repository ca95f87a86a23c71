/*
 * The neutral button clears the shared flag before dismissing, so the dismiss listener skips the
 * second dialog. It then clears dialogShown and finishes the activity.
 */
package app.scenemode.ui

import android.content.DialogInterface
import com.coloros.scenemode.view.SimpleModeExitDialogActivity
import kotlin.jvm.internal.Ref

class ExitDialogNeutralListener(
    private val host: SimpleModeExitDialogActivity,
    private val confirmed: Ref.BooleanRef
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        confirmed.element = false
        host.firstDialog?.dismiss()
        host.dialogShown = false
        host.finish()
    }
}
