/*
 * The listener keeps no state of its own: mode picks the action and how target is cast. A target
 * of the wrong type for its mode throws ClassCastException on click, and a mode not handled
 * ignores the click. Mode 6 keeps its debounce timestamp on the fragment or activity, so all
 * mode-6 listeners on one screen share it.
 */
package app.scenemode.click

import android.content.Intent
import android.view.View
import app.scenemode.SimpleModeSwitchHelper
import com.coloros.scenemode.view.ShowDialogActivity
import com.coloros.scenemode.view.SimpleModeAnimActivity
import com.coloros.scenemode.view.SimpleModeAnimFragment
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
            6 -> switchSimpleMode(target)
            // XiaobuPageActivity: the page's action wakes the voice assistant
            7 -> SeedlingUtils.startSpeechAssist(target as FragmentActivity)
        }
    }

    /**
     * A second click within [CLICK_INTERVAL_MS] does nothing. With simple mode on, the exit dialog opens
     * (request 101). Otherwise the wait dialog opens (request 100) while simple mode is turned on off the
     * main thread; SimpleModeSwitchHelper goes Home once the launcher reports it has loaded. The fragment
     * starts both dialogs itself, so their results come back to it, and has no loading text.
     */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun switchSimpleMode(target: Any?) {
        val fragment = target as? SimpleModeAnimFragment
        val host = target as? SimpleModeAnimActivity
        // Exactly one of the two casts is expected to succeed. If target is neither type, host!!
        // throws NullPointerException here.
        val context = fragment?.requireContext() ?: host!!
        val now = System.currentTimeMillis()
        // Example: the last accepted click was at 10000 ms and a new one comes at 10600 ms, so 600
        // < 1000 and it returns. The timestamp moves only on accepted clicks, so rapid tapping
        // cannot extend the block.
        if (now - (fragment?.lastClickTime ?: host!!.lastClickTime) < CLICK_INTERVAL_MS) return
        if (fragment != null) fragment.lastClickTime = now else host!!.lastClickTime = now
        val start = { intent: Intent, requestCode: Int ->
            fragment?.startActivityForResult(intent, requestCode) ?: host!!.startActivityForResult(intent, requestCode)
        }
        if (SimpleModeSwitchHelper.isSimpleModeActive(context)) {
            start(Intent(context, SimpleModeExitDialogActivity::class.java), 101)
            return
        }
        // Only the activity refreshes its button; the fragment path makes no equivalent call.
        host?.refreshButton(true, true)
        // The changing flag is set before the dialog opens and before the switch starts.
        SimpleModeSwitchHelper.setSimpleModeChanging(context, true)
        start(Intent(context, ShowDialogActivity::class.java).putExtra("key_dialog_type", 1), 100)
        // Only the application context crosses into the coroutine, so the IO work never holds the
        // activity or fragment.
        val appContext = context.applicationContext
        // GlobalScope ties the switch to no lifecycle, so it keeps running even if the screen is
        // destroyed.
        GlobalScope.launch(Dispatchers.IO) { SimpleModeSwitcher.switchMode(appContext, true) }
    }

    private companion object {
        const val CLICK_INTERVAL_MS = 1000L
    }
}
