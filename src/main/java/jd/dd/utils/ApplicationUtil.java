/*
 * Tracks the most recently resumed activity so that code without its own Context can borrow one.
 * The singleton's init registers a lifecycle callback on the application, and each
 * onActivityResumed replaces a weak reference to that activity. getContext returns it. It gives
 * null before init, before the first resume, or once the activity has been garbage collected.
 */
package jd.dd.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public class ApplicationUtil {

    private ApplicationUtil() {}

    private static volatile ApplicationUtil mInstance = null;

    /**
     * Double-checked locking on a volatile field creates exactly one instance even when the first
     * calls race.
     */
    public static ApplicationUtil getInstance() {
        if (mInstance == null) {
            synchronized (ApplicationUtil.class) {
                if (mInstance == null) {
                    mInstance = new ApplicationUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Weak, so keeping the last activity here does not stop it from being collected after it is
     * destroyed.
     */
    private  WeakReference<Activity> mCache;

    /**
     * A null app is ignored. Calling init more than once registers another callback, and each one
     * writes the same cache.
     */
    public  void init(Application app) {
        if (app == null) {
            return;
        }
        app.registerActivityLifecycleCallbacks(new AppCallback());
    }

    private void putCache(Activity act) {
        mCache = new WeakReference<Activity>(act);
    }

    public Context getContext() {
        if (mCache != null) {
            return mCache.get();
        }
        return null;
    }

    private class AppCallback implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            putCache(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

}
