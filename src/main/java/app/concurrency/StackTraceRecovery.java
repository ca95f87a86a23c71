package app.concurrency;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public final class StackTraceRecovery {
    public static final int BASE_FRAME_INDEX = 0;

    static {
        // Element 0 of a fresh stack trace is this initializer's own frame, so the file and line
        // below come from here.
        Throwable exception = new Exception();
        String simpleName = "_BOUNDARY"; // simple name of _COROUTINE._BOUNDARY, which is not public
        StackTraceElement stackTraceElement = exception.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", stackTraceElement.getFileName(), stackTraceElement.getLineNumber());
        Object baseContinuationName;
        // A failed name lookup is caught as a result value instead of aborting class
        // initialization. The literal name takes its place when the lookup failed.
        try {
            baseContinuationName = BaseContinuationImpl.class.getCanonicalName();
        } catch (Throwable failure) {
            baseContinuationName = ResultKt.createFailure(failure);
        }
        String baseContinuationClass = (String) (baseContinuationName instanceof Result.Failure
                ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl" : baseContinuationName);
        Object recoveryName;
        try {
            recoveryName = StackTraceRecovery.class.getCanonicalName();
        } catch (Throwable failure) {
            recoveryName = ResultKt.createFailure(failure);
        }
        String recoveryClass = (String) (recoveryName instanceof Result.Failure
                ? "kotlinx.coroutines.internal.StackTraceRecoveryKt" : recoveryName);
    }
}
