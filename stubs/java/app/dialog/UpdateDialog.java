// Stand-in for the self-update SDK's dialog: an AlertDialog whose two buttons report -1 (confirm) or -2 (decline) to its listener.
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class UpdateDialog {
    public interface OnButtonClickListener {
        void onButtonClick(int which);
    }

    public final AlertDialog dialog;

    public UpdateDialog(Context context, int title, int message, int positive, int negative,
                        OnButtonClickListener listener, DialogInterface.OnCancelListener cancelListener) {
        dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positive, (d, which) -> listener.onButtonClick(which))
                .setNegativeButton(negative, (d, which) -> listener.onButtonClick(which))
                .setOnCancelListener(cancelListener).create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
