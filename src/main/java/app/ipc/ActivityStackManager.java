package app.ipc;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * Keeps a stack of created activities, maintained through activity lifecycle callbacks.
 */
public final class ActivityStackManager {
    /**
     * Only create and destroy events change the stack; register these callbacks with the
     * Application for it to be kept.
     */
    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        /**
         * Called when an activity is created
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Both callbacks lock the manager instance, so a push and a removal never run at once.
            synchronized (ActivityStackManager.this) {
                if (activity != null) {
                    // A weak reference, so an entry that is never removed does not keep its
                    // activity from being garbage collected.
                    activityStack.push(new WeakReference<>(activity));
                }
            }
        }

        /**
         * Called when an activity is destroyed
         */
        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (ActivityStackManager.this) {
                if (activity != null) {
                    // Scans from the top down and removes the entry of the destroyed activity itself.
                    // One destroy removes at most one entry, and cleared references are skipped and
                    // left in place.
                    for (int i = activityStack.size() - 1; i >= 0; --i) {
                        try {
                            final WeakReference<Activity> activityWeakReference = activityStack.get(i);
                            if (activityWeakReference != null) {
                                final Activity activityItem = activityWeakReference.get();
                                if (activityItem == activity) {
                                    activityStack.remove(i);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            //ignore exception
                        }
                    }
                }
            }
        }

        // The remaining lifecycle events leave the stack unchanged.
        @Override
        public void onActivityPaused(Activity activity) {}

        @Override
        public void onActivityResumed(Activity activity) {}

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        @Override
        public void onActivityStarted(Activity activity) {}

        @Override
        public void onActivityStopped(Activity activity) {}
    };
    public final Stack<WeakReference<Activity>> activityStack = new Stack<>();
}
