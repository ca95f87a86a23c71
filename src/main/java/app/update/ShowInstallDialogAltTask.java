package app.update;

import app.dialog.UpdateDialog;

/**
 * Same steps as ShowInstallDialogTask; each run builds a new dialog.
 */
public final class ShowInstallDialogAltTask implements Runnable {
    public final SauSelfUpdateAgent agent;

    public ShowInstallDialogAltTask(SauSelfUpdateAgent agent) {
        this.agent = agent;
    }

    @Override
    public void run() {
        UpdateDialog controller = SauSelfUpdateAgent.createInstallDialog(agent);
        controller.show();
    }
}
