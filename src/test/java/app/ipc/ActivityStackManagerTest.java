/*
 * Checks that activities created under Robolectric are pushed onto the weak-reference stack
 * reached through c.a().g, and are removed when destroyed.
 */
package app.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;
import java.util.Stack;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackManagerTest {
    @Test
    public void eponaInitAtAppStartKeepsCreatedActivitiesUntilDestroyed() {
        Stack<WeakReference<Activity>> stack = com.oplus.epona.c.a().g.activityStack;
        // The stack is process-wide, so the test compares against its earlier size rather than
        // assuming it is empty.
        int before = stack.size();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertSame(controller.get(), stack.peek().get());

        controller.destroy();
        assertEquals(before, stack.size());
    }
}
