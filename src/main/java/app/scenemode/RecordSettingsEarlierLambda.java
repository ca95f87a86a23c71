/*
 * Coroutine body that records the simple-mode settings at most once while the shared recorded flag
 * stays true. Before recording, it publishes a new CompletableFuture in
 * SimpleModeSwitchHelper.recordFuture, which it completes once SimpleModeUtil.recordSettings
 * returns, so code holding that future can wait for the record. The body never suspends.
 */
package app.scenemode;

import android.content.Context;
import app.simplemode.SimpleModeUtil;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;

@DebugMetadata(c = "com.coloros.scenemode.utils.SimpleModeSwitchHelper$recordSettingsEarlier$1", f = "SimpleModeSwitchHelper.kt", l = {}, m = "invokeSuspend")
public final class RecordSettingsEarlierLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public RecordSettingsEarlierLambda(Context context, Continuation<? super RecordSettingsEarlierLambda> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each start makes a new instance with the captured context, bound to the given
        // completion.
        return (Continuation<Unit>) (Continuation) new RecordSettingsEarlierLambda(this.context, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // Creates a fresh instance and runs its body directly with Unit, returning Unit.
        return ((RecordSettingsEarlierLambda) (Object) create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AtomicBoolean recorded = SimpleModeSwitchHelper.recorded;
        // Once recorded is true, the whole body is skipped and nothing is logged or recorded.
        if (!recorded.get()) {
            SceneLog.logDebugWithTag("SimpleModeSwitchHelper", "recordSettingsEarlier start!");
            // The future is in place before recorded turns true, so any reader that sees the flag
            // set also finds a future.
            SimpleModeSwitchHelper.recordFuture = new CompletableFuture<>();
            recorded.set(true);
            SimpleModeUtil.recordSettings(this.context);
            // Reads the shared field again and completes whatever future it holds at that point
            // with null; a null field is skipped.
            CompletableFuture<Void> recordFuture = SimpleModeSwitchHelper.recordFuture;
            if (recordFuture != null) {
                recordFuture.complete(null);
            }
            SceneLog.logDebugWithTag("SimpleModeSwitchHelper", "recordSettingsEarlier end!");
        }
        return Unit.INSTANCE;
    }
}
