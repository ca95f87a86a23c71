/*
 * Handles a menu item click by dismissing the panel's parent bottom sheet, when the parent is one,
 * and then cancelling the content fragment.
 */
package shortcut.ui.click

import android.view.MenuItem
import com.coloros.shortcut.ui.view.BasePanelFragment
import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment

/**
 * The listener of the panel close menu.
 */
class PanelCloseMenuListener(val panelFragment: BasePanelFragment) :
    MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        (panelFragment.parentFragment as? COUIBottomSheetDialogFragment)?.dismiss()
        panelFragment.contentFragment.onCancel()
        // True marks the click as consumed.
        return true
    }
}
