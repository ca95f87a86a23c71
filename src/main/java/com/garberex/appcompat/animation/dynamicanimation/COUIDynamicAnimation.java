/*
 * Base of the physics-driven property animations: it writes a float to a target through a
 * FloatPropertyCompat, notifies update and end listeners, and joins the per-thread
 * AnimationHandler frame loop as a callback. doAnimationFrame treats the first frame after a reset
 * as a sync point, then lets the spring subclass's force compute the next value and velocity,
 * clamps it, and ends the animation once both fall within the force's thresholds. endAnimation
 * leaves the handler, closes the trace section, resets the timing state and tells end listeners.
 * Listener lists, like the handler's list, use null slots so removal during dispatch does not
 * disturb the loop.
 */
package com.garberex.appcompat.animation.dynamicanimation;

import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.view.View;

import androidx.annotation.RestrictTo;
import androidx.core.view.ViewCompat;
import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.FloatValueHolder;

import com.oplus.wrapper.os.Trace;

import tracing.AnimationTracker;

import java.util.ArrayList;

public abstract class COUIDynamicAnimation<T extends COUIDynamicAnimation<T>> implements AnimationHandler.AnimationFrameCallback {
    /**
     * Shared View properties; the target constructor compares against these by identity to choose
     * minVisibleChange.
     */
    public static final ViewProperty alphaProperty;
    public static final ViewProperty rotationProperty;
    public static final ViewProperty rotationXProperty;
    public static final ViewProperty rotationYProperty;
    public static final ViewProperty scaleXProperty;
    public static final ViewProperty scaleYProperty;
    public static final ViewProperty translationXProperty;
    public static final ViewProperty translationYProperty;
    /**
     * Uptime millis of the last processed frame; 0 means none yet, so the next frame only syncs
     * the value.
     */
    public long lastUpdateTime;
    /**
     * Smallest change worth showing, fixed by the constructors according to the property.
     */
    public final float minVisibleChange;
    public final Object target;
    public float velocity;
    /**
     * addUpdateListener throws while this is true, and cancel ends the animation only while it is
     * true.
     */
    public boolean running = false;
    /**
     * Marks that setValue2 supplied a start value; endAnimation clears it.
     */
    public boolean valueSet = false;
    public final AnimationTracker tracker = new AnimationTracker();
    /**
     * With bounds spanning the whole float range, clamping only changes infinite values, turning
     * them into the nearest finite extreme.
     */
    public final float maxValue = Float.MAX_VALUE;
    public final float minValue = -Float.MAX_VALUE;
    public final ArrayList<EndListener> endListeners = new ArrayList<>();
    public final ArrayList<UpdateListener> updateListeners = new ArrayList<>();
    public final FloatPropertyCompat property;
    /**
     * Current animated value, starting at Float.MAX_VALUE until setValue2 or a frame changes it.
     */
    public float value = Float.MAX_VALUE;

    /**
     * Value and velocity pair returned by one step of the spring force.
     */
    public static final class MassState {
        public float value;
        public float velocity;
    }

    /**
     * Animates a bare FloatValueHolder: there is no target object, the holder is wrapped in
     * ValueHolderProperty and the visible change is 1.
     */
    public COUIDynamicAnimation(FloatValueHolder floatValueHolder) {
        this.target = null;
        this.property = new ValueHolderProperty(floatValueHolder);
        this.minVisibleChange = 1.0f;
    }

    /**
     * Called by the handler with uptime millis each frame; returns true on the frame that ends the
     * animation, after endAnimation has run.
     */
    @Override // com.garberex.appcompat.animation.dynamicanimation.AnimationHandler.AnimationFrameCallback
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final boolean doAnimationFrame(long frameTime) {
        long previousTime = this.lastUpdateTime;
        // First frame after a start or reset only records the time and writes the current value,
        // so deltaT is never measured from 0.
        if (previousTime == 0L) {
            this.lastUpdateTime = frameTime;
            updateValue(this.value);
            return false;
        }
        long deltaT = frameTime - previousTime;
        this.lastUpdateTime = frameTime;
        // Frame stepping is only done for the spring subclass.
        SpringDynamicAnimation springAnimation = (SpringDynamicAnimation) this;
        // Stays true only for an end request or a settled spring; any other step clears it.
        boolean finished = true;
        // An end request adopts any pending position as the final one, jumps straight there with
        // zero velocity and finishes on this frame.
        if (springAnimation.endRequested) {
            float pendingPosition = springAnimation.pendingPosition;
            if (pendingPosition != Float.MAX_VALUE) {
                springAnimation.springForce.finalPosition = pendingPosition;
                springAnimation.pendingPosition = Float.MAX_VALUE;
            }
            springAnimation.value = (float) springAnimation.springForce.finalPosition;
            springAnimation.velocity = 0.0f;
            springAnimation.endRequested = false;
        } else {
            if (springAnimation.pendingPosition != Float.MAX_VALUE) {
                // Step half the frame towards the old position, then the rest towards the pending one.
                long halfDeltaT = deltaT / 2L;
                // Example: deltaT 17 gives halfDeltaT 8, so the two steps together cover 16 ms;
                // integer halving drops the odd millisecond.
                MassState firstHalf = springAnimation.springForce.updateValues(springAnimation.value, springAnimation.velocity, halfDeltaT);
                SpringDynamicForce springForce = springAnimation.springForce;
                springForce.finalPosition = springAnimation.pendingPosition;
                springAnimation.pendingPosition = Float.MAX_VALUE;
                MassState secondHalf = springForce.updateValues(firstHalf.value, firstHalf.velocity, halfDeltaT);
                springAnimation.value = secondHalf.value;
                springAnimation.velocity = secondHalf.velocity;
            } else {
                MassState massState = springAnimation.springForce.updateValues(springAnimation.value, springAnimation.velocity, deltaT);
                springAnimation.value = massState.value;
                springAnimation.velocity = massState.velocity;
            }
            // Clamping to the allowed range before the settle test.
            springAnimation.value = Math.max(springAnimation.value, springAnimation.minValue);
            springAnimation.value = Math.min(springAnimation.value, springAnimation.maxValue);
            float currentValue = springAnimation.value;
            float currentVelocity = springAnimation.velocity;
            SpringDynamicForce springForce = springAnimation.springForce;
            // Settled when both speed and distance to the final position are under the force's
            // thresholds; e.g. with a value threshold of 0.5, value 99.8 heading for 100 at low
            // enough speed snaps to exactly 100 with velocity 0.
            if (Math.abs(currentVelocity) < springForce.velocityThreshold && Math.abs(currentValue - (float) springForce.finalPosition) < springForce.valueThreshold) {
                springAnimation.value = (float) springAnimation.springForce.finalPosition;
                springAnimation.velocity = 0.0f;
            } else {
                finished = false;
            }
        }
        // Clamped again so the end-request branch, which skipped the earlier clamp, also keeps to
        // the bounds.
        this.value = Math.min(this.value, this.maxValue);
        this.value = Math.max(this.value, this.minValue);
        updateValue(this.value);
        // The final value is written before endAnimation, so end listeners see the settled value.
        if (finished) {
            endAnimation(false);
        }
        return finished;
    }

    /**
     * Writes the value to the target through the property, then gives each update listener the
     * animation's current value and velocity; every caller here passes this.value, so the two
     * agree.
     */
    public final void updateValue(float newValue) {
        this.property.setValue(this.target, newValue);
        ArrayList<UpdateListener> listeners = this.updateListeners;
        int i = 0;
        while (true) {
            if (i >= listeners.size()) {
                break;
            }
            UpdateListener updateListener = listeners.get(i);
            if (updateListener != null) {
                updateListener.onAnimationUpdate(this, this.value, this.velocity);
            }
            i++;
        }
        // Null slots are swept after dispatch, walking backwards so a removal never shifts indices
        // still to be checked.
        for (int size = listeners.size() - 1; size >= 0; size--) {
            if (listeners.get(size) == null) {
                listeners.remove(size);
            }
        }
    }

    /**
     * Animates a property of an arbitrary target; the property object decides how the value is
     * read and written.
     */
    public <K> COUIDynamicAnimation(K target, FloatPropertyCompat<K> floatPropertyCompat) {
        this.target = target;
        this.property = floatPropertyCompat;
        // Property identity picks the threshold: 0.1 for the three rotations, 0.00390625 for alpha
        // and both scales, and 1 for anything else.
        if (floatPropertyCompat == rotationProperty || floatPropertyCompat == rotationXProperty || floatPropertyCompat == rotationYProperty) {
            this.minVisibleChange = 0.1f;
            return;
        }
        if (floatPropertyCompat == alphaProperty) {
            this.minVisibleChange = 0.00390625f;
        } else if (floatPropertyCompat != scaleXProperty && floatPropertyCompat != scaleYProperty) {
            this.minVisibleChange = 1.0f;
        } else {
            this.minVisibleChange = 0.00390625f;
        }
    }

    /**
     * Stops the animation and reports whether it was canceled: leaves the frame loop, ends
     * tracing, resets timing and value state, then notifies end listeners.
     */
    public final void endAnimation(boolean canceled) {
        this.running = false;
        ThreadLocal<AnimationHandler> threadLocal = AnimationHandler.threadHandler;
        // Creates this thread's handler when none exists, so ending works even on a thread where
        // no frame has run.
        if (threadLocal.get() == null) {
            threadLocal.set(new AnimationHandler());
        }
        AnimationHandler animationHandler = threadLocal.get();
        animationHandler.startTimes.remove(this);
        ArrayList<AnimationHandler.AnimationFrameCallback> callbacks = animationHandler.animationCallbacks;
        int indexOf = callbacks.indexOf(this);
        if (indexOf >= 0) {
            // The slot is nulled, not removed, because this can run inside the handler's own frame
            // loop; cleanupPending makes that frame compact the list afterwards.
            callbacks.set(indexOf, null);
            animationHandler.cleanupPending = true;
        }
        int hashCode = hashCode();
        AnimationTracker animationTracker = this.tracker;
        // Any error from the trace call is swallowed, so ending the animation still resets state
        // and notifies listeners.
        if (animationTracker.traceEnabled) {
            try {
                Trace.asyncTraceEnd(Trace.TRACE_TAG_VIEW, "spring_animator", hashCode);
            } catch (Error | Exception unused) {
            }
        }
        // A zero lastUpdateTime makes the next run begin with a sync frame.
        this.lastUpdateTime = 0L;
        this.valueSet = false;
        ArrayList<EndListener> listeners = this.endListeners;
        int i = 0;
        while (true) {
            if (i >= listeners.size()) {
                break;
            }
            EndListener endListener = listeners.get(i);
            if (endListener != null) {
                endListener.onAnimationEnd(this, canceled, this.value);
            }
            i++;
        }
        // The same backward null sweep as for update listeners; this is where slots nulled by
        // removeEndListener are dropped.
        for (int size = listeners.size() - 1; size >= 0; size--) {
            if (listeners.get(size) == null) {
                listeners.remove(size);
            }
        }
    }

    /**
     * Base for the View properties below; the name is passed on to FloatPropertyCompat.
     */
    public static abstract class ViewProperty extends FloatPropertyCompat<View> {
        public ViewProperty(String name) {
            super(name);
        }
    }

    static {
        // translationZ, x, y, z, scrollX and scrollY are built but kept in no field, so nothing
        // else here can refer to them.
        new ViewProperty("translationZ") {
            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final float getValue(View view) {
                return ViewCompat.getTranslationZ(view);
            }

            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final void setValue(View view, float value) {
                ViewCompat.setTranslationZ(view, value);
            }
        };
        scaleXProperty = new ViewProperty("scaleX") {
            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final float getValue(View view) {
                return view.getScaleX();
            }

            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final void setValue(View view, float value) {
                view.setScaleX(value);
            }
        };
        scaleYProperty = new ViewProperty("scaleY") {
            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final float getValue(View view) {
                return view.getScaleY();
            }

            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final void setValue(View view, float value) {
                view.setScaleY(value);
            }
        };
        new ViewProperty("x") {
            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final float getValue(View view) {
                return view.getX();
            }

            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final void setValue(View view, float value) {
                view.setX(value);
            }
        };
        new ViewProperty("y") {
            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final float getValue(View view) {
                return view.getY();
            }

            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final void setValue(View view, float value) {
                view.setY(value);
            }
        };
        new ViewProperty("z") {
            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final float getValue(View view) {
                return ViewCompat.getZ(view);
            }

            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final void setValue(View view, float value) {
                ViewCompat.setZ(view, value);
            }
        };
        alphaProperty = new ViewProperty("alpha") {
            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final float getValue(View view) {
                return view.getAlpha();
            }

            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final void setValue(View view, float value) {
                view.setAlpha(value);
            }
        };
        new ViewProperty("scrollX") {
            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final float getValue(View view) {
                return view.getScrollX();
            }

            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final void setValue(View view, float value) {
                // Scroll offsets are ints, so the cast truncates toward zero, e.g. 12.9 becomes 12
                // and -0.5 becomes 0.
                view.setScrollX((int) value);
            }
        };
        new ViewProperty("scrollY") {
            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final float getValue(View view) {
                return view.getScrollY();
            }

            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final void setValue(View view, float value) {
                view.setScrollY((int) value);
            }
        };
    }

    /**
     * A listener already present is not added twice; unlike update listeners, these may be added
     * while running.
     */
    public final void addEndListener(EndListener endListener) {
        ArrayList<EndListener> arrayList = this.endListeners;
        if (!arrayList.contains(endListener)) {
            arrayList.add(endListener);
        }
    }

    /**
     * Rejected while running; a listener already present is not added twice.
     */
    public final void addUpdateListener(UpdateListener updateListener) {
        if (this.running) {
            throw new UnsupportedOperationException("Error: Update listeners must be added beforethe animation.");
        }
        ArrayList<UpdateListener> arrayList = this.updateListeners;
        if (!arrayList.contains(updateListener)) {
            arrayList.add(updateListener);
        }
    }

    /**
     * Must be called on the main thread; ends only a running animation, reporting canceled as true
     * to end listeners.
     */
    public final void cancel() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new AndroidRuntimeException("Animations may only be canceled on the main thread");
        }
        if (this.running) {
            endAnimation(true);
        }
    }

    /**
     * Nulls the slot instead of removing it so removal is harmless during end dispatch;
     * endAnimation sweeps it after notifying.
     */
    public final void removeEndListener(EndListener endListener) {
        ArrayList<EndListener> arrayList = this.endListeners;
        int indexOf = arrayList.indexOf(endListener);
        if (indexOf >= 0) {
            arrayList.set(indexOf, null);
        }
    }

    /**
     * Sets the value that the next frame starts from and marks it as explicitly set.
     */
    public final void setValue2(float newValue) {
        this.value = newValue;
        this.valueSet = true;
    }

    /**
     * Receives the animation with its value and velocity after each write to the target.
     */
    public interface UpdateListener {
        void onAnimationUpdate(COUIDynamicAnimation animation, float value, float velocity);
    }

    /**
     * Receives the animation, whether it was canceled, and its value at the end.
     */
    public interface EndListener {
        void onAnimationEnd(COUIDynamicAnimation animation, boolean canceled, float value);
    }

    static {
        // Runs after the first static block, so between them every static property field is
        // assigned before the class is used.
        translationXProperty = new ViewProperty("translationX") {
            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final float getValue(View view) {
                return view.getTranslationX();
            }

            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final void setValue(View view, float value) {
                view.setTranslationX(value);
            }
        };
        translationYProperty = new ViewProperty("translationY") {
            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final float getValue(View view) {
                return view.getTranslationY();
            }

            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final void setValue(View view, float value) {
                view.setTranslationY(value);
            }
        };
        rotationProperty = new ViewProperty("rotation") {
            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final float getValue(View view) {
                return view.getRotation();
            }

            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final void setValue(View view, float value) {
                view.setRotation(value);
            }
        };
        rotationXProperty = new ViewProperty("rotationX") {
            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final float getValue(View view) {
                return view.getRotationX();
            }

            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final void setValue(View view, float value) {
                view.setRotationX(value);
            }
        };
        rotationYProperty = new ViewProperty("rotationY") {
            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final float getValue(View view) {
                return view.getRotationY();
            }

            @Override // androidx.dynamicanimation.animation.FloatPropertyCompat
            public final void setValue(View view, float value) {
                view.setRotationY(value);
            }
        };
    }
}
