/*
 * SQLite helper for the key-value config database, built once by Holder on the first getInstance
 * call. At version 1, onCreate makes the config table, whose primary key keeps one row per key.
 */
package com.meltatix.db.dao.local.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jd.database.core.BaseDbHelper;
import com.meltatix.application.JmApp;

/**
 * The database of the app's key-value config (jm_config.db, table config with key and value).
 */
public class ConfigDbHelper extends BaseDbHelper {
    public final String dbName;

    private ConfigDbHelper(Context context, String dbName) {
        super(context, dbName, null, 1);
        this.dbName = dbName;
    }

    public static ConfigDbHelper getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; IF NOT EXISTS makes a repeat run
        // harmless.
        db.execSQL("CREATE TABLE IF NOT EXISTS config (key TEXT PRIMARY KEY, value TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static class Holder {
        static final ConfigDbHelper INSTANCE = new ConfigDbHelper(JmApp.getAppContext(), "jm_config.db");
    }
}
