/*
 * Coroutine body that turns simple mode on or off for a context and then records the settings
 * through SimpleModeSwitchHelper. It clears the helper's changing flag last, after both calls have
 * returned. It never suspends, so one invokeSuspend call runs it to the end.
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

@DebugMetadata(c = "com.coloros.scenemode.utils.SimpleModeSwitchHelper$exitSceneModeDialogActivity$1", f = "SimpleModeSwitchHelper.kt", l = {}, m = "invokeSuspend")
public final class ExitSceneModeDialogLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final boolean enable;

    public ExitSceneModeDialogLambda(Context context, boolean enable, Continuation<? super ExitSceneModeDialogLambda> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        this.enable = enable;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each start copies the captured context and flag into a new instance bound to the given
        // completion.
        return (Continuation<Unit>) (Continuation) new ExitSceneModeDialogLambda(this.context, this.enable, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // Builds a fresh instance for this call and runs its body with Unit as the result; the
        // return value is the body's Unit.
        return ((ExitSceneModeDialogLambda) (Object) create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A resume carrying a failure rethrows it before any setting is touched.
        ResultKt.throwOnFailure(result);
        SceneLog.logDebugWithTag("SimpleModeSwitchHelper", "changeSimpleMode start---");
        // Passes false for both trailing flags of setSimpleModeEnabled.
        SimpleModeUtil.setSimpleModeEnabled(this.context, this.enable, false, false);
        SimpleModeSwitchHelper.recordSettings(this.context, this.enable);
        SceneLog.logDebugWithTag("SimpleModeSwitchHelper", "doChange done---");
        SimpleModeSwitchHelper.setSimpleModeChanging(this.context, false);
        return Unit.INSTANCE;
    }
}
