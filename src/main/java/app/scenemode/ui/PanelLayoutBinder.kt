/*
 * Consumes back presses and dismisses the enclosing DialogFragment, or the dialog itself when
 * there is none.
 */
package app.scenemode.ui

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import com.garberex.appcompat.panel.COUIPanelFragment

/** Back key on the bottom sheet that shows [panel]: closes the sheet. */
class PanelLayoutBinder(private val panel: COUIPanelFragment) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false
        // The down event is consumed without action and dismissal waits for the up event.
        // Returning true for both keeps the dialog's own back handling from running.
        if (event.action == KeyEvent.ACTION_UP) {
            (panel.parentFragment as? DialogFragment)?.dismiss() ?: dialog.dismiss()
        }
        return true
    }
}
