// Stand-in for the heytap Epona SDK's local component handler (under its short name in the SDK).
package com.heytap.epona;

public interface b {
    h_2 a(g_2 request);

    void b(g_2 request, a_2 callback);
}
