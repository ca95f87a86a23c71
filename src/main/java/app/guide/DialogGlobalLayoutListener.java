/*
 * Runs once after the dialog window's first global layout to prepare its panel for positioning. It
 * removes itself, updates the anchor from the shared PopupLayoutState point, and, for a
 * COUIAlertDialogMaxLinearLayout panel, moves the panel into a new window-sized LinearLayout with
 * clipping turned off, a shadow and a background. It then adds a PopupLayoutListener to the panel,
 * which does the final placement on the panel's next layout change.
 */
package app.guide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.garberex.appcompat.dialog.widget.COUIAlertDialogMaxLinearLayout;

import dialogsupport.DialogPositionHelper;
import shadow.ShadowUtils;

public final class DialogGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Declared as PopupLayoutProvider but always cast back to PopupLayoutState, the type the
     * constructor takes.
     */
    public final PopupLayoutProvider layoutState;
    public final Window window;

    public DialogGlobalLayoutListener(Window window, PopupLayoutState popupLayoutState) {
        this.window = window;
        this.layoutState = popupLayoutState;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first so later layouts of the window do not repeat the wrapping and listener
        // setup.
        this.window.getDecorView().getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);
        PopupLayoutState popupLayoutState = (PopupLayoutState) this.layoutState;
        Window window = popupLayoutState.window;
        View anchor = popupLayoutState.anchor;
        View panelView = window.findViewById(2131296854);
        if (panelView != null) {
            Point point = popupLayoutState.point;
            if (point == null) {
                // With no stored point the anchor is updated to the origin.
                DialogPositionHelper.updateAnchor(anchor, 0, 0);
            } else {
                DialogPositionHelper.updateAnchor(anchor, point.x, point.y);
            }
            View dialogPanel = window.findViewById(2131296854);
            if (dialogPanel instanceof COUIAlertDialogMaxLinearLayout) {
                Resources resources = window.getDecorView().getResources();
                int shadowElevation = 0;
                // Without resources the shadow elevation stays 0.
                if (resources != null) {
                    shadowElevation = resources.getDimensionPixelOffset(2131166969);
                }
                // Wrap the panel in a window-sized container so its background is not clipped
                LinearLayout linearLayout = new LinearLayout(window.getContext());
                // Width is the screen width in dp turned to pixels, e.g. 360dp at density 3.0
                // gives 1080px; height is the full window-bounds height.
                linearLayout.setLayoutParams(new ViewGroup.LayoutParams(
                        Math.round(window.getContext().getResources()
                                .getConfiguration().screenWidthDp * window.getContext().getResources()
                                .getDisplayMetrics().density),
                        DialogPositionHelper.windowBounds.height()));
                // Only a positive horizontal window offset moves the window; an offset of 0 keeps
                // its current attributes.
                if (DialogPositionHelper.useWindowOffset(window.getContext())
                        && DialogPositionHelper.windowOffset[0] > 0) {
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    // Copying the current attributes keeps every other window setting while only
                    // gravity and position change.
                    layoutParams.copyFrom(window.getAttributes());
                    layoutParams.gravity = 8388659;
                    layoutParams.x = DialogPositionHelper.windowOffset[0];
                    layoutParams.y = DialogPositionHelper.windowOffset[1];
                    window.setAttributes(layoutParams);
                }
                // Clipping is disabled on both wrapper and panel so anything the panel draws past
                // its bounds, such as the shadow added below, stays visible.
                linearLayout.forceHasOverlappingRendering(false);
                linearLayout.setClipToOutline(false);
                linearLayout.setClipChildren(false);
                dialogPanel.setClipToOutline(false);
                ((COUIAlertDialogMaxLinearLayout) dialogPanel).setClipChildren(false);
                ViewGroup viewGroup = (ViewGroup) dialogPanel.getParent();
                // The panel must leave its old parent before it is added to the wrapper, since
                // Android rejects adding a view that still has a parent.
                viewGroup.removeView(dialogPanel);
                viewGroup.addView(linearLayout);
                linearLayout.addView(dialogPanel);
                int color = ContextCompat.getColor(window.getContext(), 2131100784);
                ViewGroup panelGroup = (ViewGroup) dialogPanel;
                ShadowUtils.applyShadow(panelGroup, 3, shadowElevation,
                        panelGroup.getResources().getDimensionPixelOffset(2131166966), color);
                Context context = window.getDecorView().getContext();
                dialogPanel.setBackground(context != null ? context.getDrawable(2131231373) : null);
                dialogPanel.requestLayout();
            }
            // Final placement is deferred to the panel's next layout change, when its measured
            // size is known.
            panelView.addOnLayoutChangeListener(new PopupLayoutListener(popupLayoutState, panelView));
        }
    }
}
