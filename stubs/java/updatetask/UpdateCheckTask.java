// Stand-in for the self-update SDK's local check task: it records each check it is given and finds no update.
package updatetask;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import selfupdate.UpdateParams;

public class UpdateCheckTask {
    public static final List<String> checkedPackages = new ArrayList<>();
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
        }
    }
}
