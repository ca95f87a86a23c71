/*
 * Exercises WebViewActivity's internet-consent gate, its runtime permission request and its URL
 * overrides. Consent is stored under key_agree_internet in the SHARED_PREFERENCES_NAME
 * preferences; until it is true, the activity shows a dialog and loads nothing. Agreeing either
 * loads the page at once or, when the intent carries a permission array, first asks for the
 * permissions with request code 1001 and loads after any answer. loadedUrl reads the WebView
 * shadow's last loaded URL, which is null while nothing has loaded.
 */
package com.coloros.scenemode.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.appcompat.app.AlertDialog;
import com.coloros.scenemode.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private WebViewActivity start(String... permissions) {
        Intent intent = new Intent().setClassName(app, WebViewActivity.class.getName());
        // The extra is only added when permissions are given, so the default start sends no
        // permission key at all.
        if (permissions.length > 0) intent.putExtra("permission", permissions);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String loadedUrl(WebViewActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void consentIsAskedOnceThenThePageLoads() {
        WebViewActivity first = start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(loadedUrl(first));

        press(DialogInterface.BUTTON_POSITIVE);

        // Agreeing writes the consent flag, and the page then loads over https.
        assertTrue(app.getSharedPreferences("SHARED_PREFERENCES_NAME", 0).getBoolean("key_agree_internet", false));
        assertTrue(loadedUrl(first).startsWith("https://"));

        // Resetting the dialog shadow lets the null check below show that the second start opens
        // no dialog, since consent is now stored.
        ShadowDialog.reset();
        WebViewActivity second = start();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(loadedUrl(second).startsWith("https://"));
    }

    @Test
    public void decliningTheConsentClosesThePage() {
        WebViewActivity activity = start();

        press(DialogInterface.BUTTON_NEGATIVE);

        assertTrue(activity.isFinishing());
        // Declining finishes the page and leaves the flag unset.
        assertFalse(app.getSharedPreferences("SHARED_PREFERENCES_NAME", 0).getBoolean("key_agree_internet", false));
    }

    @Test
    public void agreeingAsksForMissingPermissionsAndLoadsAfterTheAnswer() {
        String[] wanted = {"android.permission.ACCESS_FINE_LOCATION"};
        WebViewActivity activity = start(wanted);

        press(DialogInterface.BUTTON_POSITIVE);

        assertArrayEquals(wanted, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(loadedUrl(activity));
        // -1 is PackageManager.PERMISSION_DENIED; the page loads even when the permission is
        // refused.
        activity.onRequestPermissionsResult(1001, wanted, new int[] {-1});
        assertTrue(loadedUrl(activity).startsWith("https://"));
    }

    @Test
    public void telLinksGoToTheDialerAndHttpIsUpgraded() {
        // Consent is stored up front with commit, so start shows no dialog and the WebView client
        // is already set.
        app.getSharedPreferences("SHARED_PREFERENCES_NAME", 0).edit().putBoolean("key_agree_internet", true).commit();
        WebViewActivity activity = start();
        WebView webView = activity.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // A tel link is handled by the app: the client returns true and starts ACTION_DIAL with
        // the same URI.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:555-0100"));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-0100", dial.getDataString());

        // An http link is also overridden: the WebView loads the same address with https instead.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://example.org/a"));
        assertEquals("https://example.org/a", shadowOf(webView).getLastLoadedUrl());
    }
}
