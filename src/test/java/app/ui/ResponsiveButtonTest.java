/*
 * Checks how a button layout helper sizes a button by screen width, text state and style type.
 * Robolectric qualifiers fix the screen size for each test. attach() must run first. It puts the
 * button in a row inside the activity, fills the helper's button and styleType, and registers the
 * helper for text and size changes, so later setText and measure calls reach it. The helper is a
 * shared field, and attach returns that same instance.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import app.button.layout.ResponsiveButtonHelper;
import com.coloros.scenemode.R;
import com.garberex.appcompat.button.COUIButton;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ResponsiveButtonTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final COUIButton button = new COUIButton(activity);
    private final ResponsiveButtonHelper helper = new ResponsiveButtonHelper();

    private ResponsiveButtonHelper attach(int styleType) {
        LinearLayout row = new LinearLayout(activity);
        // The 10x10 starting size is replaced by applyLayout, as the width assert shows.
        row.addView(button, new LinearLayout.LayoutParams(10, 10));
        activity.setContentView(row);
        helper.button = button;
        helper.styleType = styleType;
        button.setOnTextChangeListener(helper);
        button.setOnSizeChangeListener(helper);
        return helper;
    }

    private int px(int dimen) {
        return activity.getResources().getDimensionPixelSize(dimen);
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp")
    public void enterButtonGetsTheSmallScreenWidthAndPaddingOfItsState() {
        attach(0).applyLayout();
        assertEquals(px(R.dimen.button_small_screen_width), button.getLayoutParams().width);
        assertEquals(LinearLayout.LayoutParams.WRAP_CONTENT, button.getLayoutParams().height);
        // The one-line state gives 12px side padding; the two-line state below gives 6.
        assertEquals(12, button.getPaddingLeft());
        assertEquals(px(R.dimen.button_vertical_padding), button.getPaddingTop());
        assertEquals(px(R.dimen.button_text_size), button.getTextSize(), 0.5f);
        assertEquals(2, button.getMaxLines());
        assertTrue(helper.needsLimitedWidth());

        // The two-line state takes the narrower side padding once the text is set again.
        helper.setState(2);
        // Setting the same text again fires the text listener, and that is the point where the
        // padding of the new state is applied.
        button.setText(button.getText());
        assertEquals(6, button.getPaddingLeft());

        // A configuration change goes back to the one-line state, on the next turn of the loop.
        button.dispatchConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));
        // The copied configuration changes no value, yet needLimitMaxWidth is set at once. The
        // 12px padding returns only after the looper idles.
        assertTrue(button.needLimitMaxWidth);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, button.getPaddingLeft());
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void wideScreensKeepTheDefaultWidthAndStyleTwoFollowsTheText() {
        attach(0).applyLayout();
        assertEquals(px(R.dimen.button_default_width), button.getLayoutParams().width);
        assertFalse(helper.needsLimitedWidth());

        // Style 2 with 10px horizontal padding makes the state depend on the width the button is
        // measured at.
        helper.styleType = 2;
        helper.horizontalPadding = 10;
        button.setText("Enter simple mode now");
        // The height spec 0 is UNSPECIFIED. A 30px width gives state 2 and radius 14, while the
        // 2000px width below gives state 1 and radius -1, so narrowing the button is what moves it
        // to state 2.
        button.measure(View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY), 0);
        helper.updateTextLayout();
        assertEquals(2, helper.getState());
        assertEquals(14, button.drawableRadius);
        button.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), 0);
        helper.updateTextLayout();
        assertEquals(1, helper.getState());
        assertEquals(-1, button.drawableRadius);
    }
}
