package com.coloros.scenemode.view

import seedling.support.SeedlingUtils as StatisticsHelper

/**
 * Reports the guide's finish event, then closes the activity.
 */
class OpenQsFinishAction(private val activity: OpenQsActivity) : () -> Unit {
  override fun invoke() {
    StatisticsHelper.reportCommonEvent(activity.applicationContext, "guide_open_qs","finish", 1.toString())
    activity.finish()
  }
}
