package common

import android.app.Activity

/** Posted work on an activity: kind 17 closes it. */
class ActivityRunnable(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 17) activity.finish()
    }
}
