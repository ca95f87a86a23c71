/*
 * Records which activities are alive: each created activity is pushed as a weak reference onto a
 * stack, and a destroyed one is removed by matching its simple class name from the top down. The
 * stack is shared only through the lifecycle callbacks object, which does nothing until it is
 * registered with an Application. Both callbacks that touch the stack lock the tracker instance,
 * so pushes and removals never interleave.
 */
package app.call;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.Stack;

public final class ActivityTracker {

    /**
     * Weak references let tracked activities be garbage collected; the top of the stack is the
     * most recently created one.
     */
    public final Stack<WeakReference<Activity>> activityStack = new Stack<>();

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Code that reads the public stack outside these callbacks gets this
                    // protection only if it locks the same tracker object.
                    synchronized (ActivityTracker.this) {
                        if (activity == null) {
                            return;
                        }
                        // Scanning from the top removes the newest entry with a matching simple
                        // class name, not the destroyed instance itself: for a stack [A1, B, A2],
                        // destroying either A removes A2 at index 2.
                        for (int i = activityStack.size() - 1; i >= 0; i--) {
                            try {
                                WeakReference<Activity> item =
                                        activityStack.get(i);
                                if (item == null) {
                                    continue;
                                }

                                Activity other = item.get();
                                // Entries whose activity has been collected are skipped but left
                                // in the stack.
                                if (other == null) {
                                    continue;
                                }

                                String oldClassName = other.getClass().getSimpleName();
                                String newClassName = activity.getClass().getSimpleName();
                                if (oldClassName.equals(newClassName)) {
                                    activityStack.remove(i);
                                    // Stopping after the first match removes at most one entry per
                                    // destroy, and it also avoids reading shifted indexes after
                                    // the removal.
                                    break;
                                }
                            } catch (Exception e) {
                                // entries that cannot be read are skipped
                            }
                        }
                    }
                }


                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    synchronized (ActivityTracker.this) {
                        if (activity == null) {
                            return;
                        }
                        activityStack.push(new WeakReference<>(activity));
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity,
                                                        Bundle outState) {
                }


            };

}
