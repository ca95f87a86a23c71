/*
 * Steps a request through an ordered list of interceptors. Each chain object marks one position,
 * and proceed hands the interceptor at that position a new chain for the next position. Each
 * interceptor then either answers the callback or calls proceed again, and when the position
 * passes the end, the callback receives h_2.b().
 */
package app.call;

import com.heytap.epona.a_2;
import com.heytap.epona.f_2;
import com.heytap.epona.g_2;
import com.heytap.epona.h_2;

import java.util.ArrayList;

public final class InterceptorChain {
    public final ArrayList
            <f_2> interceptors =
            new ArrayList<>();
    public final int index;
    public final g_2 request;
    public final a_2 callback;
    public final boolean async;

    public InterceptorChain(ArrayList<f_2> interceptors,
                     int index,
                     g_2 request,
                     a_2 callback,
                     boolean async) {
        // Copying the list means later changes to the caller's list do not affect a chain already
        // built.
        this.interceptors.addAll(interceptors);
        this.index = index;
        this.request = request;
        this.callback = callback;
        this.async = async;
    }

    public final void proceed() {
        final int size =
                interceptors.size();
        // With four interceptors, a chain at index 3 calls interceptor 3, and the chain it passes
        // on has index 4, which takes the callback branch.
        if (index < size) {
            InterceptorChain next =
                    new InterceptorChain(interceptors,
                            index + 1, request, callback, async);
            f_2 interceptor =
                    interceptors.get(index);
            interceptor.a(next);
        } else {
            callback.a(h_2.b());
        }
    }
}
