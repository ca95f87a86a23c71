/*
 * Coordinates a simple mode switch with the launcher so that home is opened once, after both
 * events have happened. simpleModeChangeDone is set by setSimpleModeChanging(false), and loadDone
 * comes from the launcher_load_done secure setting through the observer. Whichever of the two
 * arrives second makes tryPressHomeKey go home, unless the call is forced, and it then clears both
 * flags. Recording of settings is shared between recordSettingsEarlier and recordSettings through
 * the recorded flag and recordFuture.
 */
package app.scenemode

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.simplemode.SimpleModeUtil
import state.SimpleModeStateReader
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object SimpleModeSwitchHelper {
    private const val TAG: String = "SimpleModeSwitchHelper"
    /**
     * Set only by registerSettingsObserver. The observer's onChange reads contentResolver, so it
     * needs registration to have happened first.
     */
    private var handler: Handler? = null
    private var contentResolver: ContentResolver? = null
    val loadDone = AtomicBoolean(false)
    var simpleModeChangeDone = false
    private var observer: SimpleModeObserver? = null
    private var simpleModeChanging = false

    @JvmField
    val recorded = AtomicBoolean(false)
    @JvmField
    var recordFuture: CompletableFuture<Void>? = null

    /** Records the settings on an IO thread while the guide shows, so that switching on finds them recorded. */
    fun recordSettingsEarlier(context: Context) {
        @Suppress("UNCHECKED_CAST")
        GlobalScope.launch(Dispatchers.IO, block = RecordSettingsEarlierLambda(context.applicationContext, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Watches launcher_load_done, which the launcher sets to 1 once it has loaded. */
    fun registerSettingsObserver(context: Context) {
        // Registers at most once. A second call before unregistering does nothing, even when it
        // passes another context.
        if (observer != null) return
        contentResolver = context.contentResolver
        handler = Handler(Looper.getMainLooper())
        observer = SimpleModeObserver(context, handler!!)
        // With notifyForDescendants false, only this exact key triggers onChange.
        contentResolver?.registerContentObserver(Settings.Secure.getUriFor("launcher_load_done"), false, observer!!)
    }

    fun unregisterSettingsObserver(context: Context) {
        // Leaves contentResolver and handler as they are; a later registration replaces them.
        observer?.let { contentResolver?.unregisterContentObserver(it) }
        observer = null
    }

    @JvmStatic
    fun recordSettings(context: Context, enable: Boolean) {
        if (enable) {
            // The flag is never cleared, so SimpleModeUtil.recordSettings runs at most once per
            // process (here or in recordSettingsEarlier); later enables skip recording.
            val started = recorded.getAndSet(true)
            if (!started) {
                // A second enable on another thread waits on this future until recording ends.
                val future = CompletableFuture<Void>().also { recordFuture = it }
                // If this throws, the future is never completed and recorded stays true. Later
                // enables then skip recording, and each one waits up to 100 ms for the future.
                SimpleModeUtil.recordSettings(context)
                future.complete(null)
            } else {
                // An earlier recording may still be running; wait briefly for it.
                runCatching {
                    // recordFuture can still be null when another thread has set recorded but not
                    // yet stored its future; then there is no wait. On a timeout the error is
                    // logged and applySettings still runs. For example, a 500 ms recording leaves
                    // about 400 ms of overlap.
                    recordFuture?.get(100, TimeUnit.MILLISECONDS)
                }.exceptionOrNull()?.let { e ->
                    SceneLog.logErrorWithTag(TAG, "recordSettingsEarlier timeout e:$e")
                }
            }

            SceneLog.logDebugWithTag(TAG, "recordSettings done! recordSettingsStarted: $started")
            // Runs on every enable, whether or not this call did the recording.
            SimpleModeUtil.applySettings(context)
        } else {
            // Disabling restores the settings without checking whether any recording took place.
            SimpleModeUtil.recoverSettings(context)
        }
    }

    /**
     * Counts as active only when the reader returns exactly 1.
     */
    fun isSimpleModeActive(context: Context): Boolean = SimpleModeStateReader.readState(context.applicationContext) == 1

    fun setLauncherLoadDone(context: Context, loadDone: Boolean) {
        // A false value clears the flag, so the next change waits for a new load signal before
        // going home.
        this.loadDone.set(loadDone)
        if (loadDone) {
            tryPressHomeKey(context, "launcher", false)
        }
    }

    @JvmStatic
    fun setSimpleModeChanging(context: Context, changing: Boolean) {
        SceneLog.logDebugWithTag(TAG, "[setSimpleModeChanging] mSimpleModeChanging=$changing")
        simpleModeChanging = changing
        // The done flag is always the inverse of changing.
        simpleModeChangeDone = !changing
        if (simpleModeChangeDone) {
            tryPressHomeKey(context, "simpleMode", false)
        }
        if (changing) {
            // The interceptor mode is set to 3 while changing; tryPressHomeKey sets it back to 0
            // when it goes home.
            LockKeyInterceptor.setKeyInterceptor(3, context)
        }
    }

    // Goes home once the mode change is done and the launcher has loaded (or when forced).
    fun tryPressHomeKey(context: Context, from: String, force: Boolean) {
        SceneLog.logDebugWithTag(
            TAG,
            "---tryPressHomeKey from $from, mSimpleModeChangeDone:$simpleModeChangeDone, force:$force, mLauncherLoadDone:${loadDone.get()}"
        )
        // Example: the change is done but the launcher has not loaded and force is false, so
        // nothing happens. Later the observer sees 1, which calls setLauncherLoadDone(true), and
        // that second call passes this check.
        if (simpleModeChangeDone && (force || loadDone.get())) {
            // Both flags are cleared before launching, so a call made during the launch cannot go
            // home twice. Passing false here does not call back into this method.
            setLauncherLoadDone(context, false)
            simpleModeChangeDone = false

            // Failures are only logged. The flags are already cleared, so there is no retry.
            runCatching {
                LockKeyInterceptor.setKeyInterceptor(0, context)
                context.startActivity(Intent(Intent.ACTION_MAIN).apply {
                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addCategory(Intent.CATEGORY_HOME)
                })
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("finish_activity"))
            }.exceptionOrNull()?.let { e ->
                SceneLog.logErrorWithTag(TAG, "tryPressHomeKey failed, e:$e")
            }

        }
    }

    class SimpleModeObserver(
        context: Context,
        handler: Handler,
    ) : ContentObserver(handler) {
        private val appContext = context.applicationContext

        override fun onChange(selfChange: Boolean, uri: Uri?) {
            super.onChange(selfChange, uri)

            val key = uri?.lastPathSegment
            // A missing key gives -1.
            val value = Settings.Secure.getInt(contentResolver, key, -1)
            SceneLog.logDebugWithTag(TAG, "---onChange, key:$key, value:$value")
            if (TextUtils.equals(key, "launcher_load_done")) {
                // Any value other than 1, including the -1 for a missing key, marks the launcher
                // as not loaded.
                val loadDone = value == 1
                setLauncherLoadDone(appContext, loadDone)
            }
        }
    }
}
