/*
 * Checks the simple-mode intro activity: resolving it by its action, switching simple mode on from
 * its guide dialog, and going Home once the launcher reports it has loaded. The switch completes
 * asynchronously, so waitFor polls in real time while idling the main looper. The change-done flag
 * and the key interceptor live in the SimpleModeSwitchHelper and OplusKeyEventManager singletons,
 * so each test waits for the change to finish before it ends. Every switch is accompanied by a
 * ShowDialogActivity wait screen started for result with request code 100.
 */
package com.coloros.scenemode.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.os.OplusKeyEventManager;
import android.provider.Settings;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;
import app.scenemode.SimpleModeSwitchHelper;
import com.coloros.scenemode.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SimpleModeAnimActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    /** Starts the activity the way the notification and settings search do: by its action. */
    private ActivityController<SimpleModeAnimActivity> start() {
        Intent intent = new Intent("oplus.intent.action.SIMPLE_MODE_ANIM").setPackage(app.getPackageName());
        // Resolving the action first shows that the manifest routes it to this activity, not only
        // that the class can be built.
        assertEquals(SimpleModeAnimActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(SimpleModeAnimActivity.class, intent).setup();
    }

    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds of real time, idling the
        // main looper on each pass so work posted back to it runs. The final assert fails the test
        // if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void enterButtonTurnsSimpleModeOnAndGoesHomeOnceTheLauncherHasLoaded() throws Exception {
        ActivityController<SimpleModeAnimActivity> controller = start();
        SimpleModeAnimActivity activity = controller.get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(3, ((ViewPager) dialog.findViewById(R.id.view_pager)).getAdapter().getCount());
        TextView enter = dialog.findViewById(R.id.enter_button);
        assertEquals(app.getString(R.string.sm_open_btn_guide), enter.getText().toString());

        enter.performClick();
        // The button shows the loading text while the change runs.
        assertEquals(app.getString(R.string.sm_switch_on_loading), enter.getText().toString());
        ShadowActivity.IntentForResult wait = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ShowDialogActivity.class.getName(), wait.intent.getComponent().getClassName());
        assertEquals(1, wait.intent.getIntExtra("key_dialog_type", 0));
        assertEquals(100, wait.requestCode);
        // Home and Recents are held while simple mode changes.
        assertTrue(OplusKeyEventManager.getInstance().interceptors.containsKey("SceneMode"));
        // Clears the starts recorded so far, so the null check below shows that nothing, Home in
        // particular, was started before the launcher had loaded.
        shadowOf(app).clearNextStartedActivities();
        waitFor(() -> Settings.Secure.getInt(resolver, "simple_mode_enabled", 0) == 1
                && SimpleModeSwitchHelper.INSTANCE.getSimpleModeChangeDone());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Setting the flag alone is not enough. The change notification wakes the activity's
        // observer, and the idle lets it start Home, finish and remove its interceptor.
        Settings.Secure.putInt(resolver, "launcher_load_done", 1);
        resolver.notifyChange(Settings.Secure.getUriFor("launcher_load_done"), null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertNotNull(home);
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
        assertFalse(OplusKeyEventManager.getInstance().interceptors.containsKey("SceneMode"));
        controller.destroy();

        // The wait screen closes with 1002 after its dialog's time and goes Home.
        ShowDialogActivity waitScreen = Robolectric.buildActivity(ShowDialogActivity.class, wait.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertTrue(waitScreen.isFinishing());
        assertEquals(1002, shadowOf(waitScreen).getResultCode());
        // The Home start from the wait screen arrives later, so it is polled with peek, which
        // leaves it queued.
        waitFor(() -> shadowOf(waitScreen).peekNextStartedActivity() != null);
    }

    @Test
    public void aDoubleTapInsideTheDebounceTimeStartsOneChange() throws Exception {
        ActivityController<SimpleModeAnimActivity> controller = start();
        TextView enter = ShadowDialog.getLatestDialog().findViewById(R.id.enter_button);
        enter.performClick();
        enter.performClick();
        ShadowActivity shadow = shadowOf(controller.get());
        // Two clicks with no clock advance fall inside the debounce, so only one start for result
        // is recorded. The second get returns null because the first removed the only entry.
        assertNotNull(shadow.getNextStartedActivityForResult());
        assertNull(shadow.getNextStartedActivityForResult());
        // Waiting for the change to finish keeps its background work from running into the next
        // test.
        waitFor(() -> SimpleModeSwitchHelper.INSTANCE.getSimpleModeChangeDone());
        controller.destroy();
    }

    @Test
    public void theAutoOpenActionClicksTheEnterButtonOnlyOnce() throws Exception {
        // The auto-open action makes the activity press the enter button itself during setup.
        Intent intent = new Intent("intent.action.AUTO_OPEN_SIMPLE_MODE").setClass(app, SimpleModeAnimActivity.class);
        ActivityController<SimpleModeAnimActivity> controller = Robolectric.buildActivity(SimpleModeAnimActivity.class, intent).setup();
        ShadowActivity shadow = shadowOf(controller.get());
        ShadowActivity.IntentForResult wait = shadow.getNextStartedActivityForResult();
        assertEquals(100, wait.requestCode);
        waitFor(() -> SimpleModeSwitchHelper.INSTANCE.getSimpleModeChangeDone());
        // Each pass returns a 200 result, then pauses and resumes the activity. None of these may
        // press the button again, so no further start is queued.
        for (int i = 0; i < 2; i++) { // back from the switch screen twice
            shadow.receiveResult(wait.intent, 200, null);
            controller.pause().resume();
        }
        assertNull(shadow.getNextStartedActivityForResult());
        controller.destroy();
    }
}
