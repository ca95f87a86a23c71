// Stand-in for the vendor control-center service (controlcenter.ControlCenterManager): records the apps it is told to handle.
package controlcenter;

import java.util.ArrayList;
import java.util.List;

public class ControlCenterManager {
    public static final List<String> handled = new ArrayList<>();

    public void handleApp(int uid, String packageName) {
        handled.add(uid + " " + packageName);
    }
}
