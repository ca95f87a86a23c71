// Stand-in for the card widget helper SDK (com.oplus.cardwidgethelper.CardWidgetHelper): records the provider classes handed to it.
package com.oplus.cardwidgethelper;

import java.util.ArrayList;
import java.util.List;

public final class CardWidgetHelper {
    public static final List<Class<?>> ranTasks = new ArrayList<>();

    public static void a(Class<?> providerClass) {
        ranTasks.add(providerClass);
    }
}
