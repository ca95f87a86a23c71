// Stand-in for the self-update SDK's local check task: it records each check it is given and finds an update only for a package in availableUpdates.
package updatetask;

import android.content.Context;
import app.update.SauSelfUpdateAgent;
import app.update.ShowDownloadDialogTask;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import selfupdate.UpdateParams;

public class UpdateCheckTask {
    public static final List<String> checkedPackages = new ArrayList<>();
    /** Packages that have an update, to whether it is optional: empty unless a run is told of one. */
    public static final Map<String, Boolean> availableUpdates = new HashMap<>();
    public final Context context;
    public final UpdateParams params;
    public Object listener;
    public int checkType;
    public String packageName;
    public Object extraInfo;
    public Object extraData;

    public UpdateCheckTask(Context context, UpdateParams params) {
        this.context = context;
        this.params = params;
    }

    public class CheckAsyncTask {
        public void execute(String caller) {
            checkedPackages.add(packageName);
            if (availableUpdates.containsKey(packageName)) {
                params.handler.post(new ShowDownloadDialogTask(new SauSelfUpdateAgent(context, packageName,
                        availableUpdates.get(packageName), params.coordinator)));
            }
        }
    }
}
