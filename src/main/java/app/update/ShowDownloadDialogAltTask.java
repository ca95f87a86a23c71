package app.update;

import app.dialog.UpdateDialog;

/**
 * Same steps as ShowDownloadDialogTask; each run builds a new dialog.
 */
public final class ShowDownloadDialogAltTask implements Runnable {
    public final SauSelfUpdateAgent agent;

    public ShowDownloadDialogAltTask(SauSelfUpdateAgent agent) {
        this.agent = agent;
    }

    @Override
    public void run() {
        UpdateDialog controller = SauSelfUpdateAgent.createDownloadDialog(agent);
        controller.show();
    }
}
