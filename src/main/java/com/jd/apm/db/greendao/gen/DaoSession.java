/*
 * Binds one set of DAOs to a database for a single session. The constructor takes each DAO's
 * shared config from the map that DaoMaster built and copies it. It gives the copy its own
 * identity scope, builds the DAO on it and registers that DAO under its entity class. After that,
 * the getters only return those fixed instances.
 */
package com.jd.apm.db.greendao.gen;

import com.jd.apm.entity.BuriedBiz;
import com.jd.apm.entity.LoginBiz;
import com.jd.apm.entity.PluginCapBiz;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig buriedBizDaoConfig;
    private final DaoConfig loginBizDaoConfig;
    private final DaoConfig pluginCapBizDaoConfig;

    private final BuriedBizDao buriedBizDao;
    private final LoginBizDao loginBizDao;
    private final PluginCapBizDao pluginCapBizDao;

    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity cache per session instead of sharing it through daoConfigMap.
        // The map must hold this DAO class, as DaoMaster registers it; otherwise get returns null
        // and this line throws.
        buriedBizDaoConfig = daoConfigMap.get(BuriedBizDao.class).clone();
        buriedBizDaoConfig.initIdentityScope(type);

        loginBizDaoConfig = daoConfigMap.get(LoginBizDao.class).clone();
        loginBizDaoConfig.initIdentityScope(type);

        pluginCapBizDaoConfig = daoConfigMap.get(PluginCapBizDao.class).clone();
        pluginCapBizDaoConfig.initIdentityScope(type);

        buriedBizDao = new BuriedBizDao(buriedBizDaoConfig, this);
        loginBizDao = new LoginBizDao(loginBizDaoConfig, this);
        pluginCapBizDao = new PluginCapBizDao(pluginCapBizDaoConfig, this);

        registerDao(BuriedBiz.class, buriedBizDao);
        registerDao(LoginBiz.class, loginBizDao);
        registerDao(PluginCapBiz.class, pluginCapBizDao);
    }

    public BuriedBizDao getBuriedBizDao() {
        return buriedBizDao;
    }

    public LoginBizDao getLoginBizDao() {
        return loginBizDao;
    }

    public PluginCapBizDao getPluginCapBizDao() {
        return pluginCapBizDao;
    }

}
