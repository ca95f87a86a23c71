/*
 * Checks that the Robolectric app context carries the app's package name, and that the application
 * label resolves to the app_name string, so the generated R class and the linked resources agree
 * in tests.
 */
package com.coloros.scenemode;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void resourcesLinkedByAaptResolveInTheAppContext() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.coloros.scenemode", context.getPackageName());
        assertEquals(context.getString(R.string.app_name), context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
    }
}
