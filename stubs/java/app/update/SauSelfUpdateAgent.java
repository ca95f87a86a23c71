// Stand-in for the self-update SDK's agent: one update for one package, and the factories of its download and install dialogs.
package app.update;

import android.content.Context;

import app.dialog.UpdateDialog;
import app.progress.ProgressDialogHolder;
import com.coloros.scenemode.R;
import updateservice.UpdateCoordinator;

public class SauSelfUpdateAgent {
    public final Context context;
    public final String targetPackageName;
    public final UpdateCoordinator updateClient;
    public boolean selfUpdateStarted;
    private final boolean optional;
    private ProgressDialogHolder progressDialog;

    public SauSelfUpdateAgent(Context context, String targetPackageName, boolean optional, UpdateCoordinator updateClient) {
        this.context = context;
        this.targetPackageName = targetPackageName;
        this.optional = optional;
        this.updateClient = updateClient;
    }

    public boolean isOptionalUpdate() {
        return optional;
    }

    public ProgressDialogHolder getProgressDialog(Context context) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialogHolder(context);
        }
        return progressDialog;
    }

    public static UpdateDialog createDownloadDialog(SauSelfUpdateAgent agent) {
        agent.updateClient.activeAgent = agent;
        UpdateDialog[] dialog = new UpdateDialog[1];
        dialog[0] = new UpdateDialog(agent.context, R.string.sau_update_title, R.string.sau_download_message,
                R.string.sau_download, R.string.sau_later, which -> new DownloadDialogClickListener(agent, dialog[0]).onButtonClick(which),
                new DownloadDialogCancelListener(agent));
        return dialog[0];
    }

    public static UpdateDialog createInstallDialog(SauSelfUpdateAgent agent) {
        agent.updateClient.activeAgent = agent;
        UpdateDialog[] dialog = new UpdateDialog[1];
        dialog[0] = new UpdateDialog(agent.context, R.string.sau_update_title, R.string.sau_install_message,
                R.string.sau_install, R.string.sau_later, which -> new InstallDialogClickListener(agent, dialog[0]).onButtonClick(which),
                new InstallDialogCancelListener(agent));
        return dialog[0];
    }
}
