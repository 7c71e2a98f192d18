// Stand-in for the JD database library's BaseDbHelper: an SQLiteOpenHelper that knows its file name and can run a
// statement and close its database.
package com.jd.database.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class BaseDbHelper extends SQLiteOpenHelper {

    /** The database file's name. */
    public final String dbName;

    public BaseDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.dbName = name;
    }

    /** Runs one statement (not a query) on the writable database. */
    public void execSql(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    public synchronized void closeDb() {
        close();
    }
}
