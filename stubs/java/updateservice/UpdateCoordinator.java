// Stand-in for the self-update SDK's client of the update service (a host): it keeps the callback and a main-looper handler.
package updateservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UpdateCoordinator {
    public static UpdateCoordinator instance;
    public final Context context;
    public UpdateDialogConfig.UpdateCallback callback;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public UpdateCoordinator(Context context) {
        this.context = context;
    }
}
