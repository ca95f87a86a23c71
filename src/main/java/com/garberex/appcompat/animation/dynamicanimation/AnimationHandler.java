/*
 * Per-thread frame driver for the dynamic animations. Callbacks sit in a list, and on each
 * Choreographer frame every non-null callback whose optional start time has passed is handed the
 * current uptime. Ending animations null their slot instead of removing it, so indices stay stable
 * during a pass; when cleanupPending is set the null slots are swept after the pass. Another frame
 * is posted only while callbacks remain, so the loop stops once the list is empty. FrameClock lets
 * a provider's static frame callback find the handler that owns it.
 */
package com.garberex.appcompat.animation.dynamicanimation;

import android.os.SystemClock;
import android.view.Choreographer;

import androidx.annotation.RequiresApi;
import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

public final class AnimationHandler {
    /**
     * One handler per thread; COUIDynamicAnimation.endAnimation creates it lazily on first use.
     */
    public static final ThreadLocal<AnimationHandler> threadHandler = new ThreadLocal<>();
    /**
     * Entries may be null: endAnimation nulls a slot rather than removing it, so a pass that is
     * iterating keeps its indices.
     */
    public final ArrayList<AnimationFrameCallback> animationCallbacks = new ArrayList<>();
    public final FrameClock clock;
    /**
     * Set when a slot was nulled; tells the next frame to compact the list after dispatching.
     */
    public boolean cleanupPending;
    /**
     * Created by the first frame that needs to post another one, then reused.
     */
    public ChoreographerProvider provider;
    /**
     * Optional start time per callback in uptime millis; a callback with an entry is skipped until
     * that time has passed, then the entry is dropped.
     */
    public final SimpleArrayMap<AnimationFrameCallback, Long> startTimes;

    public interface AnimationFrameCallback {
        boolean doAnimationFrame(long frameTime);
    }

    public static abstract class FrameCallbackProvider {
        public final FrameClock clock;

        public FrameCallbackProvider(FrameClock frameClock) {
            this.clock = frameClock;
        }
    }

    public final class FrameClock {
        // Lets the static frame callback reach the handler that owns this clock.
        public final AnimationHandler animationHandler = AnimationHandler.this;
    }

    @RequiresApi(16)
    public static final class ChoreographerProvider extends FrameCallbackProvider {
        public final Choreographer choreographer;
        public final Choreographer.FrameCallback frameCallback;

        public ChoreographerProvider(FrameClock frameClock) {
            super(frameClock);
            this.choreographer = Choreographer.getInstance();
            this.frameCallback = new Choreographer.FrameCallback() {
                @Override // android.view.Choreographer.FrameCallback
                public final void doFrame(long frameTimeNanos) {
                    FrameClock currentClock = ChoreographerProvider.this.clock;
                    // Frame times are uptime millis, the same unit as the start times and the
                    // animations' lastUpdateTime; the Choreographer's nanosecond argument is not
                    // used.
                    long frameTime = SystemClock.uptimeMillis();
                    AnimationHandler animationHandler = currentClock.animationHandler;
                    long currentTime = SystemClock.uptimeMillis();
                    ArrayList<AnimationFrameCallback> callbacks = animationHandler.animationCallbacks;
                    int i = 0;
                    while (true) {
                        // The size is read on every pass, so callbacks appended during dispatch
                        // also run in this same frame.
                        if (i >= callbacks.size()) {
                            break;
                        }
                        AnimationFrameCallback animationFrameCallback = callbacks.get(i);
                        if (animationFrameCallback != null) {
                            SimpleArrayMap<AnimationFrameCallback, Long> simpleArrayMap = animationHandler.startTimes;
                            Long startTime = simpleArrayMap.get(animationFrameCallback);
                            // No start time runs at once; with one, the callback waits until it is
                            // strictly earlier than now, e.g. start 1000 waits at now 1000 and
                            // runs at 1016, dropping the entry.
                            if (startTime == null) {
                                animationFrameCallback.doAnimationFrame(frameTime);
                            } else if (startTime.longValue() < currentTime) {
                                simpleArrayMap.remove(animationFrameCallback);
                                animationFrameCallback.doAnimationFrame(frameTime);
                            }
                        }
                        i++;
                    }
                    // Walking backwards means removing an index never shifts entries still to be
                    // checked.
                    if (animationHandler.cleanupPending) {
                        for (int size = callbacks.size() - 1; size >= 0; size--) {
                            if (callbacks.get(size) == null) {
                                callbacks.remove(size);
                            }
                        }
                        animationHandler.cleanupPending = false;
                    }
                    // Reposting only while callbacks remain; an empty list lets the frame loop
                    // stop by itself.
                    if (callbacks.size() > 0) {
                        // The provider is built with the handler's own clock so its callback comes
                        // back to this same handler.
                        if (animationHandler.provider == null) {
                            animationHandler.provider = new ChoreographerProvider(animationHandler.clock);
                        }
                        ChoreographerProvider choreographerProvider = animationHandler.provider;
                        choreographerProvider.choreographer.postFrameCallback(choreographerProvider.frameCallback);
                    }
                }
            };
        }
    }

    /**
     * No provider is made here; the first frame that needs a repost builds it.
     */
    public AnimationHandler() {
        FrameClock frameClock = new FrameClock();
        this.startTimes = new SimpleArrayMap<>();
        this.cleanupPending = false;
        this.clock = frameClock;
    }
}
