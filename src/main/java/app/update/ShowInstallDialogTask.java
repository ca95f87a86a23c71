/*
 * Runnable that builds the install dialog for its agent through
 * SauSelfUpdateAgent.createInstallDialog and shows it when run.
 */
package app.update;

import app.dialog.UpdateDialog;

public final class ShowInstallDialogTask implements Runnable {
    public final SauSelfUpdateAgent agent;

    public ShowInstallDialogTask(SauSelfUpdateAgent agent) {
        this.agent = agent;
    }

    @Override
    public void run() {
        UpdateDialog controller = SauSelfUpdateAgent.createInstallDialog(agent);
        controller.show();
    }
}
