/*
 * Gives a view an outline whose shape depends on kind. Kind 0 lets
 * COUIAlertDialogMaxLinearLayout's static a fill the outline. Kind 1 uses a rounded rectangle over
 * the whole view, with the popupCornerRadius theme attribute as its radius. Any other kind uses
 * the path G_3 of a COUIInstallLoadProgress. The target is cast only in the selected branch, so
 * its type must match kind.
 */
package app.widget;

import app.scenemode.click.PopupHost;
import app.theme.ThemeColorUtil;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.coloros.scenemode.R;
import com.garberex.appcompat.dialog.widget.COUIAlertDialogMaxLinearLayout;
import com.garberex.appcompat.progressbar.COUIInstallLoadProgress;

public final class ClipOutlineProvider extends ViewOutlineProvider {
    public final int kind;
    public final Object target;

    public ClipOutlineProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (kind) {
            case 0:
                COUIAlertDialogMaxLinearLayout.a((COUIAlertDialogMaxLinearLayout) target, outline);
                return;
            case 1:
                // The bounds come from the view's current size, and the radius is looked up in the
                // popup content view's context each time an outline is built.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                        ThemeColorUtil.getThemeDimensionPixelSize(R.attr.popupCornerRadius,
                                ((PopupHost) target).getContentView().getContext()));
                return;
            default:
                // Every kind other than 0 and 1 reaches this line, so the target for those kinds
                // must be a COUIInstallLoadProgress.
                outline.setPath(((COUIInstallLoadProgress) target).G_3);
        }
    }
}
