// Stand-in for the heytap Epona SDK's static provider: answers a request registered under its component name.
package app.provider;

import com.heytap.epona.g_2;
import com.heytap.epona.h_2;

public interface StaticProvider {
    h_2 a(g_2 request);
}
