/*
 * Routes APM business records to one of three greenDAO tables by module type, over a SQLite
 * database named jmapm1.db that is opened on first use. getSession opens the database lazily and
 * keeps one DaoSession in a static field. getDao maps LOGIN, PLUGIN_CAPABILITY and BURIED to their
 * DAOs and returns null for any other type. saveBiz stamps buried and plugin-capability records
 * with the user's pin before inserting them, and loadBizList filters those two tables by that pin.
 * count, clear, loadBizList and saveBiz catch every exception, print it, and fall back to 0, an
 * empty list or no action.
 */
package com.jd.apm.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jd.apm.db.greendao.gen.BuriedBizDao;
import com.jd.apm.db.greendao.gen.DaoMaster;
import com.jd.apm.db.greendao.gen.DaoSession;
import com.jd.apm.db.greendao.gen.PluginCapBizDao;
import com.jd.apm.entity.BizBase;
import com.jd.apm.entity.BuriedBiz;
import com.jd.apm.entity.ClientInfo;
import com.jd.apm.entity.PluginCapBiz;
import com.jd.apm.helper.ApmType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

public class GreenDaoManager {

    /**
     * Null until the first getSession call, then reused by every later call across all module
     * types.
     */
    private static DaoSession daoSession;

    /**
     * 获取数据行数
     *
     * @param context    Context
     * @param moduleType ModuleType
     */
    public static long count(Context context, ApmType.ModuleType moduleType) {
        long count = 0;
        try {
            // An unmapped module type gives a null DAO, so the count stays 0.
            AbstractDao dao = getDao(context, moduleType);
            if (dao != null) {
                count = dao.count();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 清空表数据
     *
     * @param context    Context
     * @param moduleType ModuleType
     */
    public static void clear(Context context, ApmType.ModuleType moduleType) {
        try {
            AbstractDao dao = getDao(context, moduleType);
            if (dao != null) {
                // Removes every row of the mapped table, whatever pin the rows were saved under.
                dao.deleteAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取组装数据列表
     *
     * @param context    Context
     * @param clientInfo 普通参数
     * @param moduleType ModuleType
     */
    public static List<BizBase> loadBizList(Context context, ClientInfo clientInfo, ApmType.ModuleType moduleType) {
        List<BizBase> bizList = new ArrayList<>();
        try {
            // Buried rows match the current pin or the empty string. For pin "u1", this returns
            // rows saved under "u1" plus rows whose PIN is "", but not rows whose PIN is NULL. The
            // empty WhereCondition array adds no further conditions.
            if (moduleType == ApmType.ModuleType.BURIED) {
                bizList.addAll(getSession(context).getBuriedBizDao().queryBuilder().whereOr(BuriedBizDao.Properties.pinProp.eq(clientInfo.pin), BuriedBizDao.Properties.pinProp.eq(""), new WhereCondition[0]).build().list());
            } else if (moduleType == ApmType.ModuleType.PLUGIN_CAPABILITY) {
                // Plugin-capability rows match the current pin exactly. A null clientInfo throws
                // here; the exception is caught and the empty list is returned.
                bizList.addAll(getSession(context).getPluginCapBizDao().queryBuilder().where(PluginCapBizDao.Properties.pinProp.eq(clientInfo.pin)).build().list());
            } else {
                AbstractDao dao = getDao(context, moduleType);
                if (dao != null) {
                    // The list is replaced by every row of the table, unfiltered; this is the path
                    // the login table takes.
                    bizList = dao.loadAll();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bizList;
    }

    /**
     * 保存业务数据
     *
     * @param context    Context
     * @param clientInfo 普通参数
     * @param moduleType 模块类型
     * @param biz        业务数据
     */
    public static void saveBiz(Context context, ClientInfo clientInfo, ApmType.ModuleType moduleType, BizBase biz) {
        try {
            // The casts require biz to be the entity class that matches the module type. A
            // mismatch throws ClassCastException, which is caught, and nothing is saved.
            if (moduleType == ApmType.ModuleType.BURIED) {
                ((BuriedBiz) biz).setPin(clientInfo.pin);
            } else if (moduleType == ApmType.ModuleType.PLUGIN_CAPABILITY) {
                ((PluginCapBiz) biz).setPin(clientInfo.pin);
            }
            AbstractDao dao = getDao(context, moduleType);
            if (dao != null) {
                // insert adds a new row, and the DAO writes the generated id back onto biz.
                dao.insert(biz);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过模块类型获取对应表操作类
     *
     * @param context    Context
     * @param moduleType ModuleType
     */
    public static AbstractDao getDao(Context context, ApmType.ModuleType moduleType) {
        AbstractDao dao = null;
        // A null moduleType makes the switch throw NullPointerException. Inside this class that
        // happens only within the catching methods.
        switch (moduleType) {
            case LOGIN:
                dao = getSession(context).getLoginBizDao();
                break;
            case PLUGIN_CAPABILITY:
                dao = getSession(context).getPluginCapBizDao();
                break;
            case BURIED:
                dao = getSession(context).getBuriedBizDao();
                break;
            default:
                break;
        }
        return dao;
    }

    static void initDatabase(Context context) {
        // The file name is fixed, so every session in the process uses the same database.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "jmapm1.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        // Assigned last, so if opening throws, daoSession stays null and the next getSession call
        // tries again.
        daoSession = daoMaster.newSession();
    }

    public static DaoSession getSession(Context context) {
        // Only the first call uses its context; later calls return the existing session whatever
        // context is passed.
        if (daoSession == null) {
            initDatabase(context);
        }
        return daoSession;
    }
}
