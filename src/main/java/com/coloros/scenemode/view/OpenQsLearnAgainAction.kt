/*
 * Restarts the guide by launching a new OpenQsActivity, reports the guide_open_qs
 * click_learning_again event with value 1, and then finishes the current activity.
 */
package com.coloros.scenemode.view

import android.content.Intent
import seedling.support.SeedlingUtils

class OpenQsLearnAgainAction(private val activity: OpenQsActivity) : () -> Unit {
  override fun invoke() {
    val applicationContext = activity.applicationContext
    activity.startActivity(Intent(applicationContext, OpenQsActivity::class.java))
    SeedlingUtils.reportCommonEvent(activity.applicationContext, "guide_open_qs","click_learning_again", 1.toString())
    activity.finish()
  }
}
