package app.interceptor;

import app.log.EponaLog;
import com.heytap.epona.g_2;
import com.heytap.epona.h_2;

/**
 * Wraps a callback so each response is logged with the request's a and b fields first, then
 * forwarded unchanged.
 */
public final class ComponentResponseLogger
        implements com.heytap.epona.a_2 {
    public final g_2 request;
    public final com.heytap.epona.a_2 callback;

    public ComponentResponseLogger(
            g_2 request,
            com.heytap.epona.a_2 callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void a(h_2 response) {
        EponaLog.debug("CallComponentInterceptor",
                "Component(%s).Action(%s) response : %s",
                request.a, request.b, response);
        callback.a(response);
    }
}
