/*
 * Opens one of three guide screens by index, then finishes the start guide: 0 opens
 * LauncherMoveIconActivity, 1 opens CreateFolderActivity and 2 opens OpenQsActivity.
 */
package app.scenemode.ui

import android.content.Intent
import android.view.View
import com.coloros.scenemode.view.CreateFolderActivity
import com.coloros.scenemode.view.LauncherMoveIconActivity
import com.coloros.scenemode.view.OpenQsActivity
import com.coloros.scenemode.view.StartGuideActivity

class GuideItemClickListener(private val index: Int, private val host: StartGuideActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> host.startActivity(Intent(host, LauncherMoveIconActivity::class.java))
            1 -> host.startActivity(Intent(host, CreateFolderActivity::class.java))
            2 -> host.startActivity(Intent(host, OpenQsActivity::class.java))
        }
        // Finish runs for every index, so an index outside 0 to 2 closes the guide without opening
        // anything.
        host.finish()
    }
}
