/*
 * Covers the exit path from simple mode. With simple_mode_enabled at 1, the intro activity hands
 * off to SimpleModeExitDialogActivity, whose first dialog asks for confirmation. Confirming shows
 * a second dialog with a running animation, turns simple mode off and goes Home; cancelling
 * finishes with the setting unchanged and no second dialog. showExitDialog builds the activity and
 * idles 200 ms, since the first dialog is only showing after that time.
 */
package com.coloros.scenemode.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import com.oplus.anim.EffectiveAnimationView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SimpleModeExitDialogActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    private ActivityController<SimpleModeExitDialogActivity> showExitDialog(Intent exit) {
        ActivityController<SimpleModeExitDialogActivity> controller =
                Robolectric.buildActivity(SimpleModeExitDialogActivity.class, exit).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(controller.get().firstDialog.isShowing());
        return controller;
    }

    @Test
    public void confirmingTurnsSimpleModeOffAndGoesHome() throws Exception {
        // With simple mode on, the intro activity hands off to the exit dialog activity.
        Settings.Secure.putInt(resolver, "simple_mode_enabled", 1);
        Intent intent = new Intent("oplus.intent.action.SIMPLE_MODE_ANIM").setPackage(app.getPackageName());
        SimpleModeAnimActivity anim = Robolectric.buildActivity(SimpleModeAnimActivity.class, intent).setup().get();
        // The intro activity finishes itself and starts the exit activity instead of showing its
        // guide.
        assertTrue(anim.isFinishing());
        Intent exit = shadowOf(anim).getNextStartedActivity();
        assertEquals(SimpleModeExitDialogActivity.class.getName(), exit.getComponent().getClassName());
        ActivityController<SimpleModeExitDialogActivity> controller = showExitDialog(exit);
        SimpleModeExitDialogActivity activity = controller.get();
        activity.firstDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The idle runs the work posted by the confirmation, which shows the second dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.secondDialog.isShowing());
        assertTrue(((EffectiveAnimationView) activity.secondDialog.findViewById(com.coloros.scenemode.R.id.animation_view)).isAnimating());

        // 1200 ms of looper time runs the animation step; the loop then polls up to about five
        // seconds of real time for the switch-off to finish the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
        assertEquals(0, Settings.Secure.getInt(resolver, "simple_mode_enabled", 0));
        // Home is started once the setting is back at 0.
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        controller.destroy();
    }

    @Test
    public void cancellingClosesWithoutSwitching() {
        Settings.Secure.putInt(resolver, "simple_mode_enabled", 1);
        ActivityController<SimpleModeExitDialogActivity> controller =
                showExitDialog(new Intent(app, SimpleModeExitDialogActivity.class));
        SimpleModeExitDialogActivity activity = controller.get();
        activity.firstDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // 2000 ms is ample for the dismissal. The second dialog field stays null, showing it was
        // never built, and simple mode stays on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(activity.isFinishing());
        assertNull(activity.secondDialog);
        assertEquals(1, Settings.Secure.getInt(resolver, "simple_mode_enabled", 0));
        controller.destroy();
    }
}
