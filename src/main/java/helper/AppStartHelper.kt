/*
 * Gives app-wide access to the application instance and to the simple-mode flag, and clears
 * recommendation notifications.
 */
package helper

import android.app.NotificationManager
import android.content.Context
import com.coloros.scenemode.simplemode.SimplemodeApplication
import state.SimpleModeStateReader

/** The application context, set by SimplemodeApplication.onCreate. */
object AppStartHelper {
    /** The recommendation last sent: 0 simple mode, 1 the share-screen card. */
    private var notificationType = 0

    @JvmStatic
    fun appContext(): Context = SimplemodeApplication.INSTANCE

    /**
     * Only a stored 1 counts as enabled; an unset flag reads 0, so it gives false.
     */
    @JvmStatic
    fun isSimpleModeEnabled(context: Context): Boolean = SimpleModeStateReader.readState(context) == 1

    @JvmStatic
    fun setNotificationType(type: Int) {
        notificationType = type
    }

    /** "Don't recommend": the recommendation is dismissed. */
    @JvmStatic
    fun noRecommendNotification() = cancelNotification()

    @JvmStatic
    fun cancelNotification() {
        // cancelAll removes every notification this app has posted. Both dismissing the
        // recommendation and opening from it clear them all, not just the recommendation.
        appContext().getSystemService(NotificationManager::class.java).cancelAll()
    }

    /** After the card page is opened from the recommendation, the recommendation goes away. */
    @JvmStatic
    fun afterLaunch() = cancelNotification()
}
