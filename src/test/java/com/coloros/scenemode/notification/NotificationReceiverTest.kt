/*
 * Drives the notification receiver with real broadcasts. A scene-mode change enqueues one tagged
 * work request. Its worker posts the recommendation notification after a delay of between one and
 * two minutes. A repeat within five minutes enqueues nothing and leaves the same notification
 * showing. The second test checks that the no-recommend action cancels a showing notification and
 * that the share-screen variant sets a secure flag.
 */
package com.coloros.scenemode.notification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.work.WorkManager
import com.coloros.scenemode.view.SimpleModeAnimActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** androidx.work is instrumented so that WorkManager's delays run on Robolectric's clock. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.work"])
class NotificationReceiverTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(NotificationManager::class.java)

    /**
     * Idles the main looper after sending, so the receiver has run before the caller asserts.
     */
    private fun broadcast(action: String, extra: Int? = null) {
        val intent = Intent(action)
        if (extra != null) intent.putExtra("KEY_SHOW_ADD_CARD_TYPE", extra)
        context.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun passMinutes(minutes: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(minutes, TimeUnit.MINUTES)
        // The worker runs on WorkManager's own threads.
        var tries = 0
        // Polls at most 150 times at 100 ms each, which is about 15 seconds of real time. It
        // returns at once if a notification is already showing, so a later call only advances the
        // clock.
        while (manager.activeNotifications.isEmpty() && tries++ < 150) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Counts finished work as well as pending work with the worker's tag, so a count that stays at
     * 1 means no second request was made.
     */
    private fun enqueued() = WorkManager.getInstance(context)
        .getWorkInfosByTag(NotificationWorkManager::class.java.name).get().size

    @Test
    fun sceneModeChangePostsTheRecommendationAfterTheDelayOnlyOncePerFiveMinutes() {
        // Process start: the manifest's startup provider initializes WorkManager.
        context.contentResolver.acquireContentProviderClient("com.coloros.scenemode.androidx-startup")!!.close()
        broadcast("oplus.intent.action.SCENE_MODE_CHANGED")
        assertEquals(1, enqueued())
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MINUTES)
        assertEquals(0, manager.activeNotifications.size)

        passMinutes(1)
        val posted = manager.activeNotifications.single()
        val notification = posted.notification
        assertEquals(context.getString(2131820825), notification.extras.getCharSequence("android.title").toString())
        assertEquals(listOf(context.getString(2131820826), context.getString(2131820614)),
            notification.actions.map { it.title.toString() })
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SimpleModeAnimActivity::class.java.name, open.component!!.className)
        assertTrue(open.getBooleanExtra("from_notification", false))

        // The repeat comes about two minutes after the first broadcast, inside the five-minute
        // window.
        broadcast("oplus.intent.action.SCENE_MODE_CHANGED")
        passMinutes(3)
        assertEquals(1, enqueued())
        assertEquals(posted.id, manager.activeNotifications.single().id)
    }

    @Test
    fun noRecommendActionsDismissAndShareScreenNoThanksFlagsTheCard() {
        manager.notify(1002, android.app.Notification())
        broadcast("intent.action.SCENE_MODE_NO_RECOMMEND")
        assertEquals(0, manager.activeNotifications.size)
        broadcast("intent.action.SCENE_MODE_SHARE_NO_RECOMMEND")
        assertEquals(1, Settings.Secure.getInt(context.contentResolver, "need_card_scenemode_notify", 0))
    }
}
