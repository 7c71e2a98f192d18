package com.meltatix.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opening addresses in other apps.
 */
public class IntentUtil {

    /**
     * Opens the url with an app of the category (e.g. a browser); false when none can.
     */
    public static boolean openUrl(Context context, String url, String category) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (category != null) {
            intent.addCategory(category);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
