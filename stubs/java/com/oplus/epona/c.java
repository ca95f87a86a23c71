// Stand-in for the oplus Epona IPC SDK core (com.oplus.epona.c): holds the config, helper, permission checker
// and context the app gives at init, keeps the activity stack from init on, and makes calls.
package com.oplus.epona;

import android.app.Application;
import android.content.Context;

import app.ipc.ActivityStackManager;

public class c {
    private static final c INSTANCE = new c();
    public Object c;
    public Object d;
    public Object e;
    public Context j;
    public final ActivityStackManager g = new ActivityStackManager();

    public static c a() {
        return INSTANCE;
    }

    public static void b(Context context) {
        INSTANCE.j = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (INSTANCE.j instanceof Application) {
            ((Application) INSTANCE.j).registerActivityLifecycleCallbacks(INSTANCE.g.lifecycleCallbacks);
        }
    }

    public static Call c(Request request) {
        return new Call(request);
    }
}
