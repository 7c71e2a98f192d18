package com.obdanor.login.usercenter.manager;

import com.obdanor.login.usercenter.dao.UserDao2;

/**
 * Operations handed to a service obtained through Router. UserManager calls setUserDao in its
 * constructor, before any other method here is used.
 */
public interface DdUserManager {
    
    /**
     * 通知删除用户
     * @param pin
     */
    void notifyDeleteUser(String pin);

    /**
     * 通知登录成功
     */
    void notifyLoginSuccess();

    /**
     * 通知退出所有账号
     */
    void notifyLogoutAll();

    /**
     * 设置客服接待状态
     *
     * @param sessionId 会话ID
     * @param status    状态
     * @param callback  设置回调
     */
    void setCustomerServiceStatus(String sessionId, int status, CustomerServiceCallback callback);

    /**
     * 在线状态更新
     * @param pin
     * @param state
     */
    void updateUserOnlineState(String pin, int state);

    /**
     * 头像更新
     * @param pin
     * @param headPortrait
     */
    void updateUserAvatar(String pin, String headPortrait);

    void setUserDao(UserDao2 dao);
}
