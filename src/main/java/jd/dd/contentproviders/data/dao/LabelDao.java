package jd.dd.contentproviders.data.dao;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.utils.LogicUtils;

/**
 * Reads and deletes roster labels through the IM data provider.
 */
public class LabelDao {
    private static Uri uri(String myPin) {
        return DD.Label.contentUri(LogicUtils.databaseOwner(myPin));
    }

    /** Deletes the waiter's label with the id, or all of the waiter's labels when labelId is null. */
    public static int deleteLabelSync(Context context, String myPin, String labelId) {
        if (labelId == null) {
            return context.getContentResolver().delete(uri(myPin), "contact_label_pin =? ", new String[]{myPin});
        }
        return context.getContentResolver().delete(uri(myPin), "contact_label_pin =? AND contact_label_id =? ",
                new String[]{myPin, labelId});
    }

    public static Cursor query(Context context, String myPin, String[] projection, String selection,
                               String[] selectionArgs) {
        return context.getContentResolver().query(uri(myPin), projection, selection, selectionArgs, null);
    }
}
