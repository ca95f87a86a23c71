/*
 * Background job that builds and posts the simple-mode recommendation notification;
 * NotificationReceiver queues it with a two-minute delay. It does nothing on fold screens or when
 * simple mode is already on. Otherwise it picks an id above every active one, cancels all of the
 * app's notifications and registers a high-importance channel. It then posts a notification whose
 * tap and buttons lead either to SimpleModeAnimActivity or to a no-recommend broadcast that
 * NotificationReceiver handles.
 */
package com.coloros.scenemode.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.coloros.scenemode.R
import com.coloros.scenemode.simplemode.SimplemodeApplication
import com.coloros.scenemode.view.SimpleModeAnimActivity
import helper.AppStartHelper
import seedling.support.SeedlingUtils
import app.scenemode.SceneLog

class NotificationWorkManager(context : Context, params: WorkerParameters) : Worker(context, params) {
    @SuppressLint("RestrictedApi")
    override fun doWork(): Result {
        SceneLog.logDebugWithTag(TAG, "doWork()")
        SceneLog.logDebugWithTag(MANAGER_TAG, "showNotification")
        val appContext = AppStartHelper.appContext()
        if (!SimplemodeApplication.AppHelper.isFoldScreen(appContext) &&
            !AppStartHelper.isSimpleModeEnabled(appContext)
        ) {
            val manager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Use an id above every notification that is still shown
            var lastId = 1001
            // Example: with active ids 7 and 1500, lastId ends at 1500 and the new notification
            // gets 1501; with no active notifications it gets 1002.
            manager.activeNotifications?.forEach {
                if (it.id > lastId) {
                    lastId = it.id
                }
            }
            // Everything this app has posted is removed first, so the new notification replaces
            // whatever the app was showing.
            manager.cancelAll()
            // The channel id and name are both the scene_mode_title string. The builder below must
            // use the same string as its channel id, or the notification targets a channel that
            // does not exist.
            val channel = NotificationChannel(
                appContext.getString(R.string.scene_mode_title),
                appContext.getString(R.string.scene_mode_title),
                NotificationManager.IMPORTANCE_HIGH
            )
            val animIntent = Intent(appContext, SimpleModeAnimActivity::class.java)
            animIntent.action = "oplus.intent.action.SIMPLE_MODE_ANIM"
            animIntent.putExtra("from_notification", true)
            animIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // All three PendingIntents use request code 0. They stay distinct because their
            // intents differ in action, and the last one is a broadcast, so FLAG_UPDATE_CURRENT
            // never makes one overwrite another.
            val contentIntent = PendingIntent.getActivity(
                appContext, 0, animIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val autoOpenIntent = Intent(appContext, SimpleModeAnimActivity::class.java)
            autoOpenIntent.action = "intent.action.AUTO_OPEN_SIMPLE_MODE"
            autoOpenIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            val autoOpenPendingIntent = PendingIntent.getActivity(
                appContext, 0, autoOpenIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // This action matches NO_RECOMMEND_ACTION in NotificationReceiver, and setPackage
            // keeps the broadcast inside this app.
            val noRecommendIntent = Intent("intent.action.SCENE_MODE_NO_RECOMMEND")
            noRecommendIntent.setPackage(appContext.packageName)
            val noRecommendBroadcast = PendingIntent.getBroadcast(
                appContext, 0, noRecommendIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            manager.createNotificationChannel(channel)
            val builder = Notification.Builder(appContext, appContext.getString(R.string.scene_mode_title))
                .setSmallIcon(R.mipmap.ic_simple_mode_notification).setAutoCancel(true).setShowWhen(false)
            builder.setContentTitle(appContext.getString(R.string.notification_simple_mode_title))
            builder.setContentText(appContext.getString(R.string.notification_simple_mode_text))
            builder.addAction(
                Notification.Action.Builder(
                    Icon.createWithResource(appContext.packageName, R.mipmap.ic_simple_mode_notification),
                    appContext.getString(R.string.notification_no_recommend),
                    noRecommendBroadcast
                ).build()
            )
            builder.addAction(
                Notification.Action.Builder(
                    Icon.createWithResource(appContext.packageName, R.mipmap.ic_simple_mode_notification),
                    appContext.getString(R.string.notification_open_simple_mode),
                    autoOpenPendingIntent
                ).build()
            )
            builder.setContentIntent(contentIntent)
            // The event is reported once the notification is built, even if the notify call below
            // then throws.
            SeedlingUtils.reportCommonEvent(appContext, "simple_mode_changed_from", "from", "2")
            val notification = builder.build()
            val notifyId = lastId + 1
            try {
                manager.notify(notifyId, notification)
                SceneLog.logDebugWithTag(MANAGER_TAG, "showNotification notifyId=$notifyId")
            } catch (e: Exception) {
                Log.e("NotificationManagerTag.showNotification", e.toString())
            }
        }
        return Result.Success()
    }

    companion object {
        private const val TAG = "NotificationReceiverTag"

        private const val MANAGER_TAG = "NotificationManagerTag"
    }
}
