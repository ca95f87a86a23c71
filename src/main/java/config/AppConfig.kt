/*
 * Keeps process-wide singletons. One tracks created activities through weak references, so
 * tracking keeps no finished activity alive. Another is a start hook that only records class
 * names. The last is a helper that lets the window draw behind the system bars.
 */
package config

import android.app.Activity
import androidx.core.view.WindowCompat
import java.lang.ref.WeakReference

/** The app's open activities, registered as each one is created, and the edge-to-edge window setup. */
object AppConfig {
    @JvmField
    val activityTracker = ActivityTracker()

    class ActivityTracker {
        private val refs = ArrayList<WeakReference<Activity>>()

        fun add(activity: Activity) {
            // Purges cleared references and any earlier entry for the same activity, so adding A,
            // then B, then A again leaves [B, A].
            refs.removeAll { it.get() == null || it.get() === activity }
            refs.add(WeakReference(activity))
        }

        fun activities(): List<Activity> = refs.mapNotNull { it.get() }
    }

    /** The start hook: records the activities it is given to start. */
    @JvmField
    val startup = Startup()

    class Startup {
        @JvmField
        val starter = Starter()
    }

    class Starter {
        /** Class names of the activities started, in order. */
        @JvmField
        val started = ArrayList<String>()

        fun start(activity: Activity) {
            started.add(activity.javaClass.name)
        }
    }

    object EdgeToEdgeHelper {
        @JvmStatic
        fun enable(activity: Activity) = WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }
}
