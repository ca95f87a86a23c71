/*
 * Adds the activity to AppConfig's tracker, which moves a repeated activity to the end.
 */
package helper

import android.app.Activity
import config.AppConfig

/** Runs before an activity's super.onCreate: registers it with the app's activity tracker. */
object ActivityInitHelper {
    @JvmStatic
    fun init(activity: Activity) = AppConfig.activityTracker.add(activity)
}
