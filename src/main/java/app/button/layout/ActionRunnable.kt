/*
 * Runs one deferred action chosen by an integer kind. The target and kind are fixed at
 * construction, and run() casts the target to the type that kind expects before calling one
 * operation on it. Some operations are called directly and others through callPrivate, which
 * reaches a member by its name string. The file-level suppression lets this package reach members
 * that would otherwise be out of view. A target of the wrong type for its kind throws
 * ClassCastException when run, and any kind above 12 falls to the fragment case.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.button.layout

import androidx.recyclerview.widget.COUIRecyclerView
import androidx.room.AutoCloser
import androidx.room.InvalidationTracker
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.RoomTrackingLiveData
import androidx.work.CoroutineWorker
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.coloros.shortcut.ui.view.SimpleModeFunctionPickFragment
import com.garberex.appcompat.stepper.COUIStepperView
import com.oplus.channel.client.ClientProxy
import com.oplus.pantanal.seedling.SeedlingCardWidgetProvider
import com.oplus.utrace.lib.a_2
import com.oplus.utrace.sdk.internal.UTraceManager
import kotlinx.coroutines.Job

/** Runs one of several deferred actions on [target], chosen by [kind]. */
class ActionRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as ResponsiveButtonHelper).run { refreshMode(); applyLayout() }
            1 -> COUIRecyclerView.a(target as COUIRecyclerView)
            // Passes null ahead of the AutoCloser to callPrivate, unlike kinds 3 and 7, which pass
            // only the target.
            2 -> callPrivate(AutoCloser::class.java, "executeAutoCloser\$lambda\$0", null, target as AutoCloser)
            3 -> callPrivate(InvalidationTracker::class.java, "onAutoCloseCallback", target as InvalidationTracker)
            4 -> (target as MultiInstanceInvalidationClient).setUpRunnable.run()
            5 -> (target as RoomTrackingLiveData<*>).refreshRunnable.run()
            // Cancels the worker's coroutine job only when its future is already cancelled;
            // otherwise this kind does nothing.
            6 -> (target as CoroutineWorker).run { if (future.isCancelled) job.cancel() }
            7 -> callPrivate(DelayMetCommandHandler::class.java, "stopWork", target as DelayMetCommandHandler)
            8 -> ClientProxy.c(target as ClientProxy)
            9 -> {
                val value = target as a_2
                // Writes the cast value into UTraceManager's static fields, so this kind changes
                // state that other code reading UTraceManager also sees.
                UTraceManager.b_3 = value
                UTraceManager.d = false
                UTraceManager.c = Int.MAX_VALUE
                // Removing message 4097 before posting it again means that at most one delayed
                // copy from here is pending. The delay is 10000 ms, which is ten seconds.
                with (UTraceManager.e()) { removeMessages(4097); sendEmptyMessageDelayed(4097, 10000L) }
                UTraceManager.f()
                UTraceManager.h()
                UTraceManager.e.clear()
                UTraceManager.e().removeMessages(4098)
            }
            // Passing null cancels the job without a specific cause.
            10 -> (target as Job).cancel(null)
            11 -> (target as COUIStepperView).run {
                performHapticFeedback(308, 0)
                // Steps up by unit. UiActionRunnable kind 14 is the matching downward step.
                a.a(a.a + unit)
            }
            12 -> SeedlingCardWidgetProvider.a(target as SeedlingCardWidgetProvider)
            else -> (target as SimpleModeFunctionPickFragment).activity?.finishAndRemoveTask()
        }
    }
}
