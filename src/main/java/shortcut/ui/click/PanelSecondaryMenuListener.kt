/*
 * Handles a menu item click by dismissing the panel's parent bottom sheet, when the parent is one,
 * and then asking the content fragment to save.
 */
package shortcut.ui.click

import android.view.MenuItem
import com.coloros.shortcut.ui.view.BasePanelFragment
import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment

/**
 * The listener of the panel secondary menu.
 */
class PanelSecondaryMenuListener(val panelFragment: BasePanelFragment) :
    MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        (panelFragment.parentFragment as? COUIBottomSheetDialogFragment)?.dismiss()
        // This runs even when the parent is not a bottom sheet, because the safe cast only skips
        // the dismiss.
        panelFragment.contentFragment.onClickSave()
        return true
    }
}
