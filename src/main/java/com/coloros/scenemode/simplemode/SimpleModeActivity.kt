/*
 * Hosts the simple mode settings screen: on fold-screen devices the activity finishes at once,
 * otherwise it places a SimpleModeFragment in R.id.container.
 */
package com.coloros.scenemode.simplemode

import android.os.Bundle
import com.coloros.scenemode.BaseModeSettingsActivity
import app.scenemode.SceneLog

class SimpleModeActivity : BaseModeSettingsActivity() {
    val TAG: String = "SimpleModeActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The early return keeps the fragment transaction from running on an activity that is
        // already finishing.
        if (SimplemodeApplication.isFoldScreen(this)) {
            SceneLog.logDebugWithTag(TAG, "onCreate isFoldScreen return")
            finish()
            return
        }
        val fragment = SimpleModeFragment()
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}
