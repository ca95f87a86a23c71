package com.coloros.scenemode.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Shows a guide fragment as a panel over the activity's content. */
object ModeAnimSlidePanel {
    fun show(fragmentManager: FragmentManager, fragment: Fragment) {
        fragmentManager.beginTransaction().add(android.R.id.content, fragment).commitAllowingStateLoss()
    }
}
