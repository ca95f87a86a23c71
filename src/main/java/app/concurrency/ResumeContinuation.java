package app.concurrency;

import g3.F_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class ResumeContinuation<T> extends g3.a_2<T> implements P2.d {
    public final Continuation<T> delegate;

    public ResumeContinuation(Continuation continuation, CoroutineContext coroutineContext) {
        super(coroutineContext, true);
        this.delegate = continuation;
    }

    /**
     * Exposes the delegate as the caller frame only when it is a P2.d.
     */
    @Override
    public final P2.d getCallerFrame() {
        Continuation<T> continuation = this.delegate;
        if (continuation instanceof P2.d) {
            return (P2.d) continuation;
        }
        return null;
    }

    @Override
    public final boolean V() {
        return true;
    }

    /**
     * E resumes the delegate directly; D instead passes it through F1.a_2.D to l3.a_2.d.
     */
    @Override
    public void E(Object obj) {
        this.delegate.resumeWith(F_2.e(obj));
    }

    @Override
    public void D(Object obj) {
        l3.a_2.d(F1.a_2.D(this.delegate), F_2.e(obj), null);
    }
}
