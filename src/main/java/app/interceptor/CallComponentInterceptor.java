/*
 * Answers a request in-process when a handler is registered under the request's component name in
 * the shared component map; otherwise it passes the request down the chain. Async chains hand the
 * handler a logging wrapper, while sync chains call the handler directly and log before delivering
 * the response.
 */
package app.interceptor;

import app.call.InterceptorChain;
import app.log.EponaLog;
import com.heytap.epona.g_2;
import com.heytap.epona.h_2;

import java.util.concurrent.ConcurrentHashMap;

public final class CallComponentInterceptor
        implements com.heytap.epona.f_2 {

    @Override
    public void a(InterceptorChain chain) {
        g_2 request = chain.request;
        String componentName = request.a;
        // ConcurrentHashMap.get throws on a null key, so request.a must be non-null.
        com.heytap.epona.b handler =
                (com.heytap.epona.b) ((ConcurrentHashMap) com.heytap.epona.c.a()
                        .c_3
                        .componentMap).get(componentName);

        if (handler != null) {
            if (chain.async) {
                // The wrapper logs the same message as the sync branch, then forwards to the
                // chain's callback.
                handler.b(request, new ComponentResponseLogger(request, chain.callback));
            } else {
                // Runs on the calling thread; exceptions from the handler are not caught here and
                // propagate out of a.
                h_2 response = handler.a(request);
                EponaLog.debug("CallComponentInterceptor",
                        "Component(%s).Action(%s) response : %s",
                        request.a, request.b, response);
                chain.callback.a(response);
            }
        } else {
            chain.proceed();
        }
    }
}
