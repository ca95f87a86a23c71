/*
 * Receives broadcasts that show or dismiss the simple-mode recommendation and turns each action
 * into AppStartHelper calls, a settings write or a delayed WorkManager job. For the
 * scene-mode-changed action, shouldNotify throttles by elapsed realtime. When the throttle passes,
 * the notification type is set to 0 and NotificationWorkManager is queued to run two minutes
 * later; that worker builds and posts the actual notification. The notification's no-recommend
 * button sends a broadcast back to this receiver. The throttle time lives in the companion's
 * lastNotifyTime and is also saved to the default shared preferences, so it outlives the process.
 */
package com.coloros.scenemode.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.SystemClock
import android.os.UserManager
import android.provider.Settings
import androidx.preference.PreferenceManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import helper.AppStartHelper
import app.settingsproxy.SettingsValueProxy
import seedling.support.SeedlingUtils
import app.scenemode.DisplayUtils
import app.scenemode.SceneLog
import java.util.concurrent.TimeUnit

class NotificationReceiver : BroadcastReceiver() {
    /**
     * Handles the scene mode notification broadcasts.
     *
     * @param context current context
     * @param intent  current sent intent
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            SceneLog.logErrorWithTag(TAG, "context or intent is null!")
            return
        }
        // Broadcasts delivered to secondary users are ignored; only the system user acts on them.
        val userManager = context.getSystemService(Context.USER_SERVICE) as UserManager
        if (!userManager.isSystemUser) {
            SceneLog.logErrorWithTag(TAG, "meristem start!")
            return
        }
        val action = intent.action
        SceneLog.logErrorWithTag(TAG, "action=$action")
        if (SCENE_MODE_CHANGED_ACTION == action) {
            // When the throttle fails, the broadcast is dropped without logging; nothing is
            // recorded, queued or reported.
            if (shouldNotify(context)) {
                AppStartHelper.setNotificationType(0)
                // 启动notification reportCommonEvent
                val workRequest: OneTimeWorkRequest =
                    OneTimeWorkRequest.Builder(NotificationWorkManager::class.java)
                        .setInitialDelay(2, TimeUnit.MINUTES)
                        .build()
                WorkManager.getInstance(context).enqueue(workRequest)
                SeedlingUtils.reportCommonEvent(
                    context,
                    "notification",
                    "send",
                    "0"
                )
            }
        } else if (NO_RECOMMEND_ACTION == action) {
            AppStartHelper.noRecommendNotification()
            SeedlingUtils.reportCommonEvent(
                context,
                "notification_not_recommend",
                null,
                "0"
            )
        } else if (SCREEN_SHARE_ACTION == action) {
            // Screen-share requests use the same throttle window as scene-mode changes, but they
            // only record type 1 and report the event; no worker is queued here.
            if (shouldNotify(context)) {
                AppStartHelper.setNotificationType(1)
                SeedlingUtils.reportCommonEvent(
                    context,
                    "notification",
                    "send",
                    "1"
                )
            }
        } else if (NO_RECO_SHARE_SCREEN_ACTION == action) {
            // A missing extra counts as 1, so only an explicit 0 takes the plain no-recommend
            // path. Any other value cancels the notification and sets the secure flag to 1.
            val from = intent.getIntExtra(KEY_SHOW_ADD_CARD_TYPE, 1)
            SceneLog.logDebugWithTag(TAG, "from = $from")
            if (from == 0) {
                AppStartHelper.noRecommendNotification()
            } else {
                AppStartHelper.cancelNotification()
                // The flag is written either directly through Settings.Secure or through
                // SettingsValueProxy, depending on DisplayUtils.screenHelper.isNewOplusOs.
                if (DisplayUtils.screenHelper.isNewOplusOs) {
                    Settings.Secure.putInt(
                        AppStartHelper.appContext().contentResolver,
                        NEED_CARD_SCENEMODE_NOTIFY,
                        1
                    )
                } else {
                    SettingsValueProxy.putSecureInt(
                        NEED_CARD_SCENEMODE_NOTIFY,
                        1
                    )
                }
                SceneLog.logDebugWithTag("NotificationManagerTag", "noRecommendShardScreenNotification")
            }
            SeedlingUtils.reportCommonEvent(
                context,
                "notification_not_recommend",
                null,
                "0"
            )
        }
    }

    companion object {
        private const val TAG = "NotificationReceiverTag"

        private const val SCENE_MODE_CHANGED_ACTION = "oplus.intent.action.SCENE_MODE_CHANGED"

        private const val NO_RECOMMEND_ACTION = "intent.action.SCENE_MODE_NO_RECOMMEND"

        private const val SCREEN_SHARE_ACTION = "oplus.intent.action.notify_share_screen"

        private const val NO_RECO_SHARE_SCREEN_ACTION = "intent.action.SCENE_MODE_SHARE_NO_RECOMMEND"

        private const val KEY_SHOW_ADD_CARD_TYPE = "KEY_SHOW_ADD_CARD_TYPE"

        private const val NEED_CARD_SCENEMODE_NOTIFY = "need_card_scenemode_notify"

        // Minimum gap between two notifications, in milliseconds.
        private const val SHOW_NOTIFY_INTERVAL = 300000L

        private const val lastNotifyTimeName = "notify_time"

        /**
         * In-memory copy of the last notification time, in elapsedRealtime milliseconds. A value
         * of 0 means it has not been loaded yet, so shouldNotify reads it from preferences on
         * first use in a process.
         */
        var lastNotifyTime = 0L

        /**
         * Returns whether a notification may be sent now; when it returns true, it stores now as
         * the last time, both in memory and in preferences. With no stored value, the default of
         * -300000 lets the first check pass: at currentTime 1000 the gap is 301000, which is not
         * below 300000. A later call at 200000 gives a gap of 199000 and returns false.
         */
        fun shouldNotify(context: Context): Boolean {
            val currentTime: Long = SystemClock.elapsedRealtime()
            val sharedPref: Lazy<SharedPreferences> = lazy {
                PreferenceManager.getDefaultSharedPreferences(context)
            }
            if (NotificationReceiver.lastNotifyTime == 0L) {
                NotificationReceiver.lastNotifyTime = sharedPref.value.getLong(lastNotifyTimeName, -1 * SHOW_NOTIFY_INTERVAL)
            }
            SceneLog.logDebugWithTag(TAG, "checkTime lastNotifyTime=" + NotificationReceiver.lastNotifyTime + " currentTime=" + currentTime)

            // When the stored time is not below now, as after elapsedRealtime restarts at boot,
            // the gap test is skipped and the call passes.
            if (NotificationReceiver.lastNotifyTime < currentTime) {
                if (currentTime - NotificationReceiver.lastNotifyTime < SHOW_NOTIFY_INTERVAL) {
                    return false
                }
            }
            NotificationReceiver.lastNotifyTime = currentTime
            // apply() writes asynchronously; the in-memory value set above already takes effect
            // for later calls in this process.
            sharedPref.value.edit().putLong(lastNotifyTimeName, currentTime).apply()
            return true
        }
    }
}
