/*
 * Reports the guide_open_qs finish event with value 1, then finishes the given OpenQsActivity.
 */
package com.coloros.scenemode.view

import seedling.support.SeedlingUtils

class OpenQsFinishAction(private val activity: OpenQsActivity) : () -> Unit {
  override fun invoke() {
    SeedlingUtils.reportCommonEvent(activity.applicationContext, "guide_open_qs","finish", 1.toString())
    activity.finish()
  }
}
