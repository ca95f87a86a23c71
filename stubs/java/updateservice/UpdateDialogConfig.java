// Stand-in for the self-update SDK's dialog configuration and its update callback.
package updateservice;

import java.lang.ref.WeakReference;
import selfupdate.UpdateParams;

public class UpdateDialogConfig {
    public static int themeResId;

    public static class UpdateCallback {
        public final int kind;
        public WeakReference<UpdateParams> paramsRef;

        public UpdateCallback(int kind) {
            this.kind = kind;
        }
    }
}
