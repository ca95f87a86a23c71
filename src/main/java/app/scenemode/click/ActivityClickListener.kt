package app.scenemode.click

import android.app.Activity
import android.view.View
import com.coloros.scenemode.view.CreateFolderActivity

/** Click listener that handles the click according to [mode] on the object held in [target]. */
class ActivityClickListener(@JvmField val target: Any?, @JvmField val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            // CreateFolderActivity confirm: with two or more icons selected, build the folder
            3 -> if ((target as CreateFolderActivity).selectedIcons.size >= 2) ClickHandler(target, 4).onClick(view)
            // GuideTopView: run the button's callback
            5 -> (target as () -> Unit).invoke()
            // XiaobuPageActivity: the back button closes the page
            7 -> (target as Activity).finish()
        }
    }
}
