/*
 * On cancel, clears the shared confirmed flag and the host's dialogShown flag, then finishes the
 * exit-dialog activity.
 */
package app.scenemode.ui

import android.content.DialogInterface
import com.coloros.scenemode.view.SimpleModeExitDialogActivity
import kotlin.jvm.internal.Ref

class ExitDialogCancelListener(
    private val host: SimpleModeExitDialogActivity,
    private val confirmed: Ref.BooleanRef
) : DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {
        confirmed.element = false
        host.dialogShown = false
        host.finish()
    }
}
