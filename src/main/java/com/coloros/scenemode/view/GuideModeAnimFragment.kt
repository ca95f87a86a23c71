/*
 * Preference screen that inflates R.xml.anim_main. Once its view exists, it hides the save button
 * bar and turns off over-scroll when the list is a COUIRecyclerView.
 */
package com.coloros.scenemode.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.COUIRecyclerView
import android.annotation.SuppressLint
import com.coloros.scenemode.R
import com.coloros.scenemode.commons.SettingsHighlightableFragment
import com.garberex.appcompat.button.COUIButton

class GuideModeAnimFragment : SettingsHighlightableFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.anim_main)
        findPreference<GudieModeAnimPreference>("main_anim")
    }

    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val saveButton = view.findViewById<COUIButton>(R.id.save_button_bar)
        // findViewById returns null when the layout has no such view, hence the safe call.
        saveButton?.visibility = View.GONE
        val listView = listView
        if (listView is COUIRecyclerView) {
            listView.setOverScrollEnable(false)
        }
    }

}
