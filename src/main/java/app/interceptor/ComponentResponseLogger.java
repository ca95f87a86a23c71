package app.interceptor;

import app.log.EponaLog;
import com.heytap.epona.g_2;
import com.heytap.epona.h_2;

/**
 * Wraps a callback so each response is logged with the component's a and b fields first, then
 * forwarded unchanged.
 */
public final class ComponentResponseLogger
        implements com.heytap.epona.a_2 {
    public final g_2 component;
    public final com.heytap.epona.a_2 callback;

    public ComponentResponseLogger(
            g_2 component,
            com.heytap.epona.a_2 callback) {
        this.component = component;
        this.callback = callback;
    }

    @Override
    public void a(h_2 response) {
        EponaLog.debug("CallComponentInterceptor",
                "Component(%s).Action(%s) response : %s",
                component.a, component.b, response);
        callback.a(response);
    }
}
