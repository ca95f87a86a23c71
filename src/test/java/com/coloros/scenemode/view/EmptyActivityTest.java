/*
 * Starts the empty activity with one notification showing and checks what it does on creation. It
 * sends the user Home, opens a card detail link in a fresh task, finishes itself and clears the
 * notification.
 */
package com.coloros.scenemode.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmptyActivityTest {
    @Test
    public void goesHomeThenOpensTheCardStoreDetailInANewTask() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        notifications.createNotificationChannel(new NotificationChannel("c", "c", NotificationManager.IMPORTANCE_DEFAULT));
        notifications.notify(1, new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        EmptyActivity activity = Robolectric.buildActivity(EmptyActivity.class,
                new Intent().setClassName(app, EmptyActivity.class.getName())).setup().get();

        // Started intents come back latest first: the card link, then Home.
        Intent card = shadowOf(app).getNextStartedActivity();
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        // The link uses its own scheme and names the card in its cardType query parameter.
        assertEquals("assistantscreen", card.getData().getScheme());
        assertEquals("222220046", card.getData().getQueryParameter("cardType"));
        // Masking with both flags checks that each one is set, while ignoring any other flags the
        // activity adds.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, card.getFlags() & flags);
        assertTrue(activity.isFinishing());
        // afterLaunch: the recommendation that led here is gone.
        assertEquals(0, shadowOf(notifications).size());
    }
}
