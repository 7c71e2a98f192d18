/*
 * A do-nothing IDDConnectListener for callers that need a listener but do not handle connection
 * events. Only deleted users, updated users and pending auto-logins write a TempLog line; every
 * other callback does nothing, so a subclass can override just the events it needs.
 */
package com.jm.dd.app;

import com.jm.dd.login.TempLog;

import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.UserInfo;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ddinterface.IDDConnectListener;

public class EmptyConnectListener implements IDDConnectListener {
    @Override
    public void onTcpDisconnected() {

    }

    @Override
    public void onDisconnectedWithCode(int code, Object arg1, Object arg2) {

    }

    @Override
    public void onLoginFailed(BaseMessage baseMessage, int status, String reason) {

    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {

    }

    @Override
    public void onDeleteUser(String pin) {
        // Logs only the pin; no user data is removed here.
        TempLog.d("onDeleteUser pin=" + pin);
    }

    @Override
    public void onForceLogout(String networkreason, String reason) {

    }

    @Override
    public void onLogoutSuccess(List<Waiter> list) {

    }

    @Override
    public void onUserUpdated(String pin) {
        TempLog.d("onUserUpdated pin=" + pin);
    }

    @Override
    public void onWillAutoLogin(UserInfo info) {
        // The UserInfo argument is not logged.
        TempLog.d("onWillAutoLogin");
    }

    @Override
    public void onUserStatusChanged(String pin, int istate) {

    }

    @Override
    public void onDisconnectManually() {

    }

    @Override
    public void onServiceReveived(int type, Object arg1, Object data) {

    }

    @Override
    public void onHandleOtherBroadcast(int type, Object a1, Object a2) {

    }
}
