/*
 * Tracks open activities as a stack of weak references, so an activity left on the stack after it
 * is gone does not keep its memory alive, plus a top (resumed) activity that is set separately.
 * Lookups prefer that top activity, then the newest stack entry that is not finishing, then the
 * application context. The finish helpers work on a snapshot of live activities taken under the
 * stack's lock, so a removeActivity call made while they finish activities cannot disturb their
 * loop. Within this class the stack is read and changed only while holding its own monitor.
 */
package com.meltatix.application;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

/**
 * Keeps the stack of open activities (weakly referenced), fed by the application's activity
 * lifecycle callbacks.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    /**
     * Oldest activity at the bottom, newest on top; entries whose activity was collected are
     * pruned by getActivityStack and removeActivity, and skipped by snapshot and
     * getCurrentActivity.
     */
    private final Stack<WeakReference<Activity>> activityStack = new Stack<>();
    /**
     * Set by setTopActivity and cleared only when removeActivity removes that same activity;
     * getTopActivity looks past it while it is collected or finishing.
     */
    private WeakReference<Activity> topActivity;

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /**
     * Drops the entries whose activity was collected, then returns the live stack itself rather
     * than a copy, so callers see later pushes and removals.
     */
    public Stack<WeakReference<Activity>> getActivityStack() {
        synchronized (activityStack) {
            Iterator<WeakReference<Activity>> it = activityStack.iterator();
            while (it.hasNext()) {
                if (it.next().get() == null) {
                    it.remove();
                }
            }
        }
        return activityStack;
    }

    public void addActivity(Activity activity) {
        synchronized (activityStack) {
            // Pushes without a duplicate check, so adding one activity twice gives two entries;
            // removeActivity deletes both because it scans the whole stack.
            activityStack.push(new WeakReference<>(activity));
        }
    }

    public void removeActivity(Activity activity) {
        synchronized (activityStack) {
            Iterator<WeakReference<Activity>> it = activityStack.iterator();
            while (it.hasNext()) {
                Activity a = it.next().get();
                // Compares by identity and also drops collected entries on the way, so one call
                // both removes the activity and tidies the stack.
                if (a == null || a == activity) {
                    it.remove();
                }
            }
        }
        if (topActivity != null && topActivity.get() == activity) {
            topActivity = null;
        }
    }

    public void setTopActivity(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    /**
     * The resumed activity, else the last one opened; null when none is open.
     */
    public Activity getTopActivity() {
        Activity top = topActivity == null ? null : topActivity.get();
        // Example: the resumed activity A calls finish(), so A is now finishing and the newest
        // unfinished entry in the stack is returned instead.
        if (top != null && !top.isFinishing()) {
            return top;
        }
        return getCurrentActivity();
    }

    /**
     * The last activity opened that is not finishing.
     */
    public Activity getCurrentActivity() {
        synchronized (activityStack) {
            // Walks from the newest entry down; a collected or finishing activity is skipped.
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity a = activityStack.get(i).get();
                if (a != null && !a.isFinishing()) {
                    return a;
                }
            }
        }
        return null;
    }

    /**
     * The top activity, or the application when no activity is open.
     */
    public Context getContext() {
        Activity top = getTopActivity();
        // May still be null when no activity is open and JmApp has not stored its instance yet.
        return top != null ? top : JmApp.getAppContext();
    }

    /**
     * Finishes every open activity of the class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity a : snapshot()) {
            // Exact class match: an activity of a subclass of cls is not finished.
            if (a.getClass().equals(cls)) {
                a.finish();
            }
        }
    }

    /**
     * Finishes the activities above the last one of the class, so that one shows again.
     */
    public void backToActivity(Class<?> cls) {
        Activity[] all = snapshot();
        // Example: stack [Main, List, Detail] with cls Main finishes Detail, then List, and stops
        // at Main; when no activity of the class is open, every activity is finished.
        for (int i = all.length - 1; i >= 0; i--) {
            if (all[i].getClass().equals(cls)) {
                return;
            }
            all[i].finish();
        }
    }

    /**
     * Finishes every open activity except those of the class.
     */
    public void finishAllExcept(Class<?> cls) {
        for (Activity a : snapshot()) {
            if (!a.getClass().equals(cls)) {
                a.finish();
            }
        }
    }

    public void finishAllActivityExcept(Class<?> cls) {
        finishAllExcept(cls);
    }

    public void finishAll() {
        for (Activity a : snapshot()) {
            a.finish();
        }
        synchronized (activityStack) {
            // Cleared as soon as finish() has been asked of each activity, without waiting for
            // each one's own removal, so the stack is empty when this returns.
            activityStack.clear();
        }
    }

    public void finishAllActivities() {
        finishAll();
    }

    /**
     * Copies the live activities under the lock, oldest first; callers then call finish() on the
     * copy, outside the lock.
     */
    private Activity[] snapshot() {
        synchronized (activityStack) {
            java.util.List<Activity> list = new java.util.ArrayList<>();
            for (WeakReference<Activity> ref : activityStack) {
                Activity a = ref.get();
                if (a != null) {
                    list.add(a);
                }
            }
            return list.toArray(new Activity[0]);
        }
    }
}
