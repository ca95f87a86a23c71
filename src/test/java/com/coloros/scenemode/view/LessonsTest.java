/*
 * Runs the lesson chooser, the lesson list, the folder and quick-settings lessons, and the
 * exit-learning dialog through their real views in Robolectric. Activities are built and set up by
 * start, and next pops the class name of the latest started activity, so a chain of clicks checks
 * one start per click, in order. Timed work in the lessons is advanced by idling the main looper.
 * Results between a lesson and ShowDialogActivity are carried across by hand with receiveResult.
 */
package com.coloros.scenemode.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ThemeUtils;
import com.coloros.scenemode.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** J16, J17, J19, J20: the lesson chooser and list, the folder and quick-settings lessons, the exit-learning dialog. */
@RunWith(RobolectricTestRunner.class)
public class LessonsTest {
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setClass changes the given intent and returns it, so extras added by the caller, such as
        // the chooser's type, travel with it.
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    private static String next(Activity activity) {
        // Each call removes the intent it returns from the shadow's queue, so successive calls see
        // successive starts; it fails if nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void chooserShowsTheLessonAndItsButtonOpensIt() {
        // A type extra of 1 selects the folder lesson, whose title the chooser's dialog must show.
        StartGuideActivity chooser = start(StartGuideActivity.class, new Intent().putExtra("type", 1));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(chooser.getString(R.string.start_guide_title_folder),
                ((TextView) dialog.findViewById(R.id.start_guide_title)).getText().toString());
        // Completing the chooser starts CreateFolderActivity and finishes the chooser.
        dialog.findViewById(R.id.start_guide_complete).performClick();
        assertEquals(CreateFolderActivity.class.getName(), next(chooser));
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void listPageOpensEachLesson() {
        LearningLauncherActivity list = start(LearningLauncherActivity.class, new Intent());
        list.findViewById(R.id.first_button).performClick();
        assertEquals(CreateFolderActivity.class.getName(), next(list));
        list.findViewById(R.id.second_button).performClick();
        assertEquals(LauncherMoveIconActivity.class.getName(), next(list));
        list.findViewById(R.id.third_button).performClick();
        assertEquals(OpenQsActivity.class.getName(), next(list));
        // The list opens each lesson on top of itself and stays open.
        assertFalse(list.isFinishing());
    }

    @Test
    public void folderLessonBuildsAFolderFromTwoSelectedIcons() {
        CreateFolderActivity lesson = start(CreateFolderActivity.class, new Intent());
        idle(2500); // the demo animation
        TextView summary = lesson.findViewById(R.id.summary_view);
        // Robolectric never calls the TTS init listener, so success is reported by hand; the
        // lesson then speaks the current summary.
        TextToSpeech tts = lesson.binding.guideTopView.getTts();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle(10);
        assertEquals(summary.getText().toString(), shadowOf(tts).getLastSpokenText());

        // A long press on the content enters edit mode: the summary changes and the check box on
        // the icon shows.
        assertTrue(lesson.binding.contentLayout.performLongClick());
        assertEquals(lesson.getString(R.string.create_folder_edit_title), summary.getText().toString());
        assertEquals(View.VISIBLE, lesson.binding.purseIcon.findViewById(R.id.check_box).getVisibility());
        // Lets the work posted by the long press run before the icons are tapped.
        idle(400);
        lesson.binding.purseIcon.performClick();
        lesson.binding.confirmButton.performClick(); // one icon is not a folder
        assertFalse(lesson.viewModel.folderCreated);
        lesson.binding.clockIcon.performClick();
        // With a second icon selected, the confirm button takes the theme's primary colour and the
        // summary moves on to the folder name step.
        assertEquals(ThemeUtils.getThemeAttrColor(lesson, R.attr.couiColorPrimary), lesson.binding.confirmButton.getCurrentTextColor());
        assertEquals(lesson.getString(R.string.create_folder_folder_name), summary.getText().toString());

        lesson.binding.confirmButton.performClick();
        assertTrue(lesson.viewModel.folderCreated);
        // Confirming builds the folder from both selections. The clock icon then hides, and the
        // top panel shows its finish and learn-again buttons.
        assertEquals(View.INVISIBLE, lesson.binding.clockIcon.getVisibility());
        assertEquals(View.VISIBLE, lesson.binding.guideTopView.getBinding().contentLayout.getVisibility());
        lesson.findViewById(R.id.set_button_bottom).performClick(); // learn again
        assertEquals(CreateFolderActivity.class.getName(), next(lesson));
        // Learning again starts a fresh lesson and finishes this one.
        assertTrue(lesson.isFinishing());
    }

    @Test
    public void skipBeforeSelectingEndsTheLessonWithoutAFolder() {
        CreateFolderActivity lesson = start(CreateFolderActivity.class, new Intent());
        idle(2500);
        // Skip ends the lesson before any selection, so the purse icon stays on screen as a plain
        // icon.
        lesson.binding.skipButton.performClick();
        assertTrue(lesson.guideCompleted);
        assertEquals(View.VISIBLE, lesson.binding.purseIcon.getVisibility());
        lesson.findViewById(R.id.set_button_top).performClick(); // finish
        assertTrue(lesson.isFinishing());
    }

    @Test
    public void quickSettingsLessonCompletesAfterASwipeDown() {
        OpenQsActivity lesson = start(OpenQsActivity.class, new Intent());
        View content = lesson.binding.contentLayout;
        long t = SystemClock.uptimeMillis();
        // A press at (200, 100) px, then two moves down to y 400 and y 500 within 60 ms, make a
        // 400 px swipe; no up event is needed for qsOpened to be set.
        content.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 400, 0));
        content.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, 200, 500, 0));
        assertTrue(lesson.viewModel.qsOpened);
        // 500 ms lets the panel expand until its drawn height equals its measured height, after
        // which the lesson marks itself complete.
        idle(500);
        QsImageView qs = lesson.binding.qsImageView;
        assertTrue(qs.getMeasuredHeight() > 0);
        assertEquals(qs.getMeasuredHeight(), qs.getDrawHeight());
        assertTrue(lesson.guideCompleted);
        assertEquals(View.VISIBLE, lesson.binding.guideTopView.getBinding().contentLayout.getVisibility());
        lesson.findViewById(R.id.set_button_top).performClick();
        assertTrue(lesson.isFinishing());
    }

    @Test
    public void backInALessonAsksAndCancelClosesTheLesson() {
        CreateFolderActivity lesson = start(CreateFolderActivity.class, new Intent());
        // Back does not close the lesson. Instead it starts ShowDialogActivity for result, with
        // request code 101 and dialog type 2.
        lesson.onBackPressed();
        ShadowActivity.IntentForResult asked = shadowOf(lesson).getNextStartedActivityForResult();
        assertEquals(101, asked.requestCode);
        assertEquals(2, asked.intent.getIntExtra("key_dialog_type", 0));

        // The dialog activity is built from a copy of the intent it was asked with, as the system
        // would start it.
        ShowDialogActivity next = start(ShowDialogActivity.class, new Intent(asked.intent));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(lesson.getString(R.string.guide_create_folder_exit_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "next": back to the lesson
        // Runs the finish posted by the button.
        idle(10);
        assertTrue(next.isFinishing());
        // The dialog's own result code is handed back, and the lesson must stay open after it.
        shadowOf(lesson).receiveResult(asked.intent, shadowOf(next).getResultCode(), null);
        assertFalse(lesson.isFinishing());

        ShowDialogActivity cancel = start(ShowDialogActivity.class, new Intent(asked.intent));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals(1001, shadowOf(cancel).getResultCode());
        shadowOf(lesson).receiveResult(asked.intent, 1001, null);
        assertTrue(lesson.isFinishing());
    }
}
