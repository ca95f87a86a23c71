/*
 * Base fragment for settings pages that adjusts the view built by its parent class. It hides the
 * toolbar but still gives it a back icon, click handler and title, and adds a spacer as tall as
 * the status bar at the top of the app bar. It also pads the list at the top. It reads
 * StatusBarHelper.hideDivider, which BaseSettingsActivity sets in its onCreate; subclasses supply
 * only the title through getToolbarTitle.
 */
package com.coloros.scenemode.commons

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.scenemode.click.ClickHandler
import com.garberex.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout
import ui.StatusBarHelper

abstract class BaseSettingsFragment : SettingsHighlightableFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView: View = super.onCreateView(inflater, container, savedInstanceState)
        val actionBar = rootView.findViewById<COUIToolbar>(R.id.action_bar)
        val statusDivider = rootView.findViewById<View>(R.id.status_bar_divider)
        if (StatusBarHelper.hideDivider) {
            statusDivider.visibility = View.GONE
        }
        // The toolbar is hidden but still configured and registered as the support action bar
        // below.
        actionBar.visibility = View.GONE

        //set COUIToolbar navigation button
        actionBar.setNavigationIcon(R.drawable.activity_back_icon)
        actionBar.setNavigationOnClickListener(ClickHandler(this, 2))

        //set COUIToolbar title
        val title = getToolbarTitle()
        // An empty title falls back to the app name.
        if (TextUtils.isEmpty(title)) {
            actionBar.setTitle(R.string.app_name)
        } else {
            actionBar.title = title
        }

        //set COUIToolbar to support of AppCompatActivity.setSupportActionBar(Toolbar toolbar).
        val parentActivity = activity
        // When the host is not an AppCompatActivity, the title is reused as the navigation
        // button's description.
        if (parentActivity is AppCompatActivity) {
            parentActivity.setSupportActionBar(actionBar)
        } else {
            actionBar.navigationContentDescription = actionBar.title
        }
        val appBarLayout = rootView.findViewById<AppBarLayout>(R.id.app_bar_layout)
        val imageView = ImageView(getActivity())
        imageView.setBackgroundResource(R.color.status_bar_view_bg);
        imageView.scaleType = ImageView.ScaleType.FIT_XY

        val context: Context = imageView.context
        // Looks up the platform status bar height by name; if the lookup returns 0, the spacer has
        // zero height.
        val identifier: Int = context.resources
            .getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = if (identifier > 0) {
            context.resources.getDimensionPixelSize(identifier)
        } else {
            0
        }
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight
        )
        // Index 0 puts the spacer above the other app bar children.
        appBarLayout.addView(imageView, 0, imageView.layoutParams)
        val list = getListView()
        ViewCompat.setNestedScrollingEnabled(list, true)
        // The top padding is 0 when the fragment is not attached to an activity.
        val paddingTop = if (activity == null) 0 else activity!!.resources
            .getDimensionPixelSize(R.dimen.preference_padding_top)
        list.setPadding(0, paddingTop, 0, 0)
        return rootView
    }

    abstract fun getToolbarTitle(): String
}
