/*
 * When run, it schedules a DelayedDismissRunnable with delayed = true on the main looper 200 ms
 * later, so the dismissal and the jump home happen on the main thread.
 */
package app.scenemode.ui

import android.os.Handler
import android.os.Looper

internal class DelayedShowRunnable(
    private val activity: com.coloros.scenemode.view.ShowDialogActivity,
) : Runnable {
    override fun run() {
        Handler(Looper.getMainLooper())
            .postDelayed(
                DelayedDismissRunnable(
                    activity,
                    true,
                ),
                200L,
            )
    }
}
