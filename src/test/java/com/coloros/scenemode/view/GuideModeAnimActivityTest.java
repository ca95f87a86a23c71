/*
 * Opens the phone-help guide, which has two layouts chosen by a first-entry preference that
 * defaults to true. On first entry, a panel fragment holding the animation fragment fills the
 * user-page parent. Its learn-again button swaps in the user-page list, marks an animation as
 * pending and clears the preference; later entries show the list directly. The list's rows start
 * the voice-assistant and assistive pages, a store web page, the dialer and the speech service.
 * The manual row appears only when an exported activity handles the manual action.
 */
package com.coloros.scenemode.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.coloros.scenemode.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideModeAnimActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private GuideModeAnimActivity start() {
        Intent intent = new Intent().setClassName(app, GuideModeAnimActivity.class.getName());
        GuideModeAnimActivity activity = Robolectric.buildActivity(GuideModeAnimActivity.class, intent).setup().get();
        // Idles 200 ms of clock after setup, so delayed work from creation runs before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE, and this is the file the first-entry flag is checked in.
        return app.getSharedPreferences("SHARED_PREFERENCES_NAME", 0);
    }

    @Test
    public void firstRunShowsThePanelWhoseLearnAgainOpensTheUserPageAndLaterRunsShowTheList() {
        GuideModeAnimActivity first = start();
        Fragment panel = first.getSupportFragmentManager().findFragmentById(R.id.guide_mode_anim_user_page_parent);
        assertTrue(panel instanceof GuideModeAnimPanelFragment);
        assertTrue(panel.getChildFragmentManager().findFragmentById(R.id.container) instanceof GuideModeAnimFragment);
        View learnAgain = first.findViewById(R.id.guide_learn_again_btn);
        assertNotNull(learnAgain);

        learnAgain.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(first.getSupportFragmentManager().findFragmentById(R.id.guide_mode_anim_user_page_parent) instanceof GuideUserPageFragment);
        assertTrue(first.getHasPendingAnim());
        // The flag is written when the screen switches to the list, so the next start within this
        // test skips the panel.
        assertFalse(prefs().getBoolean("key_first_enter_phone_help", true));

        GuideModeAnimActivity second = start();
        // Later runs place the list in a different container and have no learn-again button.
        assertTrue(second.getSupportFragmentManager().findFragmentById(R.id.fragmentParent) instanceof GuideUserPageFragment);
        assertEquals(null, second.findViewById(R.id.guide_learn_again_btn));
    }

    private Intent click(GuideModeAnimActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns the latest started activity, so each click is checked right after it fires.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachHelpListEntryStartsItsTarget() {
        // commit writes synchronously, so the activity reads the flag as false when it starts.
        prefs().edit().putBoolean("key_first_enter_phone_help", false).commit();
        GuideModeAnimActivity activity = start();
        // Nothing resolves the manual action here, so its row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.guide_user_manual_layout).getVisibility());

        assertEquals(XiaobuPageActivity.class.getName(), click(activity, R.id.guide_user_xiaobu_button).getComponent().getClassName());
        assertEquals(AssistaPageActivity.class.getName(), click(activity, R.id.guide_user_operation_phone_button).getComponent().getClassName());
        Intent store = click(activity, R.id.guide_user_store_button);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store row opens an https address with VIEW, and the hotline row dials a tel URI.
        assertTrue(store.getDataString().startsWith("https://"));
        Intent hotline = click(activity, R.id.guide_user_hotline_button);
        assertEquals(Intent.ACTION_DIAL, hotline.getAction());
        assertEquals("tel", hotline.getData().getScheme());

        activity.findViewById(R.id.guide_user_voice_button).performClick();
        Intent voice = shadowOf(app).getNextStartedService();
        assertEquals("com.heytap.speechassist.core.SpeechService", voice.getComponent().getClassName());
        // The speech service is started with this app's package name as the caller.
        assertEquals(app.getPackageName(), voice.getStringExtra("caller_package"));
    }

    @Test
    public void userManualRowShowsOnlyWhenAnExportedActivityResolves() {
        ComponentName manual = new ComponentName("com.oplus.operationManual", "com.oplus.operationManual.TipsActivity");
        ActivityInfo info = shadowOf(app.getPackageManager()).addActivityIfNotPresent(manual);
        info.exported = true;
        // The activity is registered as exported with a filter for the manual action, which is
        // what makes the row visible.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(manual, new IntentFilter("com.oplus.operationManual.TIPS_WEBVIEW"));
        prefs().edit().putBoolean("key_first_enter_phone_help", false).commit();
        GuideModeAnimActivity activity = start();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.guide_user_manual_layout).getVisibility());
        assertEquals("com.oplus.operationManual.TIPS_WEBVIEW", click(activity, R.id.guide_user_manual_button).getAction());
    }
}
