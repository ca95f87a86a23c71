// Stand-in for the card SDK's interface-layer provider base (com.oplus.cardwidget.serviceLayer.BaseInterfaceLayerProvider): runs a card action.
package com.oplus.cardwidget.serviceLayer;

import android.content.ContentProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BaseInterfaceLayerProvider extends ContentProvider {
    public static void a(Function1<Object, Unit> action, Object argument) {
        action.invoke(argument);
    }

    /** Deferred host tasks run on these objects (the host's own work is not here; runs are recorded). */
    public static final java.util.List<Object> ranTasks = new java.util.ArrayList<>();

    public static void b(BaseInterfaceLayerProvider target) {
        ranTasks.add(target);
    }
}
