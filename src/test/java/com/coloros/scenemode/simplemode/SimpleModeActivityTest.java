/*
 * Opens the simple-mode settings screen from its manifest entry and drives its switch row. A tap
 * shows a confirmation dialog while the switch loads. After a second the dialog closes, and by
 * then the secure flag, the switch state, a restore preference and a provider notification have
 * all changed. Resuming rereads the stored flag, the dialog title names the direction of the
 * change, and a fold device finishes the screen at once.
 */
package com.coloros.scenemode.simplemode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import app.fold.FoldSettings;
import com.coloros.scenemode.R;
import com.garberex.appcompat.couiswitch.COUISwitch;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J2: the simple-mode settings screen from its manifest entry. */
@RunWith(RobolectricTestRunner.class)
public class SimpleModeActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private ActivityController<SimpleModeActivity> start() {
        Intent intent = new Intent().setClassName(app, SimpleModeActivity.class.getName());
        // setup runs create, start and resume. Idling the main looper afterwards runs any posted
        // work before the test reads views.
        ActivityController<SimpleModeActivity> controller = Robolectric.buildActivity(SimpleModeActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private int simpleMode() {
        // Reads -1 when the flag was never written, so a 0 proves it was written as off.
        return Settings.Secure.getInt(app.getContentResolver(), "simple_mode_enabled", -1);
    }

    /** Taps the switch row: the switch goes into loading and the dialog shows until loading ends a second later. */
    private Dialog tapSwitch(SimpleModeActivity activity) {
        COUISwitch switchView = activity.findViewById(androidx.preference.R.id.switchWidget);
        ((View) switchView.getParent().getParent()).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(dialog.isShowing());
        return dialog;
    }

    private String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @After
    public void notFold() {
        // The fold flag is static, so it is cleared after every test.
        FoldSettings.foldDevice = false;
    }

    @Test
    public void switchTurnsSimpleModeOnAndOffAndResumeShowsTheStoredState() {
        ActivityController<SimpleModeActivity> controller = start();
        SimpleModeActivity activity = controller.get();
        COUISwitch switchView = activity.findViewById(androidx.preference.R.id.switchWidget);
        assertFalse(switchView.isChecked());
        ViewPager preview = activity.findViewById(R.id.view_pager);
        assertEquals(2, preview.getAdapter().getCount());

        tapSwitch(activity);
        assertEquals(1, simpleMode());
        assertTrue(switchView.isChecked());
        // The restore preference is read with a default of true, so reading false proves that
        // enabling wrote it.
        assertFalse(app.getSharedPreferences("SHARED_PREFERENCES_NAME", Context.MODE_PRIVATE)
                .getBoolean("change_simple_mode_restore_settings_enable", true));
        // The screen notifies observers of the provider's root URI when the mode changes.
        assertTrue(shadowOf(app.getContentResolver()).getNotifiedUris().stream()
                .anyMatch(n -> n.uri.equals(Uri.parse("content://com.coloros.scenemode.provider"))));

        tapSwitch(activity);
        assertEquals(0, simpleMode());
        assertFalse(switchView.isChecked());

        // Another writer turns it on; coming back to the screen shows it.
        Settings.Secure.putInt(app.getContentResolver(), "simple_mode_enabled", 1);
        // Pausing and resuming makes the screen reread the flag. The switch is looked up again
        // rather than reusing the old reference.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((COUISwitch) activity.findViewById(androidx.preference.R.id.switchWidget)).isChecked());
    }

    @Test
    public void dialogTitleSaysWhichWayTheModeTurns() {
        SimpleModeActivity activity = start().get();
        assertEquals(app.getString(R.string.simple_mode_enable_dialog_title), title(tapSwitch(activity)));
        // The second tap turns the mode back off, so the title switches to the disable text.
        assertEquals(app.getString(R.string.simple_mode_disable_dialog_title), title(tapSwitch(activity)));
    }

    @Test
    public void foldDeviceClosesTheScreen() {
        FoldSettings.foldDevice = true;
        assertTrue(start().get().isFinishing());
    }
}
