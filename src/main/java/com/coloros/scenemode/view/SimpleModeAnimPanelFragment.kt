/*
 * Panel fragment whose a override hides d, puts a SimpleModeAnimFragment into panel_child_content
 * through a child-fragment replace transaction, and assigns a PanelLayoutBinder to l. The same
 * animFragment instance is reused each time a runs.
 */
package com.coloros.scenemode.view

import android.view.View
import com.coloros.scenemode.R
import com.garberex.appcompat.panel.COUIPanelContentLayout
import com.garberex.appcompat.panel.COUIPanelFragment
import app.scenemode.ui.PanelLayoutBinder

class SimpleModeAnimPanelFragment : COUIPanelFragment() {

    private val animFragment = SimpleModeAnimFragment()

    override fun a(view: COUIPanelContentLayout) {
        d.visibility = View.INVISIBLE
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.panel_child_content, animFragment)
        transaction.commit()

        l = PanelLayoutBinder(this)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
