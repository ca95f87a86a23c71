/*
 * Builds, shows and wires up a dialog that plays an animation next to an optional message.
 * create() lazily makes a COUIAlertDialogBuilder once, then shows the dialog and looks up the
 * animation and message views in its decor view. Show and dismiss listeners drive the animation
 * view for the dialog's lifetime.
 */
package app.guide;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder;
import com.oplus.anim.EffectiveAnimationView;

import dialogsupport.StyleLevel;
import textsupport.TextSizeHelper;

public final class AnimatedDialogHelper {
    public COUIAlertDialogBuilder dialogBuilder;
    public final Context context;
    public TextView messageView;
    public EffectiveAnimationView animationView;
    public final String message;
    /**
     * Zero means no theme chosen; create() swaps it for a default before the first build.
     */
    public int theme = 0;

    public AnimatedDialogHelper(Context context, String message) {
        this.context = context;
        this.message = message;
        context.getResources().getDimensionPixelSize(2131166170);
    }

    /**
     * Returns a dialog that is already showing; repeated calls reuse the same builder and theme.
     */
    public final AlertDialog create() {
        if (this.dialogBuilder == null) {
            if (this.theme == 0) {
                this.theme = 2131886424;
            }
            this.dialogBuilder = new COUIAlertDialogBuilder(this.context, this.theme);
            this.dialogBuilder.E_3.configure(false, StyleLevel.MID_END);
        }
        AlertDialog dialog = this.dialogBuilder.create();
        // These listeners read animationView, which is only assigned further down, after show().
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialogInterface) {
                AnimatedDialogHelper.this.animationView.setRepeatCount(-1);
                AnimatedDialogHelper.this.animationView.f();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                AnimatedDialogHelper.this.animationView.e();
            }
        });
        dialog.show();
        this.dialogBuilder.p();
        // The views are looked up only after show(), once the dialog's content is in the decor
        // view.
        View decorView = dialog.getWindow().getDecorView();
        this.animationView = (EffectiveAnimationView) decorView.findViewById(2131296884);
        this.messageView = (TextView) decorView.findViewById(2131296887);
        String text = this.message;
        // A null message leaves the message view's text and size as the layout set them.
        if (text != null) {
            this.messageView.setText(text);
            TextSizeHelper.adjustTextSize(this.messageView, 4);
        }
        return dialog;
    }
}
