/*
 * Checks HapticUtils in two parts. Its static observer, registered on the haptic_feedback_enabled
 * system setting, updates hapticFeedbackEnabled on each change notification. scaleClamped maps a
 * value linearly between two bounds and clamps it.
 */
package app.haptic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HapticSettingObserverTest {
    @Test
    public void followsTheHapticSettingWhenItChanges() {
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver cr = context.getContentResolver();
        Uri uri = Settings.System.getUriFor("haptic_feedback_enabled");
        HapticUtils.context = context;
        cr.registerContentObserver(uri, false, HapticUtils.observer);

        Settings.System.putInt(cr, "haptic_feedback_enabled", 1);
        // The assert right after expects the observer to have run before notifyChange returns.
        cr.notifyChange(uri, null);
        assertTrue(HapticUtils.hapticFeedbackEnabled);

        Settings.System.putInt(cr, "haptic_feedback_enabled", 2); // only exactly 1 enables it
        cr.notifyChange(uri, null);
        assertFalse(HapticUtils.hapticFeedbackEnabled);
    }

    @Test
    public void scalesLinearlyAndClampsInEitherDirection() {
        // 50 is half of 100, so the result is halfway from 0 to 10, which is 5. 150 would give 15
        // and is clamped to 10, and with the bounds reversed it clamps to 0.
        assertEquals(5, HapticUtils.scaleClamped(50, 100, 0, 10));
        assertEquals(10, HapticUtils.scaleClamped(150, 100, 0, 10));
        assertEquals(0, HapticUtils.scaleClamped(150, 100, 10, 0));
    }
}
