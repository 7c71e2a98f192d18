package com.meltatix.login;

import com.meltatix.account.LogoutCallbacks;

/**
 * 登录代理 提供登录核心功能(登出、获取登录参数等)
 */

public interface LoginSession {

    /**
     * 释放资源
     */
    void recycle();
    //************登录相关开始***************//

    /**
     * 触发登录模块的登出事件
     */
    void doLoginModelLoginout();

    //-----------登录参数获取封装start--------------//

    /**
     * 获取httpToken
     */
    String getHttpToken ();

    /**
     * 获取pin
     */
    String getPin();

    /**
     * 获取子账号状态
     *
     * @return true 是子账号
     */
    boolean isSubPin();

    /**
     * 获取自定义的用户唯一标识码
     */
    String getCustomUserUniqueCode();
    /**
     * 获取自定义的用户标识类型
     */
    int getCustomBelongType();

    /**
     * 获取用户标识 用户id
     */
    String  getBelongID();

    /**
     * 获取用户标识  用户标识类型
     */
    String  getBelongType();

    /**
     * 是否登录成功
     */
    boolean isIsLoginSuccess();

    /**
     * 获取login a2 参数
     */
    String  getA2();

    /**
     * 获取登录状态
     */
    int getLoginStatus();

    /**
     * 是否自动登录
     */
    boolean isAutoLogin();

    /**
     * 检查自动登录
     */
    boolean checkAutoLogin();
    /**
     * 异步登出
     */
    void logoutAsync(final int type, boolean clearLoginKey,
                     int callbackType, final LogoutCallbacks.LogoutCallback callback);

    /**
     * @return 是否是普通账号类型
     */
    boolean isCommonAccountType(int type);

    /**
     * @return 是否是POP账号类型
     */
    boolean isPopAccountType(int type);

    /**
     * @return 是否是身份渠道账号类型
     */
    boolean isProviderAccountType(int type);

    /**
     * @return 是否是VC账号类型
     */
    boolean isVCAccountType(int type);
}
