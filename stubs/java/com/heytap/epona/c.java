// Stand-in for the heytap Epona SDK core singleton: custom interceptors, dispatcher, component registry, contexts.
package com.heytap.epona;

import android.content.Context;

import app.call.ComponentRegistry;

import java.util.concurrent.CopyOnWriteArrayList;

public final class c {
    private static final c INSTANCE = new c();

    public final CopyOnWriteArrayList<f_2> a = new CopyOnWriteArrayList<>();
    public final j_2 b_3 = new j_2();
    public final ComponentRegistry c_3 = new ComponentRegistry();
    /** The register package's context. */
    public Context d;
    /** The context used for provider queries. */
    public Context f;

    public static c a() {
        return INSTANCE;
    }
}
