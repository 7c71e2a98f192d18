/*
 * A read-only ContentProvider that returns account fields and stored settings as cursors of at
 * most one row. query maps the URI path to one of five codes. account returns pin, token, venderid
 * and type from UserAccountManager. userconfig, appconfig and spconfig share one reader that looks
 * up a typed value named by the key parameter. sp reads a typed value from a SharedPreferences
 * file named in the URI. insert, update, delete and getType all throw.
 */
package com.obdanor.process;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.meltatix.account.UserAccountManager;
import com.meltatix.config.ConfigStore;

public class JmContentProvider extends ContentProvider {

    /**
     * Callers build on this URI and append a path such as account. Its authority must equal the
     * one registered in URI_MATCHER.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://th.jd.www");

    /**
     * Codes are 1 account, 2 userconfig, 3 appconfig, 4 spconfig and 5 sp; any other path gives
     * NO_MATCH, and query returns null.
     */
    private static UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        URI_MATCHER.addURI("th.jd.www", "account", 1);
        URI_MATCHER.addURI("th.jd.www", "userconfig", 2);
        URI_MATCHER.addURI("th.jd.www", "appconfig", 3);
        URI_MATCHER.addURI("th.jd.www", "spconfig", 4);
        URI_MATCHER.addURI("th.jd.www", "sp", 5);
    }

    @Override
    public boolean onCreate() {

        // Nothing is prepared here, so every query reads its sources when it runs.
        return true;
    }

    /**
     * account: pin, token, venderid, type
     * userconfig / appconfig / spconfig: value of "key" read as "type"
     * sp: value of "key" in the SharedPreferences file "name"
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri == null) return null;
        int matchType = URI_MATCHER.match(uri);
        // Codes 2 to 4 fall through to one reader, which uses matchType to choose the store.
        switch (URI_MATCHER.match(uri)) {
            case 1:
                return queryAccount();
            case 2:
            case 3:
            case 4:
                return queryConfig(matchType, uri);
            case 5:
                return querySharedPreference(uri);
            default:
                return null;
        }
    }

    /**
     * Query parameters: type (string, int, float, boolean, long), key,
     * name of the SharedPreferences file and defaultValue.
     */
    private Cursor querySharedPreference(Uri uri) {
        Context context = getContext();

        // type is lower-cased, so STRING and string both match. A type outside the five cases
        // leaves value null and the cursor empty.
        String type = uri.getQueryParameter("type").toLowerCase();
        String key = uri.getQueryParameter("key");
        String name = uri.getQueryParameter("name");
        String defaultStr = uri.getQueryParameter("defaultValue");
        // A one-column cursor named value; callers get at most one row.
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        Object value = null;
        switch (type) {
            case "string":
                String valueStr = context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defaultStr);
                value = valueStr;
                break;
            case "boolean":
                boolean defaultBoolean = false;
                try {
                    // Boolean.valueOf returns false for any text other than true, in any case, and
                    // also for null.
                    defaultBoolean = Boolean.valueOf(defaultStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boolean valueBool = context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, defaultBoolean);
                value = valueBool;
                break;
            case "int":
                int defaultInt = 0;
                try {
                    // A missing or unparsable defaultValue throws here and is caught, so the
                    // default stays 0. For example, defaultValue=abc with the key absent gives 0.
                    defaultInt = Integer.valueOf(defaultStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int valueInt = context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, defaultInt);
                value = valueInt;
                break;
            case "long":
                long defaultLong = 0;
                try {
                    defaultLong = Long.valueOf(defaultStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                long valueLong = context.getSharedPreferences(name, Context.MODE_PRIVATE).getLong(key, defaultLong);
                value = valueLong;
                break;
            case "float":
                float defaultFloat = 0;
                try {
                    defaultFloat = Float.valueOf(defaultStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                float valueFloat = context.getSharedPreferences(name, Context.MODE_PRIVATE).getFloat(key, defaultFloat);
                value = valueFloat;
                break;

        }
        // value is null when type matched no case, or for string when the key is absent and no
        // defaultValue was given; either way the cursor has no rows.
        if (value != null) {
            cursor.addRow(new Object[]{value});
        }


        return cursor;
    }

    private Cursor queryAccount() {
        // This cursor always has exactly one row, read at query time. AccountPinHelper finds the
        // pin column by its name here.
        MatrixCursor cursor = new MatrixCursor(new String[]{"pin", "token", "venderid","type"});
        cursor.addRow(new Object[]{
                UserAccountManager.getInstance().getPin(),
                UserAccountManager.getInstance().getHttpToken(),
                UserAccountManager.getInstance().getBelongID(),
                UserAccountManager.getInstance().getCustomBelongType()
        });
        return cursor;
    }

    private Cursor queryConfig(int matchType, Uri uri) {
        Context context = getContext();
        String type = uri.getQueryParameter("type").toLowerCase();
        String key = uri.getQueryParameter("key");
        MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
        // The pin scopes userconfig (code 2) lookups to the current account.
        String pin = UserAccountManager.getInstance().getPin();
        Object value = null;
        switch (type) {
            case "string":
                // Code 3 reads app-wide ConfigStore values, code 2 reads values stored under the
                // current pin, and code 4 reads the Jm_Pf SharedPreferences file. The defaults are
                // null, false or 0, so a missing key still gives a row for every type except
                // string.
                if (matchType == 3) {
                    value = ConfigStore.getString(key, null);
                } else if (matchType == 2) {
                    value = ConfigStore.getString(pin, key, null);
                } else {
                    // Without a context, value stays null and the cursor is returned empty.
                    if (context != null) {

                        value = context.getSharedPreferences("Jm_Pf", Context.MODE_PRIVATE).getString(key, null);
                    }
                }
                break;
            case "boolean":
                if (matchType == 3) {
                    value = ConfigStore.getBoolean(key, false);
                } else if (matchType == 2) {
                    value = ConfigStore.getBoolean(pin, key, false);
                } else {
                    if (context != null) {
                        value = context.getSharedPreferences("Jm_Pf", Context.MODE_PRIVATE).getBoolean(key, false);
                    }
                }
                break;
            case "int":
                if (matchType == 3) {
                    value = ConfigStore.getInt(key, 0);
                } else if (matchType == 2) {
                    value = ConfigStore.getInt(pin, key, 0);
                } else {
                    if (context != null) {
                        value = context.getSharedPreferences("Jm_Pf", Context.MODE_PRIVATE).getInt(key, 0);
                    }
                }

                break;
            case "long":
                if (matchType == 3) {
                    value = ConfigStore.getLong(key, 0);
                } else if (matchType == 2) {
                    value = ConfigStore.getLong(pin, key, 0);
                } else {
                    if (context != null) {
                        value = context.getSharedPreferences("Jm_Pf", Context.MODE_PRIVATE).getLong(key, 0);
                    }
                }
                break;
            case "float":
                if (matchType == 3) {
                    value = ConfigStore.getFloat(key, 0);
                } else if (matchType == 2) {
                    value = ConfigStore.getFloat(pin, key, 0);
                } else {
                    if (context != null) {
                        value = context.getSharedPreferences("Jm_Pf", Context.MODE_PRIVATE).getFloat(key, 0);
                    }
                }
                break;
        }
        // A row is added only for a non-null value, so an unknown type or a missing string key
        // gives an empty cursor.
        if (value != null) {
            cursor.addRow(new Object[]{value});

        }

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Every write and type request throws UnsupportedOperationException; this provider only
        // answers query.
        throw new UnsupportedOperationException("暂不支持");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("暂不支持");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("暂不支持");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("暂不支持");
    }
}
