/*
 * Holds the two ContentResolver calls the DAOs share: a plain query, and a batch apply against the
 * provider authority.
 */
package jd.dd.contentproviders.data.dao;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

import jd.dd.contentproviders.DD;
import jd.dd.waiter.util.LogUtils;

/**
 * Shared steps of the DAOs: runs a batch of operations on the IM data provider.
 */
final class DaoSupport {
    private DaoSupport() {
    }

    static ContentProviderResult[] applyBatch(Context context, ArrayList<ContentProviderOperation> operations) {
        // An empty list returns an empty array without calling the provider, so callers can tell
        // "nothing to do" (length 0) apart from a failure (null).
        if (operations.isEmpty()) {
            return new ContentProviderResult[0];
        }
        try {
            return context.getContentResolver().applyBatch(DD.AUTHORITY, operations);
        } catch (Exception e) {
            LogUtils.e("DaoSupport", "batch failed: " + e);
            return null;
        }
    }

    static Cursor query(Context context, Uri uri, String[] projection, String selection, String[] args, String order) {
        return context.getContentResolver().query(uri, projection, selection, args, order);
    }
}
