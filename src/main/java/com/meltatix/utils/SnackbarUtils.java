/*
 * Shows a short Snackbar on the activity's content root, doing nothing for a null or finishing
 * activity.
 */
package com.meltatix.utils;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;

/**
 * Short messages at the bottom of a screen.
 */
public class SnackbarUtils {

    public static void showSnackbar(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }
}
