/*
 * Puts the folder-creation guide into edit mode on a long press. If the view model reports the
 * folder is already created, the press is not consumed. Otherwise the listener resets the
 * animation flags and enables clicks. It then releases and hides the drop area, stops the icon
 * animation, switches all six icons to edit mode and sets a new title.
 */
package app.scenemode.ui

import android.view.View
import com.coloros.scenemode.view.CreateFolderActivity

class CreateFolderLongClickListener(private val host: CreateFolderActivity) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        if (host.viewModel.folderCreated) return false
        
        host.animationRunning = false
        host.animationPending = false
        host.clickEnabled = true
        
        host.binding.dropArea.release()
        host.binding.dropArea.visibility = View.GONE
        host.animateFolderIcons(false)
        
        // Icons are unchecked only when nothing is selected, so an existing selection keeps its
        // checked icons.
        if (host.selectedIcons.size == 0) {
            host.binding.icon1.setChecked(false)
            host.binding.icon2.setChecked(false)
            host.binding.icon3.setChecked(false)
            host.binding.icon4.setChecked(false)
            host.binding.icon5.setChecked(false)
            host.binding.icon6.setChecked(false)
        }
        
        host.binding.icon1.enterEditMode()
        host.binding.icon2.enterEditMode()
        host.binding.icon3.enterEditMode()
        host.binding.icon4.enterEditMode()
        host.binding.icon5.enterEditMode()
        host.binding.icon6.enterEditMode()
        
        host.binding.guideTopView.setTitle(2131820608, false)
        return true
    }
}
