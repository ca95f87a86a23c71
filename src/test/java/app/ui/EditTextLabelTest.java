/*
 * Attaches label, float and alpha updaters to plain ValueAnimators and jumps each one to its end
 * with end(). Each listener therefore sees a single final frame, followed by the end callback. The
 * label test calls end() twice. The first pass leaves q and r at zero while o becomes true; the
 * second pass pushes the final 1 into both. The input test checks the fade's end and a focus
 * callback. The hint test checks that ending the swap copies g into the hint text and clears u.
 */
package app.ui;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;

import app.edittext.ConditionalAnimatorListener;
import app.edittext.EditTextAnimatorListener;
import app.edittext.EditTextFloatUpdater;
import app.edittext.FocusChangeListener;
import app.edittext.FocusLabelUpdater;
import app.edittext.InputViewAlphaUpdater;
import app.edittext.LabelOffsetUpdater;
import com.garberex.appcompat.edittext.COUIEditText;
import com.garberex.appcompat.edittext.COUIInputView;
import com.garberex.appcompat.edittext.c;
import com.garberex.appcompat.searchview.COUIHintAnimationLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditTextLabelTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void labelFloatsOnlyAfterTheHelperSaysSo() {
        COUIEditText edit = new COUIEditText(activity);
        // The text has five characters, so the selection asserted after the animation sits at its
        // end, 5.
        edit.setText("hello");
        c label = new c(edit);
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        // ValueAnimator.end() fires the update listeners before onAnimationEnd. In the first call
        // the updaters therefore run while the label is not yet floated.
        anim.addUpdateListener(new FocusLabelUpdater(label));
        anim.addUpdateListener(new LabelOffsetUpdater(label));
        anim.addUpdateListener(new EditTextFloatUpdater(edit));
        anim.addListener(new EditTextAnimatorListener(label));
        anim.end();
        // Frames before the label floats are dropped; the end asks the helper, which floats it (text present).
        assertEquals(0f, label.q, 0f);
        assertEquals(0f, label.r, 0f);
        assertTrue(label.o);
        assertEquals(5, edit.getSelectionStart());
        assertEquals(1f, edit.W, 0f);
        // end() on an ended animator runs the final frame again. This time q and r take 1.
        anim.end();
        assertEquals(1f, label.q, 0f);
        assertEquals(1f, label.r, 0f);
    }

    @Test
    public void inputViewAndHintLayoutFollowTheirAnimators() {
        COUIInputView input = new COUIInputView(activity);
        // The fade runs from 1 to 0.25. end() delivers only the final 0.25 through the updater,
        // and the end listener then hides the view.
        ValueAnimator fade = ValueAnimator.ofFloat(1f, 0.25f);
        fade.addUpdateListener(new InputViewAlphaUpdater(input));
        fade.addListener(new ConditionalAnimatorListener(input, 0));
        fade.end();
        assertEquals(0.25f, input.o.getAlpha(), 0f);
        assertEquals(View.GONE, input.o.getVisibility());
        // Gaining focus must record it and refresh exactly once.
        new FocusChangeListener(input).onFocusChange(input, true);
        assertTrue(input.focused);
        assertEquals(1, input.refreshCount);

        COUIHintAnimationLayout hint = new COUIHintAnimationLayout(activity);
        hint.g = "Search apps";
        // u starts true, and the asserts expect the end listener to clear it and to put g into the
        // text view returned by a(hint).
        hint.u = true;
        ValueAnimator swap = ValueAnimator.ofFloat(0f, 1f);
        swap.addListener(new ConditionalAnimatorListener(hint, 2));
        swap.end();
        assertEquals("Search apps", COUIHintAnimationLayout.a(hint).getText().toString());
        assertEquals(View.VISIBLE, hint.f.getVisibility());
        assertFalse(hint.u);
    }
}
