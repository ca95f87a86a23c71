package common

import app.scenemode.ui.ChangeSimpleModeCoroutine
import com.coloros.scenemode.view.SimpleModeExitDialogActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Posted work on an activity: kind 17 switches simple mode off from the exit dialog, off the main thread. */
class ActivityRunnable(private val activity: SimpleModeExitDialogActivity, private val kind: Int) : Runnable {
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    override fun run() {
        if (kind == 17) GlobalScope.launch(Dispatchers.IO, block = ChangeSimpleModeCoroutine(activity, null))
    }
}
