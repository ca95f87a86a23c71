/*
 * Base activity for settings screens. It sets a shared layout, copies bar settings from resources
 * into StatusBarHelper and tints the system bars by night mode. BaseSettingsFragment reads
 * hideDivider from these values when it builds its view.
 */
package com.coloros.scenemode.commons

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import ui.StatusBarHelper

abstract class BaseSettingsActivity : AppCompatActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_settings)
        StatusBarHelper.hideDivider = resources.getBoolean(R.bool.def_hide_divider)
        StatusBarHelper.isLightNavigationBar = resources.getBoolean(R.bool.def_light_navigation_bar)
        StatusBarHelper.statusBarColor = resources.getColor(R.color.status_bar_view_bg)

        val decorView = window.decorView
        // Lets content lay out behind the status bar.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        val colorMode =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val darkMode = colorMode == Configuration.UI_MODE_NIGHT_YES
        var visibility = decorView.systemUiVisibility
        // In night mode both light-bar flags are cleared. In day mode the light navigation flag is
        // always set, and the light status flag is added only when isLightNavigationBar is false.
        visibility = if (darkMode) {
            visibility and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR).inv()
        } else {
            (if (StatusBarHelper.isLightNavigationBar) {
                visibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            } else {
                visibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }) or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        // Both bars get the same resource color, which replaces the transparent status bar color
        // set above.
        window.navigationBarColor = StatusBarHelper.statusBarColor
        window.statusBarColor = StatusBarHelper.statusBarColor
        decorView.systemUiVisibility = visibility
    }

    /**
     * Home finishes the activity, but the item is still passed to super.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
