/*
 * Runnable that builds the download dialog for its agent through
 * SauSelfUpdateAgent.createDownloadDialog and shows it when run.
 */
package app.update;

import app.dialog.UpdateDialog;

public final class ShowDownloadDialogTask implements Runnable {
    public final SauSelfUpdateAgent agent;

    public ShowDownloadDialogTask(SauSelfUpdateAgent agent) {
        this.agent = agent;
    }

    @Override
    public void run() {
        UpdateDialog controller = SauSelfUpdateAgent.createDownloadDialog(agent);
        controller.show();
    }
}
