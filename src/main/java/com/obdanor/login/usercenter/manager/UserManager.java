/*
 * Fronts user operations for router callers. Notifications, customer-service status and online or
 * avatar updates go to a DdUserManager looked up through Router, while lookups and deletion go to
 * a JmUserManager. Both helpers share the single UserDaoImpl created in the constructor, so they
 * read and change the same PinUserCache data.
 */
package com.obdanor.login.usercenter.manager;

import com.jd.jm.logger.Logger;
import com.weltetia.amon.router.Router;
import com.weltetia.amon.router.annotation.RouterService;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.usercenter.dao.UserDao2;
import com.obdanor.login.usercenter.dao.UserDaoImpl;
import com.obdanor.login.usercenter.entity.User;
import com.meltatix.account.UserAccountManager;
import com.meltatix.event.EventBus2;

import java.util.List;

@RouterService
public class UserManager {

    private static final String TAG = "b";
    private DdUserManager mUserManagerDD;

    private UserDao2 mUserDao;
    private JmUserManager mUserManagerJM;

    /**
     * Order matters: the dao must exist before JmUserManager is built and before it is handed to
     * the DdUserManager. The Router lookup must find a DdUserManager under this path, since its
     * result is used at once without a null check.
     */
    public UserManager() {
        Logger.d(TAG, "UserManagerImpl()");
        mUserDao = new UserDaoImpl();
        mUserManagerDD = Router.getService(DdUserManager.class,"/usercenter/UserManagerDD");
        mUserManagerJM = new JmUserManager(mUserDao);
        mUserManagerDD.setUserDao(mUserDao);
    }

    /**
     * 通知删除用户
     * @param pin
     */
    public void notifyDeleteUser(String pin) {
        Logger.d(TAG, "notifyDeleteUser()");
        mUserManagerDD.notifyDeleteUser(pin);
    }

    /**
     * 通知登录成功
     */
    public void notifyLoginSuccess() {
        Logger.d(TAG, "notifyLoginSuccess()");
        mUserManagerDD.notifyLoginSuccess();
    }

    /**
     * 通知退出所有账号
     */
    public void notifyLogoutAll() {
        Logger.d(TAG, "notifyLogoutAll()");
        mUserManagerDD.notifyLogoutAll();
    }


    public void setCustomerServiceStatus(String sessionId, int state, CustomerServiceCallback callback) {
        Logger.d(TAG, "setCustomerServiceStatus()");
        mUserManagerDD.setCustomerServiceStatus(sessionId, state, callback);
    }

    /**
     * 更新用户在线状态
     * @param pin
     * @param state
     */
    public void updateUserOnlineState(String pin, int state){
        mUserManagerDD.updateUserOnlineState(pin,state);
    }

    public void updateUserAvatar(String pin, String headPortrait){
        mUserManagerDD.updateUserAvatar(pin,headPortrait);
    }

    /**
     * 删除用户
     * @param pin
     */
    public void deleteUser(String pin) {
        Logger.d(TAG, "deleteUser()");
        mUserManagerJM.deleteUser(pin);
    }

    /**
     * 获取当前登录的用户信息
     * @return
     */
    public User getHostUser() {
        Logger.d(TAG, "getHostUser()");
        return mUserManagerJM.getHostUser();
    }

    /**
     * 根据pin获取用户信息
     * @param pin
     * @return
     */
    public User getUserByPin(String pin) {
        Logger.d(TAG, "getUserByPin()");
        return mUserManagerJM.getUserByPin(pin);
    }

    /**
     * 获取用户列表
     * @return
     */
    public List<User> getUserList() {
        Logger.d(TAG, "getUserList()");
        return mUserManagerJM.getUserList();
    }

    public void notifyStatusChange() {
        Logger.d(TAG, "notifyStatusChange()");
        mUserManagerJM.notifyStatusChange();
    }

    /**
     * 用户信息不可用通知；判断若当前用户为该用户时，则退出login；否则，切换为默认用户
     * @param pin
     */
    public void notifyUserinfoUnable(String pin) {
        // Goes through JmUserManager and the dao to PinUserCache.getCurrentUser, and returns null
        // when no user is current.
        User hostUser = getHostUser();
        // pin must be non-null or equals throws. The value compared is what toUser passed to
        // setMobile, which is the cached record's appKey, not its pin; on a match the login model
        // logs out.
        if(hostUser != null && pin.equals(hostUser.getMobile())) {
            UserAccountManager.getInstance().doLoginModelLoginout();
        } else {
            // Otherwise the cache switches to its default pin with true passed, and the same empty
            // RXBUG_TAG_DD_STATE event that notifyStatusChange sends is posted.
            PinUserCache.getInstance().switchUser(PinUserCache.getInstance().getDefaultPin(), true);
            EventBus2.getInstance().post("", "RXBUG_TAG_DD_STATE");
        }
    }
}
