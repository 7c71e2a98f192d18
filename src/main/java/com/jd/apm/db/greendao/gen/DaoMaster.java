/*
 * Sets up a greenDAO schema at version 1 over three record tables: BuriedBiz, LoginBiz and
 * PluginCapBiz. A DaoMaster wraps an open database and registers each DAO class so that its config
 * lands in daoConfigMap, and it passes that map to every DaoSession it makes. The nested helpers
 * fit into Android's open-helper lifecycle: SchemaOpenHelper builds the tables when the database
 * is first opened, and DevOpenHelper rebuilds them when the version changes.
 */
package com.jd.apm.db.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    /**
     * ifNotExists decides whether a table that already exists is tolerated. The open helper passes
     * false because onCreate runs only for a new database.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BuriedBizDao.createTable(db, ifNotExists);
        LoginBizDao.createTable(db, ifNotExists);
        PluginCapBizDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        BuriedBizDao.dropTable(db, ifExists);
        LoginBizDao.dropTable(db, ifExists);
        PluginCapBizDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The 1 here must match the version given to SchemaOpenHelper. DaoSession later looks up
        // exactly these three registrations, so a DAO left out here makes the session constructor
        // fail on a null config.
        super(db, 1);
        registerDaoClass((Class) BuriedBizDao.class);
        registerDaoClass((Class) LoginBizDao.class);
        registerDaoClass((Class) PluginCapBizDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} */
    public static abstract class SchemaOpenHelper extends DatabaseOpenHelper {


        public SchemaOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 1);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 1");
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends SchemaOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
