package jd.dd.waiter.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Checks an asynchronous answer makes before touching its screen: whether the screen is gone.
 */
public class AsyncUtils {

    /** True when the fragment is null, detached or its activity is finishing. */
    public static boolean checkInValid(Fragment fragment) {
        return fragment == null || !fragment.isAdded() || checkInValid(fragment.getActivity());
    }

    /** True when the activity is null, finishing or destroyed. */
    public static boolean checkInValid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
