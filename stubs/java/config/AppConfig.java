// Stand-in for the app framework's AppConfig start hook: records the activities it is given to start.
package config;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class AppConfig {
    public static final Startup startup = new Startup();

    public static final class Startup {
        public final Starter starter = new Starter();
    }

    public static final class Starter {
        /** Class names of the activities started, in order. */
        public final List<String> started = new ArrayList<>();

        public void start(Activity activity) {
            started.add(activity.getClass().getName());
        }
    }
}
