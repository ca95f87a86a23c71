/*
 * Reacts to the download dialog's buttons. The positive button (-1) resets the stored pop-up
 * record, posts message 2002 for the target package, dismisses the dialog and may show a progress
 * dialog. The negative button (-2) clears the client's activeAgent and, for a non-optional update,
 * kills the process. Any other id does nothing.
 */
package app.update;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.os.Process;

import app.dialog.UpdateDialog;
import app.progress.ProgressDialogHolder;

import com.oplus.anim.EffectiveAnimationView;

/**
 * 关于对话框按钮事件监听 Delegate
 *
 * 对话框按钮事件回调
 *
 */
public final class DownloadDialogClickListener implements UpdateDialog.OnButtonClickListener {

    public final SauSelfUpdateAgent agent;
    public final UpdateDialog controller;

    public DownloadDialogClickListener(SauSelfUpdateAgent agent, UpdateDialog controller) {
        this.agent = agent;
        this.controller = controller;
    }

    @Override
    public void onButtonClick(int targetId) {
        switch (targetId) {
            case -1:
                {
                    // Writes 0 under the last-pop key in a private preferences file, the same
                    // write the install dialog's confirm makes.
                    agent.context.getSharedPreferences("sau_aar_update_dialog_record",
                            Context.MODE_PRIVATE)
                            .edit()
                            .putInt("sp_last_pop_update_dialog",
                                    0)
                            .apply();
                    // The message carries the target package in obj and a fixed value in arg1.
                    // sendToTarget delivers it to outerCallbackHandler.
                    Message msg = agent.updateClient.outerCallbackHandler.obtainMessage(2002);
                    msg.obj = agent.targetPackageName;
                    msg.arg1 = 2080374784;
                    msg.sendToTarget();
                    controller.dismiss();
                    ProgressDialogHolder dialogHolder = agent
                            .getProgressDialog(agent.context);
                    // The progress dialog is shown only when four things hold: the context is an
                    // Activity, that Activity is not finishing, the update is not optional, and
                    // the target is this app's own package. After showing it, f() is called on the
                    // logo animation view if that view is found.
                    if (agent.context instanceof Activity) {
                        if (!((Activity) agent.context).isFinishing()) {
                            if (!agent.isOptionalUpdate() && agent.targetPackageName.equals(agent.context.getPackageName())) {
                                if (dialogHolder.dialog != null) {
                                    dialogHolder.dialog.show();
                                    EffectiveAnimationView egAnim = dialogHolder.dialog.findViewById(R.id.iv_logo_sau);
                                    if (egAnim != null) {
                                        egAnim.f();
                                    }
                                }
                            }
                        }
                    }
                    // Sets selfUpdateStarted whenever the target package is the running app,
                    // whether or not the progress dialog appeared.
                    if (agent.targetPackageName.equals(agent.context.getPackageName())) {
                        agent.selfUpdateStarted = true;
                    }
                }
                break;
            case -2:
                {
                    agent.updateClient.activeAgent = null;
                    controller.dismiss();
                    // For a non-optional update, declining ends this app's own process.
                    if (!agent.isOptionalUpdate()) {
                        Process.killProcess(Process.myPid());
                    }
                }
                break;
        }
    }
}
