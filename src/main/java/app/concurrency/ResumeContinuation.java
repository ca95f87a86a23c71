/*
 * Wraps a continuation as a scoped coroutine whose result is handed back to it. Completion resumes
 * that continuation with CompletionStateKt.recoverResult applied, and stack-frame walking steps
 * from this coroutine to the delegate.
 */
package app.concurrency;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public class ResumeContinuation<T> extends AbstractCoroutine<T> implements CoroutineStackFrame {
    public final Continuation<T> delegate;

    public ResumeContinuation(Continuation continuation, CoroutineContext coroutineContext) {
        // Passes true for both flags to AbstractCoroutine, so the coroutine is created active and
        // attached to the parent job of the given context.
        super(coroutineContext, true, true);
        this.delegate = continuation;
    }

    /**
     * Exposes the delegate as the caller frame only when it is a CoroutineStackFrame.
     */
    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation<T> continuation = this.delegate;
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        // Contributes no stack trace element of its own; only the caller frame chain is reported.
        return null;
    }

    @Override
    public final boolean isScopedCoroutine() {
        return true;
    }

    /**
     * afterResume resumes the delegate directly; afterCompletion instead resumes its intercepted
     * form through resumeCancellableWith.
     */
    @Override
    public void afterResume(Object obj) {
        // recoverResult turns the completion state into the result form the delegate's resumeWith
        // expects, carrying any failure as the exception.
        this.delegate.resumeWith(CompletionStateKt.recoverResult(obj, this.delegate));
    }

    @Override
    public void afterCompletion(Object obj) {
        DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(this.delegate), CompletionStateKt.recoverResult(obj, this.delegate));
    }
}
