/*
 * Wraps the list that PreferenceFragmentCompat builds inside an outer layout. The outer view is
 * inflated first, then the base class builds its own view, which is added into
 * settings_list_frame.
 */
package com.coloros.scenemode.commons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.PreferenceFragmentCompat

/**
 * Preference fragment whose view holds the toolbar (action_bar), the status-bar divider and the app
 * bar (app_bar_layout) above the preference list, unless a subclass gives its own layout with a settings_list_frame.
 */
abstract class SettingsHighlightableFragment(private val layoutId: Int = R.layout.settings_highlightable_fragment) : PreferenceFragmentCompat() {
    /**
     * Adds no preferences; a subclass that needs some overrides this.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(layoutId, container, false) as ViewGroup
        val list = super.onCreateView(inflater, container, savedInstanceState)
        // A layout without settings_list_frame makes this call fail, so any custom layout must
        // contain that id.
        root.findViewById<ViewGroup>(R.id.settings_list_frame).addView(list)
        return root
    }
}
