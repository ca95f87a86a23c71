/*
 * Runs a request through a list of interceptors, one list position per chain object. Each
 * interceptor receives a new chain that points at the next index and continues by calling proceed
 * on it. Once the index passes the end of the list, the callback receives an error response naming
 * the request's component and action.
 */
package app.ipc;

import com.oplus.epona.Call;
import com.oplus.epona.Request;
import com.oplus.epona.f_2;
import com.oplus.epona.g_2;

import java.util.List;

/**
 * <p>Hands a request to each interceptor in turn and reports an error response
 * once the interceptor list is exhausted.
 *
 */
public final class InterceptorChain {
    public final List<f_2> interceptors;
    public final int index;
    public final Request request;
    public final Call.Callback callback;
    public final boolean sync;

    public InterceptorChain(List<f_2> interceptors, int index, Request request, Call.Callback callback, boolean sync) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
        this.callback = callback;
        this.sync = sync;
    }

    public void proceed() {
        if (index < interceptors.size()) {
            // The next chain is built before the interceptor runs so that the interceptor can
            // continue or stop. The same list, request and callback are passed along.
            InterceptorChain nextChain = new InterceptorChain(interceptors, (index + 1), request, callback, sync);
            f_2 interceptor = interceptors.get(index);
            interceptor.a(nextChain);
        } else {
            g_2 response = g_2.c(request.getComponentName() + "#" + request.getActionName() + " cannot be proceeded");
            callback.onReceive(response);
        }
    }
}
