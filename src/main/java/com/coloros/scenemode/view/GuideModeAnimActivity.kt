/*
 * Shows the guide animation screen, or the user page when the first-enter flag is stored false.
 * onCreate sets up the status bar and marks the guide completed. It then closes at once on a
 * foldable screen, or marks the window secure and shows content. Content is either
 * GuideUserPageFragment placed directly or, on a fresh start only, GuideModeAnimFragment opened in
 * a slide panel after a 100 ms delay, plus a report when launched from a notification. finish
 * skips the exit transition and onDestroy dismisses any dialog held in the dialog field.
 */
package com.coloros.scenemode.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.coloros.scenemode.R
import com.coloros.scenemode.simplemode.SimplemodeApplication
import ui.StatusBarHelper
import app.scenemode.SceneLog
import app.simplemode.SimpleModeUtil
import seedling.support.SeedlingUtils

class GuideModeAnimActivity: BaseGuideActivity() {
    companion object {
        const val NO_ANIMATION = 0
        private const val TAG = "GuideModeAnimActivity"
    }

    var hasPendingAnim = false
    var dialog: AlertDialog? = null
    private var handler: Handler? = null

    /**
     * Passing 0 for both resources removes the exit transition for this close; it is applied after
     * super.finish.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(NO_ANIMATION, NO_ANIMATION)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarHelper.lightStatusBar = resources.getBoolean(R.bool.status_bar_white_text)
        StatusBarHelper.transparentStatusBar =
            resources.getBoolean(R.bool.status_bar_transparent_flag)
        StatusBarHelper.statusBarColor =
            resources.getColor(R.color.guide_status_bar_color)
        StatusBarHelper.setupStatusBar(this, true)
        super.onCreate(savedInstanceState)
        window.setStatusBarContrastEnforced(false)
        guideCompleted = true
        // On a foldable screen the activity closes before any layout is set, so handler stays null
        // and no fragment is shown.
        if (SimplemodeApplication.appHelper.isFoldScreen(this)) {
            SceneLog.logDebugWithTag(TAG, "onCreate isFoldScreen return")
            finish()
            return
        }
        val appPreference = SimpleModeUtil.getPreferences(this)
        // needPop is null when no preferences are returned and true when the key is missing; only
        // a stored false leads to the user page, so null also takes the animation branch.
        val needPop = appPreference?.getBoolean("key_first_enter_phone_help", true)
        handler = Handler(Looper.getMainLooper())
        setContentView(R.layout.activity_guide_anim)
        window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)

        if (needPop == false) {
            supportFragmentManager.beginTransaction().replace(R.id.fragmentParent, GuideUserPageFragment()).commitNowAllowingStateLoss()
        } else {
            // Runs only when savedInstanceState is null, so a recreated activity neither reopens
            // the panel nor repeats the notification report.
            savedInstanceState ?: run {
                handler?.postDelayed({
                    val fragment = GuideModeAnimFragment()
                    ModeAnimSlidePanel.show(supportFragmentManager, fragment)
                }, 100)
                intent?.let {
                    try {
                        val fromNotification = it.getBooleanExtra("from_notification", false)
                        if (fromNotification) {
                            SeedlingUtils.reportCommonEvent(this, "notification_open", null, "0")
                        }
                    } catch (e: Exception) {
                        SceneLog.e(TAG, "onCreate Exception $e")
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        SceneLog.logDebugWithTag(TAG, "onResume")
    }

    override fun onDestroy() {
        SceneLog.logDebugWithTag(TAG, "onDestroy")
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // Home finishes the activity, but the item is still passed to super and its result is
            // returned.
            item.itemId == android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
