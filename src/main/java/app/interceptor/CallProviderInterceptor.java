/*
 * Answers a request from a static provider registered under the component name in the shared
 * provider map, or passes it to the next interceptor when none is registered. Provider failures
 * are logged and end the chain with h_2.b() rather than falling through.
 */
package app.interceptor;

import app.call.InterceptorChain;
import app.log.EponaLog;
import app.provider.StaticProvider;
import com.heytap.epona.h_2;

import java.util.concurrent.ConcurrentHashMap;

public final class CallProviderInterceptor
        implements com.heytap.epona.f_2 {

    @Override
    public void a(InterceptorChain chain) {
        String componentName = chain.request.a;
        // The lookup is keyed by request.a; a null name throws in ConcurrentHashMap.get.
        StaticProvider staticProvider =
                (StaticProvider) ((ConcurrentHashMap) com.heytap.epona.c.a()
                        .c_3
                        .providerMap).get(componentName);
        if (staticProvider != null) {
            try {
                // Both paths answer with the provider's response on the calling thread.
                chain.callback.a(staticProvider.a(chain.request));
            } catch (Exception e) {
                // After the error is logged, the callback still gets exactly one response, and
                // later interceptors are not tried.
                EponaLog.error("CallProviderInterceptor",
                        "fail to run static provider with componentName = %s and exception is %s",
                        componentName, e.toString());
                chain.callback.a(h_2.b());
            }
        } else {
            chain.proceed();
        }
    }
}
