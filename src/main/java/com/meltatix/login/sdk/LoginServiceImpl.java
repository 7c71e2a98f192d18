/*
 * Exposes the logged-in account to other modules as a router service, holding no state of its own.
 * Read accessors go to PinUserCache, account-type checks go to LoginCodes, and login-state, logout
 * and auto-login actions go to LoginModelManager. Several getters call methods directly on
 * getCurrentUser(), so they require a user to be cached.
 */
package com.meltatix.login.sdk;

import com.weltetia.amon.router.annotation.RouterService;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.login.trace.LoginCodes;
import com.meltatix.account.LogoutCallbacks;
import com.meltatix.login2.LoginModelManager;
import com.meltatix.login.LoginSession;

@RouterService
public class LoginServiceImpl implements LoginSession {

    @Override
    public String getA2() {
        PinUserInfo userInfo = PinUserCache.getInstance().getCurrentUser();
        // Returns an empty string when no user is cached, and otherwise the nickname field.
        return userInfo == null ? "" : userInfo.getNickname();
    }

    @Override
    public String getBelongType() {
        return PinUserCache.getInstance().getDefaultBelongType();
    }

    @Override
    public String getBelongID() {
        return PinUserCache.getInstance().getDefaultBelongId();
    }

    @Override
    public String getPin() {
        return PinUserCache.getInstance().getDefaultPin();
    }

    @Override
    public int getCustomBelongType() {
        return PinUserCache.getInstance().getUserLevel();
    }

    public String getLoginSDKA2() {
        return PinUserCache.getInstance().getPinSuffix();
    }

    @Override
    public boolean isCommonAccountType(int accountType) {
        // Each account-type check passes the raw type code to one LoginCodes predicate.
        return LoginCodes.isStateFour(accountType);
    }

    @Override
    public boolean isPopAccountType(int accountType){
        return LoginCodes.isStateOneOrFive(accountType);
    }

    @Override
    public boolean isProviderAccountType(int accountType) {
        return LoginCodes.isStateThree(accountType);
    }

    @Override
    public boolean isVCAccountType(int accountType) {
        return LoginCodes.isStateTwo(accountType);
    }

    @Override
    public String getCustomUserUniqueCode(){
        // Unlike getA2, this getter and those below apply no null check to the current user.
        return PinUserCache.getInstance().getCurrentUser().getUserKey();
    }

    @Override
    public String getHttpToken(){
        // getHttpToken and getAccessToken both return the cached user's display name, so they
        // always agree.
        return PinUserCache.getInstance().getCurrentUser().getDisplayName();
    }

    public String getAccountUserName(){
        return PinUserCache.getInstance().getCurrentUser().getPin();
    }


    @Override
    public void doLoginModelLoginout(){
        // Shows the expired-login error through LoginModelManager.
        LoginModelManager.getInstance().showEfficacyError();
    }

    /**
     * 重新检测自动登录逻辑
     */
    @Override
    public boolean checkAutoLogin(){
         return LoginModelManager.getInstance().tryAutoLogin();
    }
    /**
     * 获取accessToken
     */
    public String getAccessToken(){
        return PinUserCache.getInstance().getCurrentUser().getDisplayName();
    }
    /**
     * 获取是否自动登录
     */
    @Override
    public boolean isAutoLogin(){
        return PinUserCache.getInstance().getCurrentUser().isHost();
    }

    /**
     * 获取是否是子账号
     */
    @Override
    public boolean isSubPin(){
        return PinUserCache.getInstance().getCurrentUser().isRemembered();
    }
    /**
     * 释放缓存的用户信息
     */
    @Override
    public void recycle(){
        PinUserCache.getInstance().reset();
    }
    //退出登录
    @Override
    public void logoutAsync(int logintype, boolean bool, int loginType, LogoutCallbacks.LogoutCallback response){
        // The arguments pass through unchanged, and LoginModelManager answers through the response
        // callback.
        LoginModelManager.getInstance().requestLogout(logintype,bool,loginType,response);
    }

    @Override
    public boolean isIsLoginSuccess(){
        return LoginModelManager.getInstance().isLoggedIn();
    }

    @Override
    public int getLoginStatus(){
        return LoginModelManager.getInstance().getLoginStatus();
    }

}
