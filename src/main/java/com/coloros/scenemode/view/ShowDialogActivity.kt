/*
 * Shows one of two dialogs, chosen by the key_dialog_type extra. A value of 2 builds an exit
 * confirmation whose message comes from key_exit_learning_message. Any other value builds a
 * non-cancelable waiting dialog and posts a DelayedShowRunnable to run one second later. While the
 * waiting dialog is in use, the activity listens for its window attaching and detaching to reach
 * its animation view. LockKeyInterceptor gets mode 3 while waiting and is reset to 0 on stop.
 */
package com.coloros.scenemode.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import com.coloros.scenemode.R
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.oplus.anim.EffectiveAnimationView
import config.AppConfig
import app.guide.AnimatedDialogHelper
import app.scenemode.ui.DelayedShowRunnable
import app.scenemode.ui.DialogButtonListener
import app.scenemode.ui.DialogCancelListener
import app.scenemode.ui.DialogClickListener
import app.scenemode.ui.DialogDismissListener
import app.scenemode.LockKeyInterceptor

class ShowDialogActivity : BaseDialogActivity(), ViewTreeObserver.OnWindowAttachListener {
    companion object {
        private const val WAIT_DIALOG_MODE = 0
    }

    var waitDialog: AlertDialog? = null
    var exitDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppConfig.activityTracker.add(this)
        val dialogType = intent.getIntExtra("key_dialog_type", 1)
        // If the extra is missing, the default of 1 takes the waiting-dialog branch.
        if (dialogType == 2) {
            val exitMessage = intent.getIntExtra("key_exit_learning_message",
                R.string.exit_guided_tip_quick_scene)
            // The exit dialog is built only once per instance and is reused on later shows.
            if (exitDialog == null) {
                val builder = COUIAlertDialogBuilder(this, 2131886408)
                builder.m(R.string.exit_guided_tip)
                builder.g(exitMessage)
                builder.k(R.string.cancel, DialogClickListener(this, 0))
                builder.i(R.string.guide_next, DialogButtonListener(this, 0))
                exitDialog = builder.setOnDismissListener(DialogDismissListener(this, 1))
                    .setOnCancelListener(DialogCancelListener(this))
                    .create()
            }
            exitDialog?.show()
        } else {
            val dialog = AnimatedDialogHelper(this, getString(R.string.applying_scene_mode)).create()
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            // Only the waiting dialog registers this listener, so the window callbacks below act
            // only on waitDialog.
            dialog.window?.decorView?.viewTreeObserver?.addOnWindowAttachListener(this)
            dialog.setOnDismissListener(DialogDismissListener(this, WAIT_DIALOG_MODE))
            // The interceptor receives the dialog's context here, but in the lifecycle callbacks
            // it receives the activity.
            LockKeyInterceptor.setKeyInterceptor(3, dialog.context)
            // The dialog is not shown in onCreate. The runnable is posted on the main looper to
            // run 1000 ms later.
            Handler(Looper.getMainLooper()).postDelayed(DelayedShowRunnable(this), 1000)
            waitDialog = dialog
        }
    }

    override fun onRestart() {
        super.onRestart()
        // The interceptor's mode 3 is restored after a stop only if the waiting dialog is still on
        // screen.
        if (waitDialog?.isShowing == true) {
            LockKeyInterceptor.setKeyInterceptor(3, this)
        }
    }

    override fun onStop() {
        super.onStop()
        LockKeyInterceptor.setKeyInterceptor(0, this)
    }

    override fun onWindowAttached() {
        // If there is no waiting dialog or no animation view, the safe calls make this do nothing.
        waitDialog?.findViewById<EffectiveAnimationView>(R.id.animation_view)?.f()
    }

    override fun onWindowDetached() {
        waitDialog?.findViewById<EffectiveAnimationView>(R.id.animation_view)?.e()
    }
}
