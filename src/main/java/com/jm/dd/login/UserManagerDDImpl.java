/*
 * Implements the account-center callbacks of DdUserManager on top of the chat layer. Deleting a
 * user, login success and logout-all delegate to DDHelper and the DDConnectCore singleton.
 * setCustomerServiceStatus turns a requested status into a logout, a login or a status switch. The
 * two update methods write through the injected UserDao2, so setUserDao must be called before
 * them.
 */
package com.jm.dd.login;

import android.text.TextUtils;

import com.jd.jm.logger.Logger;
import com.weltetia.amon.router.annotation.RouterService;
import com.jm.dd.app.DDHelper;
import com.obdanor.login.usercenter.dao.UserDao2;
import com.obdanor.login.usercenter.manager.CustomerServiceCallback;
import com.obdanor.login.usercenter.manager.DdUserManager;

import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

/**
 * @Description: 对接口 {@link DdUserManager} 的dd实现
 */
@RouterService
public class UserManagerDDImpl implements DdUserManager {
    
    private static final String TAG = "UserManagerDDImpl";
    
    /**
     * Stays null until setUserDao is called; updateUserOnlineState and updateUserAvatar
     * dereference it.
     */
    private UserDao2 mUserDao;
    
    @Override
    public void notifyDeleteUser(String klPin) {
        if (TextUtils.isEmpty(klPin)) {
            return;
        }
        Logger.d(TAG, "notifyLogout " + klPin);
        DDHelper.deleteUser(klPin);
    }
    
    @Override
    public void notifyLoginSuccess() {
        Logger.d(TAG, "京麦登录或者切换账号成功 咚咚可获取用户列表 （）");
        TempLog.d("notifyLoginSuccess()");
        // Allows chat login before starting it; DDConnectCore's logout handling also checks this
        // flag.
        DDHelper.setAllowDDLogin(true);
        DDConnectCore.getDefault().login();
    }
    
    @Override
    public void notifyLogoutAll() {
        Logger.d(TAG, "notifyLogoutAll");
        DDConnectCore.getDefault().logoutAll();
    }
    
    @Override
    public void setCustomerServiceStatus(String pin, int status, CustomerServiceCallback callback) {
        Logger.d(TAG, "setCustomerServiceStatus pin=" + pin + " | status=" + status);
        LogUtils.log("setCustomerServiceStatus ");
        Waiter waiter = null;
        if (!TextUtils.isEmpty(pin)) {
            waiter = WaiterManager.getInstance().getWaiter(pin);
            if (waiter != null && waiter.getState() != null) {
                int oldStatus = waiter.getState().getState();
                int setStatus = convertStatus(status);
                if (oldStatus == setStatus) {
                    Logger.d(TAG, "setCustomerServiceStatus(), Pin = " + pin
                            + ",设置状态与当前状态相等，直接return。status = " + oldStatus);
                    return;
                }
                if (setStatus == 0) {//设置为离线状态
                    DDHelper.logout(pin, false);
                } else {
                    if (oldStatus == 0) {
                        DDConnectCore.getDefault().login();
                    } else if (!DDHelper.sendWaiterStatusSwitch(pin, setStatus)) {
                        DDConnectCore.getDefault().login();
                    }
                }
                if (callback != null) {
                    callback.onStatusChanged(pin, status);
                }
                return;
            }
        }
        Logger.d(TAG, "Error:setCustomerServiceStatus(), Pin = " + pin + ", waiter = " + waiter);
    }
    
    @Override
    public void updateUserOnlineState(String pin, int onlineState) {
        mUserDao.updateLoginIndex(pin, onlineState);
    }
    
    @Override
    public void updateUserAvatar(String erpPin, String erpHeadUrl) {
        mUserDao.updateRemark(erpPin, erpHeadUrl);
    }
    
    @Override
    public void setUserDao(UserDao2 dao) {
        mUserDao = dao;
    }
    
    /**
     * Maps 0 to offline (0) and every other value to 1.
     */
    private int convertStatus(int status) {
        switch (status) {
            case 0:
                return 0;
            case 1:
                return 1;
            default:
                return 1;
        }
    }
}
