/*
 * Reacts to the install dialog's buttons. Both buttons clear the update client's activeAgent and
 * dismiss the dialog. The positive button (-1) also resets the stored pop-up record and posts
 * message 2005 with arg1 0 for the target package. When that package is this app, it also finishes
 * the hosting Activity and shows a toast. The negative button (-2) kills the process for a
 * non-optional update.
 */
package app.update;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.os.Process;
import android.widget.Toast;

import app.dialog.UpdateDialog;

/**
 * 关于对话框按钮事件监听 Delegate
 *
 */
public final class InstallDialogClickListener implements UpdateDialog.OnButtonClickListener {

    public final SauSelfUpdateAgent agent;
    public final UpdateDialog controller;

    public InstallDialogClickListener(SauSelfUpdateAgent agent, UpdateDialog controller) {
        this.agent = agent;
        this.controller = controller;
    }

    @Override
    public void onButtonClick(int targetId) {
        switch (targetId) {
            case -1:
                {
                    agent.updateClient.activeAgent = null;
                    agent.context.getSharedPreferences("sau_aar_update_dialog_record",
                            Context.MODE_PRIVATE)
                            .edit()
                            .putInt("sp_last_pop_update_dialog",
                                    0)
                            .apply();
                    Message msg = agent.updateClient.outerCallbackHandler.obtainMessage(2005);
                    msg.obj = agent.targetPackageName;
                    msg.arg1 = 0;
                    msg.sendToTarget();
                    controller.dismiss();
                    // Finishing and the toast happen only when the target package is this app and
                    // the context is an Activity. The toast is shown through the same context
                    // after finish is called.
                    if (agent.targetPackageName.equals(agent.context.getPackageName())) {
                        if (agent.context instanceof Activity) {
                            Activity activity = (Activity) agent.context;
                            if (activity != null) {
                                activity.finish();
                                Toast.makeText(agent.context, R.string.sau_end_install_hint,
                                        Toast.LENGTH_SHORT
                                )
                                        .show();
                            }
                        }
                    }
                }
                break;
            case -2:
                {
                    agent.updateClient.activeAgent = null;
                    controller.dismiss();
                    // Declining a non-optional update kills this app's own process.
                    if (!agent.isOptionalUpdate()) {
                        Process.killProcess(Process.myPid());
                    }
                }
                break;
        }
    }
}
