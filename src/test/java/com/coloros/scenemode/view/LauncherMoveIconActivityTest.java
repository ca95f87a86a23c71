/*
 * Drives the move-icon lesson end to end in Robolectric, sending drag events to the lesson's root
 * view and checking slot contents, icon visibility and the hint text after each step. Each
 * activity test calls start first, which builds the activity and caches its binding and screen
 * density; the drag helper uses that density to turn dp coordinates into pixels. Real sleeps and
 * main-looper idling are mixed because the dwell handlers read the wall clock, while the lesson's
 * other delays run on the main looper. The last test drives SlotDragController directly, without
 * any activity.
 */
package com.coloros.scenemode.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import app.slots.SlotDragController;
import com.coloros.scenemode.R;
import com.coloros.scenemode.databinding.ActivityLauncherMoveIconGuideBinding;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;

/** J18: the move-icon lesson, driven with drag events through the activity's own views and handlers. */
@RunWith(RobolectricTestRunner.class)
public class LauncherMoveIconActivityTest {
    private LauncherMoveIconActivity activity;
    private ActivityLauncherMoveIconGuideBinding binding;
    private float dp;

    private static void idle(long ms) {
        // Advances Robolectric's main-looper clock by ms and runs every task that falls due in
        // that window, so delayed posts and animations scheduled within it complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Holds still past the 300 ms dwell the slot and edge handlers time with the wall clock. */
    private static void dwell() throws InterruptedException {
        // The sleep moves the real clock the handlers compare against; the idle afterwards runs
        // whatever the main looper queued in the meantime.
        Thread.sleep(320);
        idle(320);
    }

    private void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherMoveIconActivity.class);
        activity = Robolectric.buildActivity(LauncherMoveIconActivity.class, intent).setup().get();
        // Runs the tasks posted during setup before the binding and density are read, so the first
        // drag meets a fully started lesson.
        idle(0);
        binding = activity.getBinding();
        dp = activity.getResources().getDisplayMetrics().density;
    }

    /** Sends a drag event to the lesson's root at (x, y) dp of the screen; pages start at (20, 140) dp. */
    private void drag(int action, float x, float y) {
        // Coordinates are multiplied by density here so the tests hold at any screen density; for
        // example, 40 dp at density 2 becomes 80 px.
        DragEvent event = DragEventBuilder.newBuilder().setAction(action).setX(x * dp).setY(y * dp).build();
        binding.getRoot().dispatchDragEvent(event);
    }

    private void longPress(View icon) {
        // The long click must be consumed; otherwise no drag has begun and the later events find
        // nothing to move.
        assertTrue(icon.performLongClick());
        // Robolectric does not deliver a drag start by itself, so it is sent by hand at (180, 272)
        // dp, which is (160, 132) dp of the page.
        drag(DragEvent.ACTION_DRAG_STARTED, 180, 272);
        // Gives the reactions posted by the drag start 20 ms to run, such as hiding the held icon.
        idle(20);
    }

    private String hint() {
        return binding.hintPanel.getBinding().summaryView.getText().toString();
    }

    @Test
    public void movesAnIconOnTheScreenThenToTheNextScreenAndFinishes() throws Exception {
        start();
        assertEquals(activity.getString(R.string.lanhuanme_move_text__head), hint());
        // Before the first long press the container carries a foreground, which the drag start
        // then clears.
        assertTrue(binding.container.getForeground() != null);

        // Stage 1: the middle icon is held over the left half of the first slot, then dropped there.
        View icon = binding.mainIcon5;
        longPress(icon);
        assertEquals(View.INVISIBLE, icon.getVisibility());
        assertNull(binding.container.getForeground());
        // (40, 148) dp of the screen is (20, 8) dp of the page, near the page's top-left corner,
        // where the first slot's left half lies.
        drag(DragEvent.ACTION_DRAG_LOCATION, 40, 148);
        dwell();
        // A second location event at the same point is needed because the dwell is only checked
        // when an event arrives; after the sleep, this one finds that 300 ms have passed.
        drag(DragEvent.ACTION_DRAG_LOCATION, 40, 148);
        drag(DragEvent.ACTION_DROP, 40, 148);
        drag(DragEvent.ACTION_DRAG_ENDED, 40, 148);
        // After the drop the held icon is in slot 0 and mainIcon1 is in slot 1. Both are checked,
        // so a change in how neighbours shift is caught.
        assertSame(icon, activity.getMainAppSlots().getSlots()[0].getView());
        assertSame(binding.mainIcon1, activity.getMainAppSlots().getSlots()[1].getView());
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(activity.getString(R.string.lanhuanme_move_text__title), hint());
        // The lesson moves to its second step on a delay; 1600 ms covers it, after which moveState
        // reads 2 and the hint changes.
        idle(1600);
        assertEquals(2, activity.getViewModel().moveState);
        assertEquals(activity.getString(R.string.title_launcher_move_icon_up), hint());

        // Stage 2: a drag shows the edge area; holding there brings in the next screen, where the icon is dropped.
        longPress(icon);
        assertEquals(View.VISIBLE, binding.edgeDragArea.getVisibility());
        // The root width in dp minus 20 gives a point 20 dp inside the right edge; on a 360 dp
        // wide root this is 340.
        float edge = binding.getRoot().getWidth() / dp - 20;
        drag(DragEvent.ACTION_DRAG_LOCATION, edge, 200);
        dwell();
        drag(DragEvent.ACTION_DRAG_LOCATION, edge, 200);
        // Lets the next screen finish sliding in, so its translationX has reached 0 before the
        // drop.
        idle(400);
        assertEquals(0f, binding.getNextPageView().getTranslationX(), 0.01f);
        // Dropped on the centre of the next screen's sixth slot, (256, 132) dp of the page.
        drag(DragEvent.ACTION_DRAG_LOCATION, 276, 272);
        drag(DragEvent.ACTION_DROP, 276, 272);
        drag(DragEvent.ACTION_DRAG_ENDED, 276, 272);
        // Slot index 5 is the sixth slot named above. The drop also moves the icon into the second
        // screen's layout.
        assertSame(icon, activity.getSecondAppSlots().getSlots()[5].getView());
        assertSame(binding.secondAppLayout, icon.getParent());
        assertFalse(activity.guideCompleted);
        // Completion follows the drop after a delay, so guideCompleted is still false right after
        // it and true once 1600 ms have run.
        idle(1600);
        assertTrue(activity.guideCompleted);
        RectF slot = activity.getSecondAppSlots().getSlots()[5].getSlotBounds();
        // The icon is centred in the slot's bounds: its left edge equals the bounds' centre minus
        // half its width, within half a pixel, and likewise vertically.
        assertEquals(slot.centerX() - icon.getWidth() / 2f, icon.getX(), 0.5f);
        assertEquals(slot.centerY() - icon.getHeight() / 2f, icon.getY(), 0.5f);
        assertEquals(View.VISIBLE, binding.hintPanel.getBinding().contentLayout.getVisibility());

        // "Finish" closes the lesson; "learn again" starts it anew.
        binding.hintPanel.getBinding().positiveButton.performClick();
        // Finish closes the activity and starts nothing, which the null next-started activity
        // shows.
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The panel's other button still responds in the test after finish, and it starts a new
        // LauncherMoveIconActivity.
        binding.hintPanel.getBinding().negativeButton.performClick();
        assertEquals(LauncherMoveIconActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBriefPassOverTheEdgeDoesNotShortenTheNextDragsHold() throws Exception {
        start();
        // Setting moveState to 2 skips the first stage, so the edge area is active from the first
        // drag.
        activity.getViewModel().moveState = 2;
        float edge = binding.getRoot().getWidth() / dp - 20;
        longPress(binding.mainIcon5);
        drag(DragEvent.ACTION_DRAG_LOCATION, edge, 200);
        // The drag leaves the edge at once and ends without a dwell, so any hold time started
        // there has to be dropped.
        drag(DragEvent.ACTION_DRAG_LOCATION, 180, 272);
        drag(DragEvent.ACTION_DRAG_ENDED, 180, 272);
        // More than 300 ms of real time passes here; if the first pass's start time were kept, the
        // next touch of the edge would count as a finished hold.
        dwell();
        longPress(binding.mainIcon5);
        drag(DragEvent.ACTION_DRAG_LOCATION, edge, 200);
        // A fresh hold has only just begun, so the second screen's slots stay disabled.
        assertFalse(activity.getSecondSlotsEnabled());
    }

    @Test
    public void dropOutsideEverySlotLeavesTheIconInItsSlot() throws Exception {
        start();
        View icon = binding.mainIcon5;
        float x = icon.getX();
        float y = icon.getY();
        longPress(icon);
        drag(DragEvent.ACTION_DRAG_LOCATION, 180, 272);
        // (160, 60) dp lies above the page, whose top is at 140 dp, so the point is outside every
        // slot.
        drag(DragEvent.ACTION_DRAG_LOCATION, 160, 60);
        drag(DragEvent.ACTION_DROP, 160, 60);
        drag(DragEvent.ACTION_DRAG_ENDED, 160, 60);
        // 600 ms lets the icon animate back to where it started.
        idle(600);
        // mainIcon5 sits in slot index 4 from the start. The failed drop leaves it there, in the
        // first screen's layout and at its original position, with the lesson still in its first
        // step.
        assertSame(icon, activity.getMainAppSlots().getSlots()[4].getView());
        assertSame(binding.mainAppLayout, icon.getParent());
        assertEquals(x, icon.getX(), 0.5f);
        assertEquals(y, icon.getY(), 0.5f);
        assertEquals(1, activity.getViewModel().moveState);
        assertEquals(View.VISIBLE, binding.moveTipLayout.getVisibility());
    }

    @Test
    public void dropNearAnotherEmptySlotPutsTheIconInThatSlot() {
        // Two slots share a 200 by 100 rectangle; the third argument is passed as false.
        SlotDragController slots = new SlotDragController(2, new RectF(0, 0, 200, 100), false);
        View icon = new View(RuntimeEnvironment.getApplication());
        // Slot 0 holds the icon over the left half, and slot 1 is empty over the right half.
        slots.getSlots()[0].attachViewAt(icon, new RectF(0, 0, 100, 100));
        slots.getSlots()[1].attachViewAt(null, new RectF(100, 0, 200, 100));
        // The icon is dropped at (50, 50), the centre of its own slot, and then a drop slot is
        // looked up at (150, 50), the centre of the empty one. The assertion requires the icon to
        // be in slot 1 afterwards.
        slots.onDrop(icon, 50, 50);
        slots.findDropSlot(icon, 150, 50);
        assertSame(icon, slots.getSlots()[1].getView());
    }
}
