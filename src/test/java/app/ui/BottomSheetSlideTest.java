/*
 * Drives a bottom sheet dialog through its entry slide, a spring pull and a spring slide under
 * Robolectric, then checks that a touch outside dismisses the sheet only when it is cancelable.
 * The first test depends on the order of its steps. The entry animation must finish on the main
 * looper before the spring callbacks run. C and B are filled in by hand before the callback is
 * used, because the settle step reads and writes C.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.dynamicanimation.animation.FloatValueHolder;
import com.garberex.appcompat.animation.dynamicanimation.SpringDynamicAnimation;
import com.garberex.appcompat.animation.dynamicanimation.SpringDynamicForce;
import com.garberex.appcompat.panel.COUIBottomSheetBehavior;
import com.garberex.appcompat.panel.COUIBottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import panel.SheetSpringCallback;
import panel.SlideUpdateListener;
import spring.Spring;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetSlideTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void sheetSlidesInThenSpringsAndSettles() {
        COUIBottomSheetDialog dialog = new COUIBottomSheetDialog(activity);
        dialog.setContentView(new TextView(activity));
        dialog.show();
        assertTrue(dialog.P);
        assertTrue(dialog.f.getTranslationY() > 0f);
        // One second of looper time lets the entry animation run its frames. The asserts below
        // then expect P cleared and the translation back to exactly zero, so an entry longer than
        // a second would fail here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.P);
        assertEquals(0f, dialog.f.getTranslationY(), 0f);
        assertEquals(0f, dialog.I, 0f);
        assertTrue(dialog.getBehavior() instanceof COUIBottomSheetBehavior);

        // A spring pull moves the panel by the change only, then a spring at rest settles the dialog's spring.
        dialog.C = new Spring();
        dialog.B = new Object();
        // The callback is built with 100, and the bottom padding asserted below is 100 minus the
        // pull: 100 - 45 = 55.
        SheetSpringCallback springCallback = new SheetSpringCallback(dialog, 100);
        int top = dialog.f.getTop();
        Spring pull = new Spring();
        pull.currentState.position = 30;
        // The two updates at 30 and then 45 leave the top only 45 below its start, not 75. The
        // callback applies 30 and then the difference 15.
        springCallback.onSpringUpdate(pull);
        pull.currentState.position = 45;
        springCallback.onSpringUpdate(pull);
        assertEquals(top + 45, dialog.f.getTop());
        assertEquals(55, dialog.f.getPaddingBottom());
        dialog.C.currentState.position = 12;
        dialog.C.currentState.velocity = 3;
        // With the pull finished and its velocity zero, the callback settles C: its end value
        // becomes its current position 12 and its velocity drops to 0.
        pull.finished = true;
        pull.currentState.velocity = 0;
        springCallback.onSpringUpdate(pull);
        assertEquals(12, dialog.C.endValue, 0);
        assertEquals(0, dialog.C.currentState.velocity, 0);
        springCallback.onSpringEnd();
        assertEquals(0, dialog.y);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, dialog.getBehavior().getState());

        // A spring slide fades the panel out from K0 towards L0 when it is not expanding.
        dialog.K0 = 0f;
        dialog.L0 = 200f;
        // With M0 false the alpha falls as the value moves from K0 to L0. At 50 of 200 the
        // fraction is 0.25, so the alpha is 1 - 0.25 = 0.75.
        dialog.M0 = false;
        SpringDynamicAnimation slide = new SpringDynamicAnimation(new FloatValueHolder(0f), new SpringDynamicForce(200f));
        slide.addUpdateListener(new SlideUpdateListener(dialog));
        slide.value = 50f;
        slide.updateValue(50f);
        assertEquals(0.75f, dialog.f.getAlpha(), 1e-6f);
    }

    @Test
    public void outsideTouchCancelsOnlyACancelableSheet() {
        COUIBottomSheetDialog dialog = new COUIBottomSheetDialog(activity);
        dialog.setContentView(new TextView(activity));
        // Non-cancelable first, so a click on the Material touch_outside view must leave the
        // dialog showing. Turning cancelable on without showing it again must make the same click
        // dismiss it.
        dialog.setCancelable(false);
        dialog.show();
        dialog.findViewById(com.google.android.material.R.id.touch_outside).performClick();
        assertTrue(dialog.isShowing());
        dialog.setCancelable(true);
        dialog.findViewById(com.google.android.material.R.id.touch_outside).performClick();
        assertFalse(dialog.isShowing());
    }
}
