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

import org.greenrobot.greendao.a_2;
import org.greenrobot.greendao.c.h;

public class GreenDaoManager {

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
            a_2 dao = getDao(context, moduleType);
            if (dao != null) {
                count = dao.h();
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
            a_2 dao = getDao(context, moduleType);
            if (dao != null) {
                dao.e();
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
            if (moduleType == ApmType.ModuleType.BURIED) {
                bizList.addAll(getSession(context).getBuriedBizDao().f().a(BuriedBizDao.Properties.pinProp.a(clientInfo.pin), BuriedBizDao.Properties.pinProp.a(""), new h[0]).a().b());
            } else if (moduleType == ApmType.ModuleType.PLUGIN_CAPABILITY) {
                bizList.addAll(getSession(context).getPluginCapBizDao().f().a(PluginCapBizDao.Properties.pinProp.a(clientInfo.pin)).a().b());
            } else {
                a_2 dao = getDao(context, moduleType);
                if (dao != null) {
                    bizList = dao.d();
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
            if (moduleType == ApmType.ModuleType.BURIED) {
                ((BuriedBiz) biz).setPin(clientInfo.pin);
            } else if (moduleType == ApmType.ModuleType.PLUGIN_CAPABILITY) {
                ((PluginCapBiz) biz).setPin(clientInfo.pin);
            }
            a_2 dao = getDao(context, moduleType);
            if (dao != null) {
                dao.b(biz);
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
    public static a_2 getDao(Context context, ApmType.ModuleType moduleType) {
        a_2 dao = null;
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
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "jmapm1.db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.createSession();
    }

    public static DaoSession getSession(Context context) {
        if (daoSession == null) {
            initDatabase(context);
        }
        return daoSession;
    }
}
