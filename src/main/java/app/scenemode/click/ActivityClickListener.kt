package app.scenemode.click

import android.content.Intent
import android.view.View
import app.scenemode.SimpleModeSwitchHelper
import com.coloros.scenemode.view.ShowDialogActivity
import com.coloros.scenemode.view.SimpleModeAnimActivity
import com.coloros.scenemode.view.SimpleModeExitDialogActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import util.SimpleModeSwitcher
import com.coloros.scenemode.view.CreateFolderActivity
import androidx.fragment.app.FragmentActivity
import seedling.support.SeedlingUtils

/** Click listener that handles the click according to [mode] on the object held in [target]. */
class ActivityClickListener(@JvmField val target: Any?, @JvmField val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            // CreateFolderActivity confirm: with two or more icons selected, build the folder
            3 -> if ((target as CreateFolderActivity).selectedIcons.size >= 2) ClickHandler(target, 4).onClick(view)
            // GuideTopView: run the button's callback
            5 -> (target as () -> Unit).invoke()
            // The enter button of SimpleModeAnimActivity or SimpleModeAnimFragment: switch simple mode
            6 -> switchSimpleMode(target as SimpleModeAnimActivity)
            // XiaobuPageActivity: the page's action wakes the voice assistant
            7 -> SeedlingUtils.startSpeechAssist(target as FragmentActivity)
        }
    }

    /**
     * A second click within [CLICK_INTERVAL_MS] does nothing. With simple mode on, the exit dialog opens
     * (request 101). Otherwise the wait dialog opens (request 100) while simple mode is turned on off the
     * main thread; SimpleModeSwitchHelper goes Home once the launcher reports it has loaded.
     */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun switchSimpleMode(host: SimpleModeAnimActivity) {
        val context = host
        val now = System.currentTimeMillis()
        if (now - host.lastClickTime < CLICK_INTERVAL_MS) return
        host.lastClickTime = now
        val start = { intent: Intent, requestCode: Int -> host.startActivityForResult(intent, requestCode) }
        if (SimpleModeSwitchHelper.isSimpleModeActive(context)) {
            start(Intent(context, SimpleModeExitDialogActivity::class.java), 101)
            return
        }
        host.refreshButton(true, true)
        SimpleModeSwitchHelper.setSimpleModeChanging(context, true)
        start(Intent(context, ShowDialogActivity::class.java).putExtra("key_dialog_type", 1), 100)
        val appContext = context.applicationContext
        GlobalScope.launch(Dispatchers.IO) { SimpleModeSwitcher.switchMode(appContext, true) }
    }

    private companion object {
        const val CLICK_INTERVAL_MS = 1000L
    }
}
