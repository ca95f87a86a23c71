/*
 * Tests the old-people-friendly widget provider. An update broadcast for widget 11 must produce
 * views whose four buttons start SeedingRouterActivity with cardCode "1" to "4", in button order.
 * Flashlight clicks handled by fresh provider instances must not start another
 * "WidgetHandlerThread". Because the provider finishes its work later than the broadcast returns,
 * every check goes through await.
 */
package com.coloros.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.coloros.shortcut.SeedingRouterActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class OldPeopleFriendlyWidgetProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The provider works on a background dispatcher, then on the main looper: wait for both. */
    private <T> T await(java.util.function.Supplier<T> result) throws InterruptedException {
        // Makes up to 100 tries, idling the main looper and then sleeping 50 ms each time, which
        // allows about 5 seconds. On timeout it returns null, so the caller's assertion or
        // dereference fails.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = result.get();
            if (value != null) return value;
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void updateBindsTheFourButtonsToTheRouter() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Binding id 11 to this provider gives the update a widget to render, which getViewFor
        // then returns.
        widgets.bindAppWidgetId(11, new ComponentName(app, OldPeopleFriendlyWidgetProvider.class));
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(app, OldPeopleFriendlyWidgetProvider.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {11}));
        View widget = await(() -> widgets.getViewFor(11));
        assertNotNull(widget);

        int[] buttons = {R.id.iv_appwidget_weixin_scan, R.id.iv_appwidget_weixin_pay,
                R.id.iv_appwidget_alipay_scan, R.id.widget_shoudiantong};
        for (int i = 0; i < buttons.length; i++) {
            widget.findViewById(buttons[i]).performClick();
            Intent started = await(() -> shadowOf(app).getNextStartedActivity());
            assertEquals(SeedingRouterActivity.class.getName(), started.getComponent().getClassName());
            // Button i must carry code i + 1, so the WeChat scan button gives "1" and the torch
            // button gives "4".
            assertEquals(String.valueOf(i + 1), started.getStringExtra("cardCode"));
        }
    }

    private long torchThreads() {
        // Counts live threads by exact name across the whole JVM.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("WidgetHandlerThread")).count();
    }

    /** The framework builds a fresh provider for each broadcast; the torch callback and its thread are set up once. */
    @Test
    public void aFreshProviderPerBroadcastStartsNoFurtherTorchThread() throws Exception {
        // The action is handed straight to onReceive on a new instance, as the framework does for
        // each broadcast.
        Intent click = new Intent("WIDGET_SHOUDIANTONG_CLICKED");
        new OldPeopleFriendlyWidgetProvider().onReceive(app, click);
        assertNotNull(await(() -> shadowOf(app).getNextStartedActivity()));
        // The count is taken after the first click, once any thread it starts exists. The second
        // click must leave it unchanged.
        long threads = torchThreads();
        new OldPeopleFriendlyWidgetProvider().onReceive(app, click);
        assertNotNull(await(() -> shadowOf(app).getNextStartedActivity()));
        assertEquals(threads, torchThreads());
    }
}
