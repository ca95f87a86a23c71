// Stand-in for the UI library's COUIAlertDialogBuilder: an AppCompat AlertDialog builder whose theme may name a content layout, with the library's blur hooks.
package com.garberex.appcompat.dialog;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import app.guide.AlertBlurListener;
import dialogsupport.DialogBlurHelper;

public class COUIAlertDialogBuilder extends AlertDialog.Builder {
    /** Background blur radius in pixels when blur is on. */
    public static int G = 64;
    public final DialogBlurHelper E_3;
    public final ComponentCallbacks F;
    public AlertDialog dialog;

    /** Window gravity of the dialog. */
    public int b = Gravity.CENTER;

    public COUIAlertDialogBuilder m(int titleId) {
        setTitle(titleId);
        return this;
    }

    public COUIAlertDialogBuilder g(int messageId) {
        setMessage(messageId);
        return this;
    }

    public COUIAlertDialogBuilder n(CharSequence message) {
        setMessage(message);
        return this;
    }

    public COUIAlertDialogBuilder k(int textId, android.content.DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
        return this;
    }

    public COUIAlertDialogBuilder i(int textId, android.content.DialogInterface.OnClickListener listener) {
        setNegativeButton(textId, listener);
        return this;
    }

    public COUIAlertDialogBuilder(Context context) {
        this(context, 0);
    }

    public COUIAlertDialogBuilder(Context context, int theme) {
        super(context, theme);
        E_3 = new DialogBlurHelper(getContext());
        F = new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                p();
            }

            @Override
            public void onLowMemory() {
            }
        };
        TypedArray a = getContext().obtainStyledAttributes(new int[]{com.coloros.scenemode.R.attr.dialogContentLayout});
        int layout = a.getResourceId(0, 0);
        a.recycle();
        if (layout != 0) {
            setView(layout);
        }
    }

    @Override
    public AlertDialog create() {
        dialog = super.create();
        dialog.getWindow().setGravity(b);
        dialog.getWindow().getDecorView().addOnAttachStateChangeListener(new AlertBlurListener(this));
        return dialog;
    }

    /** Lays the shown dialog's window out again: centred, as wide as its content. */
    public void p() {
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null && dialog.isShowing()) {
            window.setGravity(b);
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Blurs behind the dialog while the system allows cross-window blur, if the builder was configured for blur. */
    public static void a(COUIAlertDialogBuilder builder, View view) {
        DialogBlurHelper helper = builder.E_3;
        if (!helper.blurEnabled || Build.VERSION.SDK_INT < 31 || builder.dialog == null) {
            return;
        }
        Window window = builder.dialog.getWindow();
        helper.blurEnabledListener = enabled -> window.setBackgroundBlurRadius(enabled ? G : 0);
        helper.windowManager.addCrossWindowBlurEnabledListener(helper.blurEnabledListener);
    }
}
