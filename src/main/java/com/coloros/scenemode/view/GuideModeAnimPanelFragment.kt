/*
 * Panel whose a override places one GuideModeAnimFragment, created together with the panel, into
 * R.id.container through the child fragment manager.
 */
package com.coloros.scenemode.view

import android.view.View
import com.coloros.scenemode.R
import com.garberex.appcompat.panel.COUIPanelContentLayout
import com.garberex.appcompat.panel.COUIPanelFragment

class GuideModeAnimPanelFragment : COUIPanelFragment() {

    private val animFragment: GuideModeAnimFragment = GuideModeAnimFragment()

    override fun a(view: COUIPanelContentLayout) {
        d.visibility = View.INVISIBLE
        childFragmentManager.beginTransaction().replace(R.id.container, animFragment).commit()
    }
}
