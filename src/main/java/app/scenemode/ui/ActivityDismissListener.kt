/*
 * Handles a dialog dismissal for one of two host activities chosen by kind: kind 0 clears the
 * exit-dialog activity's second dialog reference, and any other kind clears the router activity's
 * dialog and finishes its task.
 */
package app.scenemode.ui

import android.app.Activity
import android.content.DialogInterface
import com.coloros.scenemode.view.SimpleModeExitDialogActivity
import com.coloros.shortcut.SeedingRouterActivity

class ActivityDismissListener(
    private val host: Activity,
    private val kind: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        when (kind) {
            0 -> {
                (host as SimpleModeExitDialogActivity).secondDialog = null
            }
            else -> {
                // Any kind other than 0 casts the host to SeedingRouterActivity, and the cast
                // throws for other hosts.
                val routerActivity = host as SeedingRouterActivity
                routerActivity.dialog = null
                routerActivity.finishAndRemoveTask()
            }
        }
    }
}
