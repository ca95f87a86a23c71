// Stand-in for the card SDK's update action: records each command posted to the card host.
package com.oplus.cardwidget.domain.action;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class CardWidgetAction {
    public static final class Command {
        public final String widgetCode;
        public final Object data;

        Command(String widgetCode, Object data) {
            this.widgetCode = widgetCode;
            this.data = data;
        }
    }

    public static final List<Command> POSTED = new ArrayList<>();

    public static void postUpdateCommand(Context context, Object data, String widgetCode) {
        POSTED.add(new Command(widgetCode, data));
    }
}
