/*
 * Feeds named PropertyValuesHolder values into the circle and narrow updaters of an install
 * progress view and reads back the fields they write. The narrow values arrive as floats and are
 * stored as rounded integers. The clip path G_3 is rebuilt as the view's bounds inset by those
 * integers. A helper builds the narrow animator so the test can end it with different targets.
 */
package app.ui;

import static org.junit.Assert.*;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.RectF;

import com.garberex.appcompat.progressbar.COUIInstallLoadProgress;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import app.progressbar.CircleProgressUpdater;
import app.progressbar.NarrowProgressUpdater;

@RunWith(RobolectricTestRunner.class)
public class ProgressTest {
    private final COUIInstallLoadProgress progress = new COUIInstallLoadProgress(RuntimeEnvironment.getApplication());

    @Test
    public void updatersWriteCircleAndNarrowStateAndReshapeTheClip() {
        // ORing a size with 0x40000000 gives an EXACTLY measure spec, the same as
        // View.MeasureSpec.makeMeasureSpec(size, EXACTLY), so the view is 400 by 120.
        progress.measure(400 | 0x40000000, 120 | 0x40000000);
        progress.layout(0, 0, 400, 120);

        ValueAnimator circle = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("circleRadiusHolder", 0f, 30f),
                PropertyValuesHolder.ofFloat("circleBrightnessHolder", 1f, 0.8f));
        circle.addUpdateListener(new CircleProgressUpdater(progress));
        // end() delivers only the last values: 30 for the radius and 0.8 for the brightness.
        circle.end();
        assertEquals(30f, progress.I, 0f);
        assertEquals(0.8f, progress.k0, 0f);

        ValueAnimator narrow = narrow(20.4f, 10.5f);
        narrow.end();
        // 20.4 and 10.5 are stored rounded as 20 and 11. The font holder's final 14 goes into r0
        // unchanged.
        assertEquals(20, progress.q0);
        assertEquals(11, progress.p0);
        assertEquals(14f, progress.r0, 0f);
        RectF bounds = new RectF();
        progress.G_3.computeBounds(bounds, true);
        // The clip is inset on each side. 20 in from both sides of 400 gives 20 to 380, and 11 in
        // from top and bottom of 120 gives 11 to 109.
        assertEquals(new RectF(20, 11, 380, 109), bounds);

        // Below 0.5% of the size on both axes the narrowing is raised to that minimum (2.0 x 0.6 here).
        narrow(1f, 0.3f).end();
        // The minimum is stored rounded: 2.0 stays 2 and 0.6 becomes 1.
        assertEquals(2, progress.q0);
        assertEquals(1, progress.p0);
    }

    /**
     * Builds, without starting, an animator whose narrowing runs from 0 to x and y. It also
     * carries fixed brightness (1 to 0.9) and font (16 to 14) ranges. The caller ends it.
     */
    private ValueAnimator narrow(float x, float y) {
        ValueAnimator a = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("brightnessHolder", 1f, 0.9f),
                PropertyValuesHolder.ofFloat("narrowHolderX", 0f, x),
                PropertyValuesHolder.ofFloat("narrowHolderY", 0f, y),
                PropertyValuesHolder.ofFloat("narrowHolderFont", 16f, 14f));
        a.addUpdateListener(new NarrowProgressUpdater(progress));
        return a;
    }
}
