/*
 * Places a dialog panel once its measured size is known, then shows the window. With an anchor, or
 * with no stored point, it computes a position from the panel size, converts it to window
 * coordinates, adds any stored offset, and writes it into the panel's top and start margins,
 * mirrored for right-to-left layouts. With no anchor but a stored point, it moves the whole window
 * to that point. In both cases it removes itself after one run and makes the decor view visible.
 */
package app.guide;

import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import dialogsupport.DialogPositionHelper;

public final class PopupLayoutListener implements View.OnLayoutChangeListener {
    public final View anchorView;
    public final PopupLayoutState layoutState;

    public PopupLayoutListener(PopupLayoutState popupLayoutState, View view) {
        this.layoutState = popupLayoutState;
        this.anchorView = view;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int y;
        int pointY;
        PopupLayoutState popupLayoutState = this.layoutState;
        Window window = popupLayoutState.window;
        View anchor = popupLayoutState.anchor;
        Point point = popupLayoutState.point;

        // The margin branch runs whenever an anchor exists, even if a point was stored; the stored
        // point is then replaced by a computed one.
        if (anchor != null || point == null) {
            Resources resources = window.getDecorView().getResources();
            int topOffset = 0;
            if (resources != null) {
                // topOffset is added to the panel height for the position calculation and again to
                // the top margin.
                topOffset = resources.getDimensionPixelOffset(2131165400);
            }
            View panel = window.findViewById(2131296854);
            if (point == null) {
                point = DialogPositionHelper.computePosition(anchor.getContext(),
                        panel.getMeasuredWidth(),
                        panel.getMeasuredHeight() + topOffset);
                pointY = point.y;
                // Add 8dp of spacing when the position is above the threshold
                if (pointY < DialogPositionHelper.getTopThreshold()) {
                    int spacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f,
                            anchor.getContext().getResources().getDisplayMetrics()));
                    point.y += spacing;
                    pointY += spacing;
                }
            } else {
                point = DialogPositionHelper.computePosition(anchor.getContext(),
                        panel.getMeasuredWidth(),
                        panel.getMeasuredHeight() + topOffset);
                pointY = point.y;
            }
            // Converts to window-relative y; e.g. 56 with windowBounds.top 24 gives 32.
            int adjustedY = point.y = pointY - DialogPositionHelper.windowBounds.top;
            // A stored offset shifts both axes; e.g. offset (0,10) turns y 32 into 42.
            if (popupLayoutState.offset != null) {
                point.x += popupLayoutState.offset.x;
                point.y = adjustedY + popupLayoutState.offset.y;
            }
            if (panel instanceof LinearLayout) {
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) panel.getLayoutParams();
                layoutParams.topMargin = point.y + topOffset;
                Rect rect = new Rect();
                // The rect stays all zeros when a horizontal window offset is set, so x is then
                // used without subtracting a display-frame left edge.
                if (DialogPositionHelper.windowOffset[0] == 0) {
                    anchor.getWindowVisibleDisplayFrame(rect);
                }
                if (ViewCompat.getLayoutDirection(anchor) != ViewCompat.LAYOUT_DIRECTION_RTL) {
                    layoutParams.setMarginStart(point.x - rect.left);
                } else {
                    layoutParams.setMarginStart(
                            ((DialogPositionHelper.windowBounds.width() - point.x)
                                    - panel.getMeasuredWidth()) + rect.left);
                }
                panel.setLayoutParams(layoutParams);
            }
        } else {
            // No anchor but a stored point: the window itself is moved to that point and panel
            // margins stay unchanged.
            int x = point.x;
            y = point.y;
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.x = x;
            attributes.y = y;
            window.setAttributes(attributes);
        }
        // One-shot: later layout changes of the anchor view no longer reposition the panel.
        this.anchorView.removeOnLayoutChangeListener(this);
        // The decor view is made visible only after placement, so the panel appears already in
        // position.
        window.getDecorView().setVisibility(View.VISIBLE);
    }
}
