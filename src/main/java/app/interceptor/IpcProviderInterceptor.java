/*
 * Fetches the binder cached in BinderCache under request.a and wraps it in a new d.a_2.a_3 by
 * setting its b field. The result of m goes to the callback; with no cached binder the chain
 * proceeds. The call is always synchronous, because chain.async is never read. A RemoteException
 * is logged and answered with h_2.b().
 */
package app.interceptor;

import android.os.IBinder;
import android.os.RemoteException;

import app.call.InterceptorChain;
import app.ipc.BinderCache;
import app.log.EponaLog;
import com.heytap.epona.d;
import com.heytap.epona.g_2;
import com.heytap.epona.h_2;

/**
 * Calls the remote provider whose binder is cached under the component name; with none, the chain
 * continues to the default answer.
 */
public final class IpcProviderInterceptor
        implements com.heytap.epona.f_2 {

    @Override
    public void a(InterceptorChain chain) {
        g_2 request = chain.request;
        IBinder binder = (IBinder) BinderCache.getInstance().binders.get(request.a);
        if (binder == null) {
            chain.proceed();
            return;
        }
        d.a_2.a_3 provider = new d.a_2.a_3();
        provider.b = binder;
        try {
            chain.callback.a(provider.m(request));
        } catch (RemoteException e) {
            EponaLog.error("CallIPCProviderInterceptor",
                    "fail to call provider %s and exception is %s", request.a, e.toString());
            chain.callback.a(h_2.b());
        }
    }
}
