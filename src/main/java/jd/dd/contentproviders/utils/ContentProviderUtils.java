/*
 * Keeps a count of open batches for each uri. startBatchOperation raises the count and returns the
 * decorator that writes go through; endBatchOperation lowers it and then notifies the uris.
 * isNotificationSuspended reports whether any batch still holds a uri. Each start must be paired
 * with an end over the same uris.
 */
package jd.dd.contentproviders.utils;

import android.content.Context;
import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import jd.dd.contentproviders.base.ContentProviderDecorator;

/**
 * Batches of provider writes: while a batch on a uri runs, the provider does not notify its
 * observers; the end of the batch notifies each uri once.
 */
public class ContentProviderUtils {
    private static final Map<Uri, Integer> SUSPENDED = Collections.synchronizedMap(new HashMap<Uri, Integer>());

    public static ContentProviderDecorator startBatchOperation(Context context, Uri[] uris) {
        // Get-then-put is two calls, and the synchronized map guards each call only on its own.
        // This lock keeps two threads from reading the same count.
        synchronized (SUSPENDED) {
            for (Uri uri : uris) {
                Integer n = SUSPENDED.get(uri);
                SUSPENDED.put(uri, n == null ? 1 : n + 1);
            }
        }
        return new ContentProviderDecorator(context.getContentResolver(), uris);
    }

    public static void endBatchOperation(ContentProviderDecorator decorator, Uri[] uris) {
        synchronized (SUSPENDED) {
            for (Uri uri : uris) {
                Integer n = SUSPENDED.get(uri);
                // A count of 1, or a uri with no entry, removes the entry, so a count never drops
                // below 1. With a count of 2, one end leaves 1 and the uri stays suspended.
                if (n == null || n <= 1) {
                    SUSPENDED.remove(uri);
                } else {
                    SUSPENDED.put(uri, n - 1);
                }
            }
        }
        if (decorator != null) {
            for (Uri uri : uris) {
                decorator.getContentResolver().notifyChange(uri, null);
            }
        }
    }

    public static boolean isNotificationSuspended(Uri uri) {
        return SUSPENDED.containsKey(uri);
    }
}
