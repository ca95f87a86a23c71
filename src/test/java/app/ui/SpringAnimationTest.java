/*
 * Runs a spring animation without any start call in two ways: by choreographer frames under
 * Robolectric, and by calling doAnimationFrame by hand. The frame test puts a fresh
 * AnimationHandler in the thread-local threadHandler and registers the animation in its callbacks.
 * It then gives the handler a ChoreographerProvider on the handler's own clock and posts the first
 * frame callback. Each frame advances the registered animation until it reaches its target and is
 * dropped. The second test checks an end request and an adapter that turns a spring end into
 * Animator callbacks.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Looper;

import androidx.dynamicanimation.animation.FloatValueHolder;
import com.garberex.appcompat.animation.dynamicanimation.AnimationHandler;
import com.garberex.appcompat.animation.dynamicanimation.SpringDynamicAnimation;
import com.garberex.appcompat.animation.dynamicanimation.SpringDynamicForce;
import com.garberex.appcompat.progressbar.COUILoadProgress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import panel.SpringEndListener;
import app.progressbar.ProgressEndListener;

/** The fork has no start(): the frame loop is entered the way a start would, through AnimationHandler's own fields. */
@RunWith(RobolectricTestRunner.class)
public class SpringAnimationTest {
    @Test
    public void choreographerFramesDriveTheValueToItsTarget() {
        FloatValueHolder holder = new FloatValueHolder(0f);
        SpringDynamicAnimation anim = new SpringDynamicAnimation(holder, new SpringDynamicForce(100f));
        List<Float> values = new ArrayList<>();
        anim.addUpdateListener((a, value, velocity) -> values.add(value));
        COUILoadProgress progress = new COUILoadProgress(RuntimeEnvironment.getApplication());
        // e is set so that the end listener's effect shows: it is expected false once the spring
        // ends.
        progress.e = true;
        anim.addEndListener(new ProgressEndListener(progress));
        // The start value is written straight into value before any frame, so the spring begins at
        // 0.
        anim.value = 0f;
        AnimationHandler handler = new AnimationHandler();
        AnimationHandler.threadHandler.set(handler);
        handler.animationCallbacks.add(anim);
        handler.provider = new AnimationHandler.ChoreographerProvider(handler.clock);
        // Only the first frame is posted by hand. Three idle seconds yield more than ten values,
        // so later frames must be posted again by the loop itself.
        handler.provider.choreographer.postFrameCallback(handler.provider.frameCallback);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(values.size() > 10);
        // The fourth value lies strictly between start and target, so the value moved through
        // intermediate frames rather than jumping.
        assertTrue(values.get(3) > 0f && values.get(3) < 100f);
        assertEquals(100f, holder.getValue(), 0f);
        assertFalse(progress.e);
        assertTrue(handler.animationCallbacks.isEmpty());
    }

    @Test
    public void endRequestJumpsAndCancelStillEndsTheAdaptedListener() {
        SpringDynamicAnimation anim = new SpringDynamicAnimation(new FloatValueHolder(0f), new SpringDynamicForce(10f));
        anim.value = 0f;
        // A first frame at 1000 gives the second call, at 1016, a previous frame 16 ms earlier.
        anim.doAnimationFrame(1000L);
        anim.endRequested = true;
        anim.pendingPosition = 40f;
        // With endRequested set, the frame returns true and moves value to pendingPosition, 40,
        // even though the target is 10.
        assertTrue(anim.doAnimationFrame(1016L));
        assertEquals(40f, anim.value, 0f);

        List<String> calls = new ArrayList<>();
        anim.addEndListener(new SpringEndListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationCancel(Animator a) { calls.add("cancel"); }
            @Override public void onAnimationEnd(Animator a) { calls.add("end"); }
        }));
        // endAnimation(true) is a cancelled end, and the adapter must report onAnimationCancel and
        // then onAnimationEnd, in that order.
        anim.endAnimation(true);
        assertEquals(List.of("cancel", "end"), calls);
    }
}
