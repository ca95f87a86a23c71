// Stand-in for the oplus Epona IPC SDK response (com.oplus.epona.g_2): code a (1 = ok) and result bundle c.
package com.oplus.epona;

import android.os.Bundle;

public class g_2 {
    public int a;
    public Bundle c = new Bundle();
    public String message;

    public static g_2 c(String message) {
        g_2 response = new g_2();
        response.message = message;
        return response;
    }
}
