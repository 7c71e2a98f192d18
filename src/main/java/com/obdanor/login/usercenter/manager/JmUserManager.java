/*
 * Wraps a UserDao2 given at construction, logging each user lookup or deletion and passing it
 * straight to the dao. It also posts a state-change event on EventBus2.
 */
package com.obdanor.login.usercenter.manager;

import com.jd.jm.logger.Logger;
import com.obdanor.login.usercenter.dao.UserDao2;
import com.obdanor.login.usercenter.entity.User;
import com.meltatix.event.EventBus2;

import java.util.List;

public class JmUserManager {

    private static final String TAG = "d";

    private UserDao2 userDao;

    /**
     * The dao is stored without a null check and used by every call below.
     */
    public JmUserManager(UserDao2 userDao) {
        this.userDao = userDao;
    }

    /**
     * 删除用户
     * @param pin
     */
    public void deleteUser(String pin){
        Logger.d(TAG, "deleteUser pin=" + pin);
        userDao.deleteUser(pin);
    }

    /**
     * 查询当前登录用户
     * @return
     *          用户信息
     */
    public User getHostUser(){
        Logger.d(TAG, "getHostUser");
        return userDao.findHostUser();
    }

    /**
     * 根据用户id查询用户
     * @param pin 用户id
     * @return
     *      用户信息
     */
    public User getUserByPin(String pin){
        return userDao.findUser(pin);
    }

    /**
     * 查询所有用户
     * @return
     *          用户列表
     */
    public List<User> getUserList(){
        Logger.d(TAG, "getUserList");
        return userDao.listUsers();
    }

    /**
     * 通知状态改变
     */
    public void notifyStatusChange(){
        Logger.d(TAG, "notifyStatusChange");
        // Posts an empty payload under the tag RXBUG_TAG_DD_STATE;
        // UserManager.notifyUserinfoUnable posts the same tag after switching users.
        EventBus2.getInstance().post("", "RXBUG_TAG_DD_STATE");
    }
}
