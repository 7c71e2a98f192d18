package com.weltetia.common.jdreactFramework.support;

import android.app.Activity;
import android.util.SparseArray;

/**
 * Hands the answer to a permission request made for a React page to the listener registered under
 * its request code (each listener is told once).
 */
public class PermissionResultHelper {

    /** Told the permissions asked for and whether each was granted. */
    public interface Listener {
        void onResult(Activity activity, String[] permissions, int[] grantResults);
    }

    private static final SparseArray<Listener> LISTENERS = new SparseArray<>();

    public static synchronized void register(int requestCode, Listener listener) {
        LISTENERS.put(requestCode, listener);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        Listener listener;
        synchronized (PermissionResultHelper.class) {
            listener = LISTENERS.get(requestCode);
            LISTENERS.remove(requestCode);
        }
        if (listener != null) {
            listener.onResult(activity, permissions, grantResults);
        }
    }
}
