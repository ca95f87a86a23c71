/*
 * Drives the first exit dialog and the delayed step that follows the second one.
 */
package app.scenemode.ui

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import com.coloros.scenemode.view.SimpleModeExitDialogActivity
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import app.button.layout.UiActionRunnable
import kotlin.jvm.internal.Ref
import app.scenemode.LockKeyInterceptor

/**
 * Kind 0 builds and shows the first exit dialog; any other kind runs UiActionRunnable(host, 17)
 * 200 ms later on the main looper.
 */
class ExitDialogRunnable(
    private val host: SimpleModeExitDialogActivity,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The dialog is built once and kept in host.firstDialog, and later runs reuse it
                // until the dismiss listener clears the field.
                if (host.firstDialog == null) {
                    // Shared by the dialog listeners to tell which button closed the dialog
                    val confirmed = Ref.BooleanRef()
                    val builder = COUIAlertDialogBuilder(host, 2131886408)
                    builder.m(2131820615)
                    builder.b = Gravity.BOTTOM
                    builder.g(2131820689)
                    builder.k(2131820678, ExitDialogPositiveListener(host, confirmed))
                    builder.i(2131820603, ExitDialogNeutralListener(host, confirmed))
                    // Dismiss runs after every way of closing the dialog, while cancel runs only
                    // for back presses or outside taps. The shared flag decides which branch the
                    // dismiss listener takes.
                    host.firstDialog = builder
                        .setOnDismissListener(ExitDialogDismissListener(host, confirmed))
                        .setOnCancelListener(ExitDialogCancelListener(host, confirmed))
                        .create()
                }

                // Showing is skipped when the activity is finishing or destroyed, or when
                // dialogShown says the dialog is already up. The button and cancel listeners reset
                // dialogShown to false.
                if (!host.isFinishing && !host.isDestroyed && !host.dialogShown) {
                    LockKeyInterceptor.setKeyInterceptor(3, host)
                    host.firstDialog?.show()
                    host.dialogShown = true
                }
            }
            else -> {
                // The runnable is posted through a Handler on the main looper, so it runs on the
                // UI thread.
                Handler(Looper.getMainLooper()).postDelayed(UiActionRunnable(host, 17), 200)
            }
        }
    }
}
