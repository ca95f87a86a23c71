// Stand-in for the card SDK's interface layer (com.oplus.cardwidget.interfaceLayer.a_2): records the deferred tasks run on its objects.
package com.oplus.cardwidget.interfaceLayer;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    public static final List<W2.a_2> ranTasks = new ArrayList<>();

    public static void c(W2.a_2 target) {
        ranTasks.add(target);
    }
}
