package app.concurrency;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public final class StackTraceRecovery {
    public static final int BASE_FRAME_INDEX = 0;

    static {
        // Element 0 of a fresh stack trace is this initializer's own frame, so the file and line
        // below come from here.
        Throwable exception = new Exception();
        String simpleName = a.a_2.class.getSimpleName();
        StackTraceElement stackTraceElement = exception.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", stackTraceElement.getFileName(), stackTraceElement.getLineNumber());
        Object baseContinuationName;
        // A failed name lookup is caught as a result value instead of aborting class
        // initialization. The literal name takes its place when K2.f_2.a returns non-null.
        try {
            baseContinuationName = BaseContinuationImpl.class.getCanonicalName();
        } catch (Throwable failure) {
            baseContinuationName = ResultKt.createFailure(failure);
        }
        String baseContinuationClass = (String) (K2.f_2.a(baseContinuationName) != null
                ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl" : baseContinuationName);
        Object recoveryName;
        try {
            recoveryName = StackTraceRecovery.class.getCanonicalName();
        } catch (Throwable failure) {
            recoveryName = ResultKt.createFailure(failure);
        }
        String recoveryClass = (String) (K2.f_2.a(recoveryName) != null
                ? "kotlinx.coroutines.internal.StackTraceRecoveryKt" : recoveryName);
    }
}
