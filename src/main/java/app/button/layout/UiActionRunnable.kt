/*
 * Runs one deferred UI or background action chosen by an integer kind, in the same manner as
 * ActionRunnable. The target is cast to the type its kind expects, then one operation runs on it.
 * Several kinds act on the same types as ActionRunnable's kinds: Room, WorkManager and the
 * stepper. Here they run a different runnable or method, and the stepper steps down instead of up.
 * Some kinds leave lasting state behind: the sound kind fills a static pool and id map, and the
 * guide kind stores its dialog on the activity. Any kind above 17 falls to the fragment case.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.button.layout

import R0.o_2
import android.media.AudioAttributes
import android.media.SoundPool
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Carousel
import androidx.room.AutoCloser
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.RoomTrackingLiveData
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.scenemode.SceneLog
import app.scenemode.click.ActivityClickListener
import app.scenemode.ui.ChangeSimpleModeCoroutine
import app.scenemode.ui.GuideDismissListener
import com.coloros.scenemode.view.GuideModeAnimActivity
import com.coloros.scenemode.view.SimpleModeExitDialogActivity
import com.coloros.shortcut.R
import com.coloros.shortcut.ui.view.SimpleModeFunctionPickFragment
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.garberex.appcompat.stepper.COUIStepperView
import com.garberex.appcompat.textview.COUITextView
import com.google.android.material.appbar.COUICollapsableAppBarLayout
import com.oplus.cardwidget.serviceLayer.AppCardWidgetProvider
import com.oplus.cardwidget.serviceLayer.BaseInterfaceLayerProvider
import com.oplus.cardwidgethelper.CardWidgetHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Runs one of several deferred UI actions on [target], chosen by [kind]. */
class UiActionRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as ResponsiveButtonHelper).run {
                // Estimates the height of two lines as twice lineHeight, plus the vertical
                // padding, minus the extra spacing. The extra spacing is lineHeight minus
                // lineHeight divided by the multiplier, truncated to an Int. For example,
                // lineHeight 60, multiplier 1.2 and padding 8 and 8 give 120 + 16 - 10 = 126. With
                // measureMaxHeight 100 that exceeds the limit, so one line is allowed. A
                // measureMaxHeight of 0 always leads to two lines.
                button?.let { b ->
                    if (b.lineHeight * 2 + b.paddingTop + b.paddingBottom -
                        (b.lineHeight - (b.lineHeight / b.lineSpacingMultiplier)).toInt() > b.measureMaxHeight
                        && b.measureMaxHeight != 0 && b.B) {
                        b.setSingleLine(false)
                        b.setMaxLines(1)
                    } else {
                        b.setSingleLine(false)
                        b.setMaxLines(2)
                    }
                    // Requests a new layout so that the changed line limit is measured again.
                    b.requestLayout()
                }
            }
            // Nothing is delivered when task.d is null. A non-null r.a goes to every listener in
            // task.a; otherwise r.b goes to every listener in task.b.
            1 -> (target as o_2).let { task ->
                task.d?.let { r ->
                    r.a?.let { v -> synchronized(task) { for (listener in ArrayList(task.a)) listener.onResult(v) } }
                    ?: r.b.let { error ->
                        synchronized(task) {
                            // Listeners are copied while the task's lock is held, so the loop runs
                            // over a fixed snapshot even if a callback changes the list.
                            val listeners = ArrayList(task.b)
                            // With no failure listener, the error is logged through d1.d.c instead
                            // of being dropped silently.
                            if (listeners.isEmpty()) d1.d.c("EffectiveAnimation encountered an error but no failure listener was added:", error)
                            else for (listener in listeners) listener.onResult(error)
                        }
                    }
                }
            }
            2 -> (target as W1.a_2).let { c -> V1.a_2.I(c.a, c) }
            // Calls the Carousel's private lambda by its name string through callPrivate.
            3 -> callPrivate(Carousel::class.java, "lambda\$updateItems\$0", target as Carousel)
            // Passes null ahead of the AutoCloser, as ActionRunnable kind 2 does.
            4 -> callPrivate(AutoCloser::class.java, "autoCloser\$lambda\$3", null, target as AutoCloser)
            5 -> (target as MultiInstanceInvalidationClient).removeObserverRunnable.run()
            6 -> (target as RoomTrackingLiveData<*>).invalidationRunnable.run()
            7 -> callPrivate(DelayMetCommandHandler::class.java, "startWork", target as DelayMetCommandHandler)
            // Treats the target as sound resource ids. It builds the shared SoundPool only on
            // first use, then loads each id into it.
            8 -> (target as IntArray).run {
                // Later runs find the pool already set and reuse the same SoundPool.
                if (b0.a_2.e.c == null) {
                    if (b0.a_2.d) Log.d("COUIAsyncSoundUtil", "init sound pool")
                    b0.a_2.e.run {
                        if (b0.a_2.d) Log.d("COUIAsyncSoundUtil", "init sound pool begin")
                        // setMaxStreams(10) allows up to ten sounds from this pool to play at the
                        // same time.
                        c = SoundPool.Builder()
                            .setAudioAttributes(
                                AudioAttributes.Builder()
                                    .setFlags(128)
                                    .setLegacyStreamType(1)
                                    .build()
                            ).setMaxStreams(10).build()
                        if (b0.a_2.d) Log.d("COUIAsyncSoundUtil", "init sound pool end")
                    }
                }
                if (b0.a_2.d) Log.d("COUIAsyncSoundUtil", "sound pool initialized, load sound file")
                // Loads each sound once; ids already mapped to a non-zero sound are skipped
                for (id in this) b0.a_2.e.run {
                    val c2 = b
                    if (b0.a_2.d) Log.d("COUIAsyncSoundUtil", "load sound file id = $id")
                    // indexOfKey below zero means the id has no entry yet. A stored 0 is also
                    // treated as not loaded, so that id is loaded again.
                    if (a.indexOfKey(id) < 0 || a.get(id) == 0) a.put(id, c.load(c2, id, 0))
                    else if (b0.a_2.d) Log.d("COUIAsyncSoundUtil", "$id already loaded")
                }
            }
            9 -> (target as COUICollapsableAppBarLayout).updateSubtitle()
            10 -> com.oplus.cardwidget.interfaceLayer.a_2.c(target as W2.a_2)
            11 -> AppCardWidgetProvider.d(target as AppCardWidgetProvider)
            12 -> BaseInterfaceLayerProvider.b(target as BaseInterfaceLayerProvider)
            13 -> callPrivate(ConstraintTrackingWorker::class.java, "setupAndRunConstraintTrackingWork", target as ConstraintTrackingWorker)
            14 -> (target as COUIStepperView).run {
                performHapticFeedback(308, 0)
                // Steps down by unit. ActionRunnable kind 11 is the matching upward step.
                a.a(a.a - unit)
            }
            15 -> CardWidgetHelper.a(target as Class<*>)
            16 -> (target as GuideModeAnimActivity).run {
                // The dismiss listener is attached to the dialog that show() returns, so it is set
                // only after the dialog is on screen.
                val qrDialog = COUIAlertDialogBuilder(this)
                    .setView(R.layout.special_builtin_qrcode_content)
                    .show()
                    .apply { setOnDismissListener(GuideDismissListener(this@run, 0)) }
                SceneLog.logDebugWithTag(
                    "GuideModeAnimActivity", "initView density=${resources?.displayMetrics?.density}"
                )
                qrDialog.findViewById<ImageView>(R.id.qrcode)?.apply {
                    setImageResource(2131231603)
                }
                qrDialog.findViewById<TextView>(R.id.send_mail)
                // The close tip is looked up as a nullable View, so the click listener is set only
                // when the layout contains that view.
                val closeTip: View? = qrDialog.findViewById<COUITextView>(R.id.close_tip)
                closeTip?.setOnClickListener(ActivityClickListener(this, 4))
                // Keeping the dialog in the activity's field holds a reference to it after this
                // runnable returns.
                dialog = qrDialog
            }
            17 -> (target as SimpleModeExitDialogActivity).let { activity ->
                GlobalScope.launch(Dispatchers.IO, block = ChangeSimpleModeCoroutine(activity, null))
            }
            else -> (target as SimpleModeFunctionPickFragment).activity?.finishAndRemoveTask()
        }
    }
}
