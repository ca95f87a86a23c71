/*
 * Swaps the guide panel into its container with a single replace transaction.
 */
package com.coloros.scenemode.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.coloros.scenemode.R

/**
 * Shows the guide panel (GuideModeAnimPanelFragment, which hosts its own guide page of the kind
 * given) into the activity's user-page container, where "learn again" replaces it with the user page.
 */
object ModeAnimSlidePanel {
    fun show(fragmentManager: FragmentManager, fragment: Fragment) {
        // replace removes whatever fragment sat in the container. commitAllowingStateLoss avoids
        // an exception after state is saved, though the change can be lost on restore.
        fragmentManager.beginTransaction()
            .replace(R.id.guide_mode_anim_user_page_parent, GuideModeAnimPanelFragment())
            .commitAllowingStateLoss()
    }
}
