/*
 * A content provider serving the IM tables and the two read-only join views. The first path
 * segment picks the owner's database, opened through a per-owner DbHelper, and the second segment
 * picks the table. Writes copy the values and stamp the update-time column. A write that changes
 * rows notifies the uri it used, and also the join views built on the changed table, unless
 * ContentProviderUtils reports that uri suspended by a batch.
 */
package jd.dd.contentproviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.contentproviders.database.DbHelper;
import jd.dd.contentproviders.utils.ContentProviderUtils;

/**
 * The IM data provider: serves the tables and views of {@link DD} from each owner's database
 * ({@link DbHelper}), stamps row_last_update_time on writes, and tells observers of a changed
 * uri unless a batch holds the notifications back.
 */
public class DDContentProvider extends ContentProvider {
    /**
     * One DbHelper per owner, created on first use and kept for the provider's lifetime.
     */
    private final Map<String, DbHelper> mHelpers = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Synchronized so that two first calls for the same owner share one helper.
     */
    private synchronized SQLiteDatabase db(Uri uri) {
        String owner = owner(uri);
        DbHelper helper = mHelpers.get(owner);
        if (helper == null) {
            helper = new DbHelper(getContext(), owner);
            mHelpers.put(owner, helper);
        }
        return helper.getWritableDatabase();
    }

    private static String owner(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // Only owner/table uris pass. A row uri returned by insert, such as
        // .../owner/chat_list/12, has three segments and is rejected here.
        if (segments.size() != 2) {
            throw new IllegalArgumentException("unknown uri " + uri);
        }
        return segments.get(0);
    }

    /**
     * The tables can be read and written. The two views can only be read, so a write to a view
     * ends in the exception.
     */
    private static String table(Uri uri, boolean write) {
        String name = uri.getPathSegments().get(1);
        switch (name) {
            case DD.ChatList.TABLE:
            case DD.User.TABLE:
            case DD.Label.TABLE:
            case DD.Group.TABLE:
            case DD.GroupUser.TABLE:
                return name;
            case DD.ChatList.VIEW_USER:
            case DD.GroupUser.VIEW_USER:
                if (!write) {
                    return name;
                }
                break;
            default:
                break;
        }
        throw new IllegalArgumentException("unknown uri " + uri);
    }

    private void notifyChange(Uri uri) {
        if (getContext() != null && !ContentProviderUtils.isNotificationSuspended(uri)) {
            getContext().getContentResolver().notifyChange(uri, null);
            // The chat list view joins chat_list with contact_user: a change of either changes it.
            String name = uri.getPathSegments().get(1);
            // An update to contact_user reaches all three uris: itself, chat_list_user and
            // contact_group_user_info. Each view is checked separately against suspension.
            Uri view = DD.ChatList.chatListUserUri(owner(uri));
            if ((DD.ChatList.TABLE.equals(name) || DD.User.TABLE.equals(name))
                    && !ContentProviderUtils.isNotificationSuspended(view)) {
                getContext().getContentResolver().notifyChange(view, null);
            }
            // The group member view joins group_user with contact_user: a change of either changes it.
            Uri memberView = DD.GroupUser.groupUserUri(owner(uri));
            if ((DD.GroupUser.TABLE.equals(name) || DD.User.TABLE.equals(name))
                    && !ContentProviderUtils.isNotificationSuspended(memberView)) {
                getContext().getContentResolver().notifyChange(memberView, null);
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = db(uri).query(table(uri, false), projection, selection, selectionArgs, null, null, sortOrder);
        if (getContext() != null) {
            // Cursors watch the uri they were queried with, so a view cursor is refreshed by the
            // extra view notifications above.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Always a directory type, for example
        // "vnd.android.cursor.dir/vnd.jd.dd.contentproviders.dd.chat_list".
        return "vnd.android.cursor.dir/vnd." + DD.AUTHORITY + "." + table(uri, false);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The copy leaves the caller's values untouched, and the stamp overrides any update time
        // the caller set.
        ContentValues v = new ContentValues(values);
        v.put(DD.COLUMN_LAST_UPDATE, System.currentTimeMillis());
        // With CONFLICT_IGNORE, a row that breaks a constraint is skipped and gives -1, so nothing
        // is notified and null is returned. ChatListDao.insertOrUpdate reaches insert only after
        // an update matched no rows.
        long id = db(uri).insertWithOnConflict(table(uri, true), null, v, SQLiteDatabase.CONFLICT_IGNORE);
        if (id == -1) {
            return null;
        }
        notifyChange(uri);
        return uri.buildUpon().appendPath(String.valueOf(id)).build();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = db(uri).delete(table(uri, true), selection, selectionArgs);
        // Observers are told only when at least one row went away.
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues v = new ContentValues(values);
        // The update time is stamped on every row the selection matches.
        v.put(DD.COLUMN_LAST_UPDATE, System.currentTimeMillis());
        int count = db(uri).update(table(uri, true), v, selection, selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }
}
