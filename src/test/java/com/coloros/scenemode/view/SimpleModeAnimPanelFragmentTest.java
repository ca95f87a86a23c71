/*
 * Hosts SimpleModeAnimPanelFragment in a plain AppCompatActivity and checks that its child guide
 * fragment offers the three-page pager and the enter button. Pressing enter twice within the
 * debounce time starts one ShowDialogActivity wait screen and switches simple mode on through
 * SimpleModeSwitchHelper, which waitFor polls for in real time. A 200 result delivered to the host
 * then reaches the guide fragment and resets its last click time.
 */
package com.coloros.scenemode.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import app.scenemode.SimpleModeSwitchHelper;
import app.scenemode.ui.PanelLayoutBinder;
import com.coloros.scenemode.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SimpleModeAnimPanelFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 500 passes of a 10 ms sleep and a main-looper idle, about five seconds in all, run
        // before the final assert.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void panelShowsTheGuideWhoseEnterButtonTurnsSimpleModeOnOncePerDebounce() throws Exception {
        // The launcher has not loaded yet (an earlier test may have left it loaded), so the change stays done.
        SimpleModeSwitchHelper.INSTANCE.setLauncherLoadDone(app, false);
        // Nothing in the app opens this panel, so a plain host activity shows it.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme has to be set before setup inflates any views, so it is applied to the
        // activity before it is started.
        controller.get().setTheme(R.style.SimpleModeSettingsTheme);
        AppCompatActivity host = controller.setup().get();
        SimpleModeAnimPanelFragment panel = new SimpleModeAnimPanelFragment();
        // commitNow adds the panel synchronously, and the idle then runs what its creation posted,
        // so the child fragment lookup below finds the guide.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.INVISIBLE, panel.d.getVisibility());
        assertTrue(panel.l instanceof PanelLayoutBinder);
        Fragment guide = panel.getChildFragmentManager().findFragmentById(R.id.panel_child_content);
        assertTrue(guide instanceof SimpleModeAnimFragment);
        View root = guide.requireView();
        // The guide's view is measured at exactly 720 px wide and at most 1600 px high, then laid
        // out at that size, so its pager and button have real bounds before they are used.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 720, root.getMeasuredHeight());
        ViewPager pager = root.findViewById(R.id.simple_mode_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        TextView enter = root.findViewById(R.id.enter_button);
        assertEquals(app.getString(R.string.sm_open_btn_guide), enter.getText().toString());

        enter.performClick();
        // The second click falls inside the debounce, so only one start for result is queued and
        // the next get returns null.
        enter.performClick();
        ShadowActivity shadow = shadowOf((Activity) host);
        Intent wait = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ShowDialogActivity.class.getName(), wait.getComponent().getClassName());
        assertEquals(1, wait.getIntExtra("key_dialog_type", 0));
        assertNull(shadow.getNextStartedActivityForResult());
        waitFor(() -> Settings.Secure.getInt(app.getContentResolver(), "simple_mode_enabled", 0) == 1
                && SimpleModeSwitchHelper.INSTANCE.getSimpleModeChangeDone());
        // The wait screen's 200 result comes back to the fragment and lets the button be pressed again.
        shadow.receiveResult(wait, 200, null);
        // A last click time of 0 shows the debounce was reset, so the next press goes through at
        // once.
        assertEquals(0, ((SimpleModeAnimFragment) guide).getLastClickTime());
        controller.destroy();
    }
}
