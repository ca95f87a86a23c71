/*
 * Runs one request through a list of interceptors. The list starts with the interceptors held by
 * com.heytap.epona.c.a() and ends with four fixed ones, in this order: in-process component,
 * static provider, IPC component, IPC provider. AsyncCall runs the same chain on another thread
 * and reports back to the dispatcher when it finishes.
 */
package app.call;

import app.interceptor.CallComponentInterceptor;
import app.interceptor.CallProviderInterceptor;
import app.interceptor.IpcComponentInterceptor;
import app.interceptor.IpcProviderInterceptor;
import app.listeners.SwitchingListener;
import app.log.EponaLog;
import com.heytap.epona.a_2;
import com.heytap.epona.f_2;
import com.heytap.epona.g_2;
import com.heytap.epona.h_2;
import com.heytap.epona.j_2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RealCall {
    public final j_2 dispatcher;
    public final AtomicBoolean executing = new AtomicBoolean(false);
    public final g_2 request;

    public RealCall(j_2 dispatcher,
                   g_2 request) {
        this.dispatcher = dispatcher;
        this.request = request;
    }

    public final void runChain(
            a_2 callback,
            boolean isAsync) {
        // Copying the shared list keeps the four appended interceptors out of it.
        ArrayList<f_2> interceptors =
                new ArrayList<>(com.heytap.epona.c.a().a);
        interceptors.add(new CallComponentInterceptor());
        interceptors.add(new CallProviderInterceptor());
        interceptors.add(new IpcComponentInterceptor());
        interceptors.add(new IpcProviderInterceptor());
        if (interceptors.size() > 0) {
            // The chain starts at index 1 because the next line calls interceptor 0 directly and
            // passes it this chain.
            InterceptorChain chain =
                    new InterceptorChain(interceptors, 1, request, callback, isAsync);
            interceptors.get(0).a(chain);
        } else {
            callback.a(h_2.b());
        }
    }

    /**
     * Keeps only the most recently delivered response; the field stays null until a is called.
     */
    public static final class CallResultHolder implements a_2 {
        public h_2 response;

        @Override
        public void a(h_2 response) {
            this.response = response;
        }
    }

    public final class AsyncCall implements Runnable {
        public final a_2 callback;

        public AsyncCall(SwitchingListener listener) {
            this.callback = listener;
        }

        @Override
        public void run() {
            // The flag becomes true only when runChain returns normally. On an exception, the
            // callback receives h_2.b() here and the flag stays false.
            boolean signalledCallback =
                    false;
            try {
                runChain(callback, true);
                signalledCallback = true;
            } catch (Exception e) {
                EponaLog.error("RealCall",
                        "AsyncCall run failed and exception is %s", e.toString());
                callback.a(h_2.b());
            } finally {
                // The finally block reports to the dispatcher once per run, even if the error-path
                // callback throws.
                dispatcher.a(this, signalledCallback);
            }
        }
    }
}
