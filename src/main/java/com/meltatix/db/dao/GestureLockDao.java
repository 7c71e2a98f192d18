/*
 * Deletes gesture lock records by user name from the gestureLock table in the database behind
 * AppDbHelper. The constructor creates the table if needed, and getInstance hands out one shared
 * instance through double-checked locking on a volatile field.
 */
package com.meltatix.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.jd.database.core.BaseDao;
import com.jm.performance.PerformanceSdk;
import com.meltatix.db.dao.local.helper.AppDbHelper;

/**
 * 手势锁数据访问
 */
public class GestureLockDao extends BaseDao {

    private AppDbHelper database;

    private static volatile GestureLockDao instance;
    private final String[] columns = {idColumn, userNameColumn, lockPasswordColumn};

    public static String tableName = "gestureLock";

    public static String idColumn = "_id";

    public static String userNameColumn = "userName";

    public static String lockPasswordColumn = "lockPassword";


    public GestureLockDao(){
        database = AppDbHelper.getInstance();
        // Running CREATE TABLE IF NOT EXISTS on each construction makes sure the table exists
        // before any delete, including when destroy leads to a new instance.
        database.execSql("CREATE TABLE IF NOT EXISTS " + tableName + " (" + idColumn + " INTEGER PRIMARY KEY " +
                "AUTOINCREMENT," + userNameColumn + " TEXT," + lockPasswordColumn + " TEXT);");
    }

    public static GestureLockDao getInstance() {
        if(instance == null){
            synchronized (GestureLockDao.class) {
                if (instance == null) {
                    instance = new GestureLockDao();
                }
            }
        }
        return instance;
    }

    public boolean deleteByUserName(String userName) {
        boolean bSuccess = false;
        try {
            SQLiteDatabase database = this.database.getWritableDatabase();
            String whereClause = userNameColumn + "=?";
            // Returns true only when at least one row matched. No match, or any exception (which
            // is also reported to PerformanceSdk), gives false.
            int row = database.delete(tableName, whereClause, new String[]{userName});
            if (row > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            PerformanceSdk.logException(e);
        }

        return bSuccess;
    }

    @Override
    public void destroy() {
        // Clearing instance makes the next getInstance build a new DAO.
        if (database != null) {
            database.closeDb();
        }
        this.database = null;
        instance = null;
    }
}
