// Stand-in for the statistics SDK (TrackReporter): records the init and the events it is given.
package app.track;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TrackReporter {
    public static Context initContext;
    public static final List<String> events = new ArrayList<>();

    public static void initTrack(Context context) {
        initContext = context;
    }

    public static void report(Context context, String eventId, Map<String, String> params) {
        events.add(eventId + " " + params);
    }
}
