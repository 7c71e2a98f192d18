/*
 * Wraps the contact table of a waiter's database: single inserts and updates, an
 * update-then-insert upsert, batch writes through DaoSupport, and queries that return either a raw
 * cursor or a list of UserEntity. The waiter's pin picks the database URI and, together with the
 * contact's app pin, forms the KEY selection used by updates and single lookups. Single-entity
 * writes take the pin from the entity itself, while batch and query methods take it as an
 * argument.
 */
package jd.dd.contentproviders.data.dao;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.LogicUtils;

/**
 * Reads and writes contacts through the IM data provider. A contact is keyed by the waiter's pin
 * and the contact's app pin.
 */
public class UserDao {
    /**
     * Two placeholders: the waiter's pin first, then the contact's app pin. Every use in this
     * class passes the arguments in that order.
     */
    private static final String KEY = "contact_user_pin =? AND contact_user_app_pin =? ";

    private static Uri uri(String myPin) {
        return DD.User.contentUri(LogicUtils.databaseOwner(myPin));
    }

    public static Uri insert(Context context, UserEntity entity) {
        return context.getContentResolver().insert(uri(entity.getPin()), entity.toContentValues());
    }

    public static int update(Context context, UserEntity entity) {
        return context.getContentResolver().update(uri(entity.getPin()), entity.toContentValues(), KEY,
                new String[]{entity.getPin(), entity.getAppPin()});
    }

    public static int update(Context context, String myPin, ContentValues values, String selection,
                             String[] selectionArgs) {
        return context.getContentResolver().update(uri(myPin), values, selection, selectionArgs);
    }

    public static void insertOrUpdate(Context context, UserEntity entity) {
        // Upsert: an update that changed 0 rows means the contact is absent, so it is inserted
        // instead.
        if (update(context, entity) == 0) {
            insert(context, entity);
        }
    }

    public static ContentProviderResult[] updateBatch(Context context, String myPin, List<UserEntity> entities) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (UserEntity entity : entities) {
            // The pin in the batch update key comes from the myPin argument, not from the entity.
            ops.add(ContentProviderOperation.newUpdate(uri(myPin)).withValues(entity.toContentValues())
                    .withSelection(KEY, new String[]{myPin, entity.getAppPin()}).build());
        }
        return DaoSupport.applyBatch(context, ops);
    }

    public static ContentProviderResult[] insertBatch(Context context, String myPin, List<UserEntity> entities) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (UserEntity entity : entities) {
            // Inserts carry no key, so whether a second row for an existing contact is accepted
            // depends on the table's constraints.
            ops.add(ContentProviderOperation.newInsert(uri(myPin)).withValues(entity.toContentValues()).build());
        }
        return DaoSupport.applyBatch(context, ops);
    }

    public static UserEntity query(Context context, String myPin, String appPin) {
        // Goes through queryAll and keeps the first entity. The result is null when nothing
        // matches or the cursor was null.
        List<UserEntity> list = queryAll(context, myPin, KEY, new String[]{myPin, appPin}, null);
        return list.isEmpty() ? null : list.get(0);
    }

    public static Cursor query(Context context, String myPin, String[] projection, String selection,
                               String[] selectionArgs) {
        // The raw cursor is handed back to the caller, who owns it and must close it.
        return DaoSupport.query(context, uri(myPin), projection, selection, selectionArgs, null);
    }

    public static Cursor query(Context context, String myPin, String selection, String[] selectionArgs) {
        // Same as the projection overload, with all columns; the caller must close the cursor.
        return DaoSupport.query(context, uri(myPin), null, selection, selectionArgs, null);
    }

    public static List<UserEntity> queryAll(Context context, String myPin, String selection, String[] selectionArgs) {
        return queryAll(context, myPin, selection, selectionArgs, null);
    }

    /**
     * Each row becomes a UserEntity created with myPin and then filled from the cursor. A null
     * cursor yields an empty list, and the finally block closes the cursor even if filling throws.
     */
    public static List<UserEntity> queryAll(Context context, String myPin, String selection, String[] selectionArgs,
                                            String order) {
        List<UserEntity> list = new ArrayList<>();
        Cursor cursor = DaoSupport.query(context, uri(myPin), null, selection, selectionArgs, order);
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                UserEntity entity = new UserEntity(myPin);
                entity.fillFromCursor(cursor);
                list.add(entity);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
