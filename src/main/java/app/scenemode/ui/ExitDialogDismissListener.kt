/*
 * When the first exit dialog closes, clears its reference. Only if the shared flag is set does it
 * build a second dialog, which cannot be cancelled by back or outside taps, and schedule the
 * follow-up runnable.
 */
package app.scenemode.ui

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import com.coloros.scenemode.view.SimpleModeExitDialogActivity
import kotlin.jvm.internal.Ref
import app.scenemode.LockKeyInterceptor
import app.guide.AnimatedDialogHelper

class ExitDialogDismissListener(
    private val host: SimpleModeExitDialogActivity,
    private val confirmed: Ref.BooleanRef
) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface) {
        host.firstDialog = null
        // The flag is true only after ExitDialogPositiveListener. The neutral and cancel listeners
        // set it to false, so those paths end with the first dialog.
        if (confirmed.element) {
            LockKeyInterceptor.setKeyInterceptor(0, host)
            host.secondDialog = AnimatedDialogHelper(host, host.getString(2131820690))
                .create()
                .apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    window?.decorView?.viewTreeObserver?.addOnWindowAttachListener(host)
                    // Dismissing the second dialog later clears host.secondDialog through
                    // ActivityDismissListener with kind 0.
                    setOnDismissListener(ActivityDismissListener(host, 0))
                    LockKeyInterceptor.setKeyInterceptor(3, context)
                    // Kind 1 waits another 200 ms, so UiActionRunnable runs about 1200 ms after
                    // this dismissal.
                    Handler(Looper.getMainLooper()).postDelayed(ExitDialogRunnable(host, 1), 1000)
                }
        }
    }
}
