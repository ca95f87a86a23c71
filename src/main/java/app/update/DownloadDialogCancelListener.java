/*
 * When the download dialog is cancelled, logs a debug line and sets the update client's
 * activeAgent to null. The confirm button of that dialog leaves activeAgent set.
 */
package app.update;

import android.content.DialogInterface;

import seedling.support.SeedlingUtils;

public final class DownloadDialogCancelListener implements DialogInterface.OnCancelListener {
    public final SauSelfUpdateAgent agent;

    public DownloadDialogCancelListener(SauSelfUpdateAgent agent) {
        this.agent = agent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        SeedlingUtils.logDebug("SauSelfUpdateAgent",
                "onCancel");
        agent.updateClient.activeAgent = null;
    }
}
