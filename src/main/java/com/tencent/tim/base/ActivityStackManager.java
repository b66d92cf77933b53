/*
 * Tracks the app's activities for process-wide access. It keeps a shared stack of created
 * activities, a count of started activities and a weak reference to the last resumed one. The
 * nested ActivityLifecycleHelper, once registered as the application's lifecycle callbacks, feeds
 * all three. It pushes on create, removes on destroy, counts start and stop to detect leaving and
 * returning to the foreground, and records each resumed activity. Public methods lock on the
 * single instance, and finishAllActivities drains the stack and finishes what is left.
 */
package com.tencent.tim.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dalnoza.kommon.util.KLog;

import java.lang.ref.WeakReference;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class ActivityStackManager {

    private static final String TAG = "ActivityStackManager";

    /**
     * Static and holding strong references, so each activity must be removed when destroyed
     * (onActivityDestroyed does this) or it stays reachable.
     */
    private static final Stack<Activity> STACK = new Stack<>();
    /**
     * Counts started-but-not-stopped activities; it is updated only by the helper callbacks, and
     * reaching zero marks the app as in the background.
     */
    private static final AtomicInteger ACTIVITY_COUNT = new AtomicInteger(0);

    private ActivityStackManager() {
    }

    /**
     * The holder class is loaded on the first call, so the single instance is created lazily and
     * only once without extra locking.
     */
    public static ActivityStackManager getInstance() {
        return ActivityStackManager.InstanceHolder.INSTANCE;
    }

    /**
     * Weak so a resumed activity is not kept alive by this manager; getCurrentActivity returns
     * null if none was resumed yet or it was collected.
     */
    private WeakReference<Activity> sCurrentActivityWeakRef;

    public synchronized Activity getCurrentActivity() {
        Activity currentActivity = null;
        if (sCurrentActivityWeakRef != null) {
            currentActivity = sCurrentActivityWeakRef.get();
        }
        return currentActivity;
    }

    private synchronized void setCurrentActivity(Activity activity) {
        sCurrentActivityWeakRef = new WeakReference<>(activity);
    }

    /**
     * Pops until empty, so the stack ends cleared even for skipped entries; activities already
     * finishing are skipped rather than finished again.
     */
    public synchronized void finishAllActivities() {
        while (STACK.size() > 0) {
            Activity activity = STACK.pop();
            if (activity == null || activity.isFinishing()) {
                continue;
            }
            activity.finish();
        }
    }

    public synchronized int getActivityCount() {
        return ACTIVITY_COUNT.get();
    }

    /**
     * @param activity {@link  android.app.Activity} to add.
     * @return {@link  android.app.Activity} on top.
     */
    public synchronized Activity push(Activity activity) {
        // Removing first keeps each activity at most once and moves a re-pushed one to the top,
        // e.g. stack [A, B] after push(A) becomes [B, A].
        if (contains(activity)) remove(activity);
        return STACK.push(activity);
    }

    public synchronized boolean remove(Activity activity) {
        return STACK.remove(activity);
    }

    /**
     * Index 0 is the bottom, the earliest pushed activity; an index outside 0..size-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public synchronized Activity remove(int index) {
        return STACK.remove(index);
    }

    public synchronized void clear() {
        STACK.clear();
    }

    public synchronized boolean contains(Activity activity) {
        return STACK.contains(activity);
    }

    public synchronized int size() {
        return STACK.size();
    }

    private static class InstanceHolder {
        private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    }

    public static class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {
        /**
         * Shared by all helper instances: set when the started count drops to zero, cleared by the
         * next start.
         */
        protected static final AtomicBoolean IN_BACKGROUND = new AtomicBoolean(false);

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            getInstance().push(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Example: the last activity stops (count 1 to 0, flag set), then one starts (0 to 1),
            // so the flag is cleared and backToForeground runs once with it.
            ACTIVITY_COUNT.set(ACTIVITY_COUNT.incrementAndGet());
            if (IN_BACKGROUND.get()) {
                IN_BACKGROUND.set(false);
                backToForeground(activity);
            }
        }

        /**
         * Overridable hook for returning to the foreground; the default only logs.
         */
        protected void backToForeground(Activity activity) {
            KLog.d(TAG, "backToForeground, activity:" + activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Set on resume, so the current activity is the one most recently brought to the
            // front.
            getInstance().setCurrentActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            ACTIVITY_COUNT.set(ACTIVITY_COUNT.decrementAndGet());
            if (ACTIVITY_COUNT.get() == 0) {
                IN_BACKGROUND.set(true);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Keeps the stack from retaining destroyed activities; a missing entry is simply not
            // found.
            getInstance().remove(activity);
        }
    }
}
