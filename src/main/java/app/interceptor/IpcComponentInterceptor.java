/*
 * Looks up a transfer for request.a in RemoteTransferStub. Without one the chain proceeds; with
 * one, this interceptor ends the chain. An async chain hands the request, and the callback wrapped
 * in IpcComponentResponseLogger, to transfer.c. A sync chain passes the result of transfer.m
 * straight to the callback. A RemoteException from either call is logged with request.a and
 * answered with h_2.b().
 */
package app.interceptor;

import android.os.RemoteException;

import app.call.InterceptorChain;
import app.listeners.RemoteTransferStub;
import app.log.EponaLog;
import com.heytap.epona.d;
import com.heytap.epona.g_2;
import com.heytap.epona.h_2;

/**
 * Hands the call to the remote transfer that serves the component; with none, the chain continues.
 */
public final class IpcComponentInterceptor
        implements com.heytap.epona.f_2 {

    @Override
    public void a(InterceptorChain chain) {
        g_2 request = chain.request;
        d transfer = RemoteTransferStub.getInstance().findTransfer(request.a);
        if (transfer == null) {
            chain.proceed();
            return;
        }
        try {
            if (chain.async) {
                transfer.c(request, new IpcComponentResponseLogger(request, chain.callback));
            } else {
                chain.callback.a(transfer.m(request));
            }
        } catch (RemoteException e) {
            EponaLog.error("CallIPCComponentInterceptor",
                    "fail to call component %s and exception is %s", request.a, e.toString());
            chain.callback.a(h_2.b());
        }
    }
}
