// Stand-in for the oplus Epona IPC SDK call (com.oplus.epona.Call): runs a request; with no Epona server here it fails.
package com.oplus.epona;

public class Call {
    public final Request request;

    public Call(Request request) {
        this.request = request;
    }

    public g_2 a() {
        return g_2.c(request.getComponentName() + "#" + request.getActionName() + " has no Epona server");
    }

    public interface Callback {
        void onReceive(g_2 response);
    }
}
