/*
 * Shows the assistance page, offering two setup buttons and a toolbar that closes the page. The
 * page is marked as a completed guide, so back leaves it directly. Both system bars take the card
 * background theme color. The second button is shown only when an exported activity can open the
 * operation manual URL and the device's manufacturer or model does not match the excluded brand
 * name.
 */
package com.coloros.scenemode.view

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.ThemeUtils
import com.garberex.appcompat.button.COUIButton
import com.garberex.appcompat.toolbar.COUIToolbar
import app.scenemode.SceneLog
import ui.StatusBarHelper
import java.util.Locale

/**
 * Intelligent assistance page
 */
open class AssistaPageActivity : BaseGuideActivity() {
    lateinit var rootView: View

    companion object {
        /**
         * A flags value of 0 asks resolveActivity for no extra matching options.
         */
        const val NO_RESOLVE_FLAGS = 0
    }

    /**
     * ThemeUtils is a restricted AppCompat API, so the lint check is suppressed here.
     */
    @SuppressLint("RestrictedApi")
    final override fun getStatusBarColor(): Int {
        return ThemeUtils.getThemeAttrColor(this,
            R.attr.couiColorBackgroundWithCard)
    }

    final override fun getNavigationBarColor(): Int {
        return ThemeUtils.getThemeAttrColor(this,
            R.attr.couiColorBackgroundWithCard)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Set the status bar and navigation bar
        StatusBarHelper.setupStatusBar(this, true)
        super.onCreate(savedInstanceState)
        // Setting this flag makes the inherited back handling call super.onBackPressed instead of
        // opening the exit dialog.
        guideCompleted = true
        setContentView(R.layout.assistive_main_page)
        rootView = findViewById(R.id.smart_assistive_activity_main)
        val viewButtonBottomSliding =
            rootView.findViewById<COUIButton>(R.id.set_button_top)
        val viewButtonPattern =
            rootView.findViewById<COUIButton>(R.id.set_button_bottom)

        // Check whether the operation manual can be opened
        val intent =
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(ASSISTA_OPERATION_MANUAL_URL)
            )
        // Returns null when no activity can handle the view intent, which hides the button below.
        val resolveInfo = packageManager.resolveActivity(intent, NO_RESOLVE_FLAGS)
        SceneLog.logDebugWithTag("AssistaPageActivity", "isSupportOperationManual resolveInfo : $resolveInfo")

        // Hide the button when no exported activity handles the intent or the device brand is excluded
        if (resolveInfo == null || resolveInfo.activityInfo == null || !resolveInfo.activityInfo.exported || Build.MANUFACTURER == "OnePlus" || Build.MODEL.lowercase(Locale.getDefault()).contains("oneplus", false)) {
            viewButtonPattern.visibility = View.GONE
        } else {
            viewButtonPattern.visibility = View.VISIBLE
        }

        val toolbar = rootView.findViewById<COUIToolbar>(R.id.smart_assistive_page_guide_toolbar)
        toolbar.setOnClickListener {
            finish()
        }

        // Set as a pull-up ball
        viewButtonBottomSliding.setOnClickListener {
            // Inside the click lambda, this refers to the activity, not the clicked view.
            setAssistaBottomSliding(this)
        }

        // Set as operation mode
        viewButtonPattern.setOnClickListener {
            setAssistaOperationPattern(this)
        }
    }
}
