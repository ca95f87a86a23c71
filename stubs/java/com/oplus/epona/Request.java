// Stand-in for the oplus Epona IPC SDK request (com.oplus.epona.Request): a component, an action and its data.
package com.oplus.epona;

import android.os.Bundle;

public class Request {
    private final String componentName;
    private final String actionName;
    public final Bundle bundle;

    public Request(String componentName, String actionName, Bundle bundle, Object extra1, Object extra2) {
        this.componentName = componentName;
        this.actionName = actionName;
        this.bundle = bundle;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getActionName() {
        return actionName;
    }
}
