/*
 * Walks an update check through its dialogs under Robolectric. check() builds an UpdateCheckTask
 * with a main-looper handler and the shared coordinator, runs its inner async task, idles the
 * looper and returns the latest dialog. Which dialog appears depends on availableUpdates, a static
 * map from package name to a boolean. The tests fill that map, and the @After method clears it so
 * no entry carries into the next test. The coordinator holds the active agent and records each
 * message it receives, which is how the asserts follow the download and install steps.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import app.update.SauSelfUpdateAgent;
import app.update.ShowInstallDialogTask;
import com.coloros.scenemode.R;
import com.oplus.anim.EffectiveAnimationView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import selfupdate.UpdateParams;
import updateservice.UpdateCoordinator;
import updatetask.UpdateCheckTask;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final UpdateCoordinator coordinator = new UpdateCoordinator(activity);

    @After
    public void forgetUpdates() {
        UpdateCheckTask.availableUpdates.clear();
    }

    private AlertDialog check(String pkg) {
        UpdateParams params = new UpdateParams();
        params.coordinator = coordinator;
        params.handler = new Handler(Looper.getMainLooper());
        UpdateCheckTask task = new UpdateCheckTask(activity, params);
        task.packageName = pkg;
        // CheckAsyncTask is an inner class, so it is created through this task instance.
        task.new CheckAsyncTask().execute("SAU");
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void forcedSelfUpdateDownloadsWithProgressAndInstallEndsTheActivity() {
        // With no entry for the package the check raises no dialog, so null comes back.
        assertNull(check(activity.getPackageName()));
        UpdateCheckTask.availableUpdates.put(activity.getPackageName(), false);
        // A stored 5 is written before the check; accepting the download is expected to reset it
        // to 0.
        activity.getSharedPreferences("sau_aar_update_dialog_record", 0).edit().putInt("sp_last_pop_update_dialog", 5).commit();
        AlertDialog download = check(activity.getPackageName());
        assertTrue(download.isShowing());
        SauSelfUpdateAgent agent = coordinator.activeAgent;
        // Accepting closes the dialog and sends message 2002, which carries the package name in
        // obj and 0x7C000000 in arg1.
        download.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(download.isShowing());
        assertEquals(0, activity.getSharedPreferences("sau_aar_update_dialog_record", 0).getInt("sp_last_pop_update_dialog", -1));
        assertEquals(2002, coordinator.received.get(0).what);
        assertEquals(activity.getPackageName(), coordinator.received.get(0).obj);
        assertEquals(0x7C000000, coordinator.received.get(0).arg1);
        assertTrue(agent.getProgressDialog(activity).dialog.isShowing());
        assertTrue(((EffectiveAnimationView) agent.getProgressDialog(activity).dialog.findViewById(R.id.iv_logo_sau)).isAnimating());
        assertTrue(agent.selfUpdateStarted);

        // The install step is run directly on this thread. The dialog it shows is read back as the
        // latest one.
        new ShowInstallDialogTask(agent).run();
        AlertDialog install = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        install.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The idle lets the posted work run before the agent, the second message, the activity
        // state and the toast are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(coordinator.activeAgent);
        assertEquals(2005, coordinator.received.get(1).what);
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.sau_end_install_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void optionalUpdateForAnotherPackageDeclinesOrCancelsQuietly() {
        // For another package with a true entry, accepting starts no self update and shows no
        // progress dialog.
        UpdateCheckTask.availableUpdates.put("com.example.other", true);
        AlertDialog download = check("com.example.other");
        SauSelfUpdateAgent agent = coordinator.activeAgent;
        download.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(agent.selfUpdateStarted);
        assertFalse(agent.getProgressDialog(activity).dialog.isShowing());

        // The same coordinator raises a fresh dialog for each check. Declining and cancelling must
        // both clear the active agent without finishing the activity.
        AlertDialog again = check("com.example.other");
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(coordinator.activeAgent);
        assertFalse(again.isShowing());
        check("com.example.other").cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(coordinator.activeAgent);
        assertFalse(activity.isFinishing());
    }
}
