/*
 * Follows activity lifecycle events. Creation and destruction maintain AppManager's activity list.
 * Resume marks the top activity, starts performance tracking, hides the keyboard, checks push and
 * saves RESUMED through ProcessApi, and stop saves STOPPED. notifyForeground and notifyBackground
 * keep an inBackground flag, so dispatchLoginEvent with 6 or 7 fires once per real transition.
 */
package com.obdanor.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;

import com.jm.performance.PerformanceSdk;
import com.obdanor.process.ProcessApi;
import com.obdanor.process.handler.ActivityState;
import com.meltatix.application.AppManager;
import com.meltatix.base.callback.EventDispatcher;
import com.meltatix.performance.PerformanceReporter;
import com.meltatix.utils.AppUtils;
import com.meltatix.utils.AppUtils2;

@RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Passed to the crash handler setup on each return to the foreground: true in the main process
     * and false in the web process.
     */
    private final boolean isMainProcess;
    /**
     * Starts false, so no foreground event fires until a stop has first seen the app leave the
     * foreground.
     */
    private boolean inBackground;

    public ActivityLifecycleTracker(boolean isMainProcess) {
        this.isMainProcess = isMainProcess;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppManager.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        notifyForeground(activity);
        AppManager.getInstance().setTopActivity(activity);
        PerformanceReporter.startActivityTracking(activity);
        PerformanceReporter.startTracking((Context) activity);
        AppUtils2.hideKeyboard(activity, null);
        JmApplication.getInstance().checkPush(activity);
        ProcessApi.saveOption(ActivityState.RESUMED, activity.getClass().getName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        PerformanceReporter.stopActivityTracking(activity);
        AppUtils2.hideKeyboard(activity, null);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        notifyBackground(activity);
        ProcessApi.saveOption(ActivityState.STOPPED, activity.getClass().getName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppManager.getInstance().removeActivity(activity);
    }

    public void notifyForeground(Context context) {
        // The flag stops a repeat event on every resume, and the app-state check ignores resumes
        // that happen while the app is not really in the foreground.
        if (inBackground && AppUtils.isAppInForeground(context)) {
            inBackground = false;
            EventDispatcher.getInstance().dispatchLoginEvent(6);
            // The crash handler is initialized again on every return to the foreground.
            PerformanceSdk.initCrashHandler(context.getApplicationContext(), isMainProcess);
        }
    }

    public void notifyBackground(Context context) {
        // For example, moving from activity A to B: A's stop still finds the app in the
        // foreground, so no event fires, and B's resume then finds inBackground false.
        if (!inBackground && !AppUtils.isAppInForeground(context)) {
            inBackground = true;
            EventDispatcher.getInstance().dispatchLoginEvent(7);
        }
    }
}
