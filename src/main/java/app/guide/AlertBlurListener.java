/*
 * Hooks blur and component-callback handling onto a dialog view's attach and detach events for a
 * COUIAlertDialogBuilder. Attaching registers the builder's callbacks with its context and applies
 * blur only when a system setting allows it. Detaching undoes both registrations and then removes
 * this listener from the view, so each attach pairs with exactly one cleanup.
 */
package app.guide;

import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder;

import dialogsupport.DialogBlurHelper;

public final class AlertBlurListener implements View.OnAttachStateChangeListener {
    public final COUIAlertDialogBuilder dialogBuilder;

    public AlertBlurListener(COUIAlertDialogBuilder coUIAlertDialogBuilder) {
        this.dialogBuilder = coUIAlertDialogBuilder;
    }

    @Override
    @RequiresApi(api = 29)
    public final void onViewAttachedToWindow(View view) {
        COUIAlertDialogBuilder coUIAlertDialogBuilder = this.dialogBuilder;
        // Registered on every attach; the detach path unregisters the same object, keeping the
        // pair balanced.
        coUIAlertDialogBuilder.getContext().registerComponentCallbacks(coUIAlertDialogBuilder.F);
        // Any exception from the settings lookup or blur call is logged and swallowed, so
        // attaching never fails because of blur.
        try {
            // Blur is applied only when the system setting enables it
            if (Settings.System.getInt(coUIAlertDialogBuilder.E_3.context.getContentResolver(),
                    "system_material_blur_enable", 0) == 1) {
                COUIAlertDialogBuilder.a(coUIAlertDialogBuilder, view);
            }
        } catch (Exception e) {
            Log.e("COUIAlertDialogBuilder", "operateBlur error message:" + e.getMessage());
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        COUIAlertDialogBuilder coUIAlertDialogBuilder = this.dialogBuilder;
        // A null F is skipped here.
        if (coUIAlertDialogBuilder.F != null) {
            coUIAlertDialogBuilder.getContext().unregisterComponentCallbacks(
                    coUIAlertDialogBuilder.F);
        }
        DialogBlurHelper blurHelper = coUIAlertDialogBuilder.E_3;
        // Cross-window blur listeners exist only from API 31, so older devices skip this removal.
        if (blurHelper.blurEnabled && Build.VERSION.SDK_INT >= 31) {
            java.util.function.Consumer<Boolean> blurListener = blurHelper.blurEnabledListener;
            if (blurListener != null) {
                blurHelper.windowManager.removeCrossWindowBlurEnabledListener(blurListener);
            }
        }
        // Detaching the listener ends its work for this view; a later attach will not re-run it.
        view.removeOnAttachStateChangeListener(this);
    }
}
