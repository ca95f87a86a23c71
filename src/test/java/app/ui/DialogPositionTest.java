/*
 * Checks three dialog helpers under Robolectric. The first is a global layout listener that wraps
 * an anchored alert panel, raises its elevation and places it below its anchor. The second is an
 * animated progress dialog, and the third is a scroll view with a height cap. The position test
 * rebuilds its expected margins with DialogPositionHelper.computePosition and the same padded
 * height, so it follows that helper rather than fixed pixel values.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import app.guide.AnimatedDialogHelper;
import app.guide.DialogGlobalLayoutListener;
import app.guide.PopupLayoutState;
import app.widget.MaxSizeScrollView;
import com.coloros.scenemode.R;
import com.garberex.appcompat.dialog.widget.COUIAlertDialogMaxLinearLayout;
import com.oplus.anim.EffectiveAnimationView;
import dialogsupport.DialogPositionHelper;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogPositionTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void anchoredPanelIsWrappedShadowedAndPlacedBelowItsAnchorOnce() {
        View anchor = new View(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(anchor, new FrameLayout.LayoutParams(200, 60));
        ((FrameLayout.LayoutParams) anchor.getLayoutParams()).topMargin = 20;
        activity.setContentView(root);
        // Idling lays out the activity, so the anchor has a screen location before the listener
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = new Dialog(activity);
        FrameLayout content = new FrameLayout(activity);
        COUIAlertDialogMaxLinearLayout panel = new COUIAlertDialogMaxLinearLayout(activity);
        panel.setId(R.id.alert_dialog_panel);
        panel.addView(new TextView(activity), 300, 150);
        content.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(content);
        // The listener is registered before show, so it sees the dialog's first layout pass.
        dialog.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                new DialogGlobalLayoutListener(dialog.getWindow(), new PopupLayoutState(dialog.getWindow(), anchor, null, null)));
        dialog.show();
        // 100 ms of looper time covers the show and its layout passes, which is where the listener
        // fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        float density = activity.getResources().getDisplayMetrics().density;
        // The panel now sits in a LinearLayout wrapper inserted under content. The wrapper's width
        // is the screen width in pixels, screenWidthDp times density, rounded.
        LinearLayout wrapper = (LinearLayout) panel.getParent();
        assertSame(content, wrapper.getParent());
        assertEquals(Math.round(activity.getResources().getConfiguration().screenWidthDp * density), wrapper.getLayoutParams().width);
        // An elevation of 12dp is expected in pixels; the 0.5 delta absorbs rounding.
        assertEquals(12 * density, panel.getElevation(), 0.5f);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) panel.getLayoutParams();
        int[] at = new int[2];
        anchor.getLocationOnScreen(at);
        // The height passed is the measured height plus 4dp, the same 4dp that the top margin
        // below adds back.
        Point p = DialogPositionHelper.computePosition(activity, panel.getMeasuredWidth(), panel.getMeasuredHeight() + Math.round(4 * density));
        // The anchor is 60px tall, so the computed y is exactly the anchor's bottom edge on
        // screen.
        assertEquals(at[1] + 60, p.y);
        // A y smaller than getTopThreshold() is moved down a further 8dp; any other y is kept.
        int y = p.y < DialogPositionHelper.getTopThreshold() ? p.y + Math.round(8 * density) : p.y;
        // The margin is relative to the window, so windowBounds.top is taken off before the 4dp is
        // added.
        assertEquals(y - DialogPositionHelper.windowBounds.top + Math.round(4 * density), lp.topMargin);
        assertEquals(p.x, lp.getMarginStart());
        assertEquals(View.VISIBLE, dialog.getWindow().getDecorView().getVisibility());

        // The position listener removed itself: a later layout keeps a margin set by hand.
        lp.topMargin = 7;
        // Had the listener stayed registered, this layout would overwrite the hand-set 7 with the
        // computed margin.
        panel.setLayoutParams(lp);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(7, ((LinearLayout.LayoutParams) panel.getLayoutParams()).topMargin);
    }

    @Test
    public void animatedDialogShowsItsMessageAndPlaysWhileShown() {
        // There is no show call here, yet the dialog is asserted showing after the idle, so
        // create() also shows it.
        AnimatedDialogHelper helper = new AnimatedDialogHelper(activity, "Applying the mode");
        AlertDialog dialog = helper.create();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals("Applying the mode", helper.messageView.getText().toString());
        EffectiveAnimationView anim = dialog.findViewById(R.id.animation_view);
        assertTrue(anim.isAnimating());
        // The idle after dismiss lets the dismiss callbacks run. Only then must the animation view
        // have stopped.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(anim.isAnimating());
    }

    @Test
    public void scrollViewKeepsItsContentHeightUntilAHeightLimitIsSet() {
        MaxSizeScrollView scroll = new MaxSizeScrollView(activity);
        View content = new View(activity);
        // A 300px minimum height measured against a 500px AT_MOST spec gives 300, so without a
        // limit the view keeps its content height.
        content.setMinimumHeight(300);
        scroll.addView(content);
        int atMost500 = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST);
        scroll.measure(atMost500, atMost500);
        assertEquals(300, scroll.getMeasuredHeight());
        // Once the cap is set, the same spec gives 200: the cap wins over both the content height
        // and the spec.
        scroll.setMaxHeight(200);
        scroll.measure(atMost500, atMost500);
        assertEquals(200, scroll.getMeasuredHeight());
    }
}
