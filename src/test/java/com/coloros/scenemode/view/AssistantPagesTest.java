/*
 * Opens the two assistant help pages from their class names. On the voice-assistant page, the
 * action button keeps its side inset and a tap starts the speech service with the activate action.
 * On the assistive page, the top button opens share-screen settings. The manual button stays gone
 * unless an exported activity handles VIEW for the manual's scheme; once one resolves, the button
 * shows and opens a manual URI.
 */
package com.coloros.scenemode.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import com.coloros.scenemode.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssistantPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends Activity> T start(Class<T> cls) {
        T activity = Robolectric.buildActivity(cls, new Intent().setClassName(app, cls.getName())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void xiaobuPageKeepsItsSideSpacingAndActionWakesTheVoiceAssistant() {
        XiaobuPageActivity activity = start(XiaobuPageActivity.class);
        View button = activity.findViewById(R.id.xiaobu_action_button);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // The left edge must sit 24 dp in, converted at the screen density and rounded; for
        // example, 24 px at density 1.0.
        assertEquals(Math.round(24 * activity.getResources().getDisplayMetrics().density), at[0]);

        button.performClick();

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals("heytap.intent.action.ACTIVATE_SPEECH_ASSIST", service.getAction());
        assertEquals("com.heytap.speechassist.core.SpeechService", service.getComponent().getClassName());
    }

    @Test
    public void assistivePageTopButtonOpensShareScreenSettingsAndManualButtonNeedsTheManual() {
        AssistaPageActivity activity = start(AssistaPageActivity.class);
        // No activity resolves the manual intent in this test, so the bottom button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.set_button_bottom).getVisibility());

        activity.findViewById(R.id.set_button_top).performClick();

        assertEquals("oplus.intent.action.SHARE_SCREEN_SETTINGS_PREFERENCES", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void assistivePageManualButtonShowsAndOpensTheManualWhenItResolves() {
        ComponentName web = new ComponentName("com.example.fat", "com.example.fat.WebActivity");
        ActivityInfo info = shadowOf(app.getPackageManager()).addActivityIfNotPresent(web);
        // The activity must be exported and carry a VIEW filter for that scheme before the page
        // shows the manual button.
        info.exported = true;
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("fat");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(web, filter);
        AssistaPageActivity activity = start(AssistaPageActivity.class);
        View manual = activity.findViewById(R.id.set_button_bottom);
        assertEquals(View.VISIBLE, manual.getVisibility());

        manual.performClick();

        Uri opened = shadowOf(app).getNextStartedActivity().getData();
        assertEquals("fat", opened.getScheme());
        // The opened URI keeps the manual's scheme and carries the page id query value.
        assertTrue(opened.toString().contains("pageId=110"));
    }
}
