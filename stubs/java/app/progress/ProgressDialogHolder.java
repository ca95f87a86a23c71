// Stand-in for the self-update SDK's download progress dialog: a dialog showing the animated update logo.
package app.progress;

import android.app.Dialog;
import android.content.Context;

public class ProgressDialogHolder {
    public final Dialog dialog;

    public ProgressDialogHolder(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(com.coloros.scenemode.R.layout.sau_progress_dialog);
    }
}
