/*
 * Activity that hosts two alert dialogs. onCreate registers it in AppConfig.activityTracker and,
 * 200 ms later, runs an ExitDialogRunnable that is given this activity. Lifecycle callbacks then
 * dismiss the dialogs, switch lock-key interception, and call methods on the second dialog's
 * animation view.
 */
package com.coloros.scenemode.view;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.oplus.anim.EffectiveAnimationView;

import app.scenemode.LockKeyInterceptor;
import config.AppConfig;
import app.scenemode.ui.ExitDialogRunnable;

public final class SimpleModeExitDialogActivity extends BaseDialogActivity implements ViewTreeObserver.OnWindowAttachListener {

    public AlertDialog firstDialog;
    public AlertDialog secondDialog;
    public boolean dialogShown;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppConfig.activityTracker.add(this);
        // new Handler() binds to the looper of the calling thread, here the main thread, so the
        // runnable runs on the UI thread after the delay.
        new Handler().postDelayed(new ExitDialogRunnable(this, 0), 200L);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppCompatDialog dialog = this.firstDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        AppCompatDialog dialog2 = this.secondDialog;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
    }

    /**
     * Interception mode 3 is restored only while a dialog is still showing; onStop sets mode 0 on
     * every stop, so returning with no dialog visible leaves it at 0.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        Dialog dialog = this.firstDialog;
        if (dialog != null && dialog.isShowing()) {
            LockKeyInterceptor.setKeyInterceptor(3, this);
        }
        Dialog dialog2 = this.secondDialog;
        if (dialog2 != null && dialog2.isShowing()) {
            LockKeyInterceptor.setKeyInterceptor(3, this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        LockKeyInterceptor.setKeyInterceptor(0, this);
    }

    /**
     * Paired with onWindowDetached: f is called on attach and e on detach for the second dialog's
     * animation view, and nothing happens while that dialog is null.
     */
    @Override
    public final void onWindowAttached() {
        AppCompatDialog dialog = this.secondDialog;
        if (dialog != null) {
            EffectiveAnimationView animationView = (EffectiveAnimationView) dialog.findViewById(2131296884);
            if (animationView != null) {
                animationView.f();
            }
        }
    }

    @Override
    public final void onWindowDetached() {
        AppCompatDialog dialog = this.secondDialog;
        if (dialog != null) {
            EffectiveAnimationView animationView = (EffectiveAnimationView) dialog.findViewById(2131296884);
            if (animationView != null) {
                animationView.e();
            }
        }
    }
}
