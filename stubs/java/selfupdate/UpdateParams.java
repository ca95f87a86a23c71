// Stand-in for the self-update SDK's check parameters; this host has no update service, so only the local check runs.
package selfupdate;

import android.content.Context;
import android.os.Handler;
import updateservice.UpdateCoordinator;
import updatetask.UpdateCheckTask;

public class UpdateParams {
    public boolean mIsCustomActType;
    public Context context;
    public int checkType;
    public String packageName;
    public int iconRoundRadius;
    public int primaryColor;
    public UpdateCoordinator coordinator;
    public Handler handler;
    public UpdateCheckTask checkTask;

    public boolean isRemoteCheckSupported() {
        return false;
    }

    public boolean isLocalCheckSupported() {
        return true;
    }
}
