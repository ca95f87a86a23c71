/*
 * Robolectric tests that start SeedingRouterActivity with a "cardCode" extra and check where it
 * sends the user. Code "1" opens WeChat's scanner when com.tencent.mm is installed. When the app
 * is missing, an install dialog appears, and its positive button opens the market page. Leaving
 * that dialog with Home finishes the activity, and an unknown code finishes with nothing started.
 * Each test first builds the activity, then idles the main looper, then checks started intents,
 * the latest dialog and isFinishing.
 */
package com.coloros.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SeedingRouterActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start and resume. The idle then drains the messages those steps post,
     * so a dialog shown or a finish() posted late has happened before any assertion.
     */
    private Activity route(String cardCode) {
        Intent intent = new Intent(app, SeedingRouterActivity.class).putExtra("cardCode", cardCode);
        Activity activity = Robolectric.buildActivity(SeedingRouterActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void wechatScanOpensTheScannerWhenWechatIsInstalled() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering the PackageInfo makes the package visible to the package manager. Tests that
        // skip this see WeChat as missing.
        shadowOf(app.getPackageManager()).installPackage(wechat);

        Activity activity = route("1");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.LauncherUI", started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingAppShowsTheInstallDialogWhichOpensTheMarket() {
        // No package is installed here, so code "1" takes the install-dialog path instead of
        // starting the scanner.
        Activity activity = route("1");

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(!activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.tencent.mm", market.getDataString());
        // Only the NEW_TASK bit is compared, because other flags may also be set on the intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingTheInstallDialogWithHomeFinishes() {
        // A controller is kept here, rather than using route, so that userLeaving can be called
        // later. Code "6" also shows the install dialog, as the next assertion checks.
        Intent intent = new Intent(app, SeedingRouterActivity.class).putExtra("cardCode", "6");
        ActivityController<SeedingRouterActivity> controller = Robolectric.buildActivity(SeedingRouterActivity.class, intent).setup();
        Activity activity = controller.get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // userLeaving delivers onUserLeaveHint, as pressing Home would, while the dialog is still
        // open.
        controller.userLeaving();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unknownCardCodeFinishesWithNothingStarted() {
        Activity activity = route("9");

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A null latest dialog means no dialog was shown at all during this test.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
