// Stand-in for the self-update SDK's client of the update service (a host): it keeps the callback and a main-looper handler, and records what the update dialogs send it.
package updateservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import java.util.ArrayList;
import java.util.List;

public class UpdateCoordinator {
    public static UpdateCoordinator instance;
    public final Context context;
    public UpdateDialogConfig.UpdateCallback callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public app.update.SauSelfUpdateAgent activeAgent;
    /** Messages the update dialogs send the service (2002 download, 2005 install), kept as received. */
    public final List<Message> received = new ArrayList<>();
    public final Handler outerCallbackHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            received.add(Message.obtain(msg));
        }
    };

    public UpdateCoordinator(Context context) {
        this.context = context;
    }
}
