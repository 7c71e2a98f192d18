/*
 * Callbacks for the IM service's connection events: dropped connections with or without a code,
 * login results, logout and forced logout, user updates and status changes, and two generic
 * entries that pass a type code with untyped arguments for the service's other broadcasts.
 */
package jd.dd.waiter.ddinterface;

import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.UserInfo;
import jd.dd.waiter.account.model.Waiter;

/**
 * Told of the IM connection's events that the service broadcasts: connection, login, logout,
 * status and account changes.
 */
public interface IDDConnectListener {
    void onTcpDisconnected();

    void onDisconnectedWithCode(int code, Object arg1, Object arg2);

    void onLoginFailed(BaseMessage message, int status, String reason);

    void onLoginSuccess(UserInfo userInfo);

    void onDeleteUser(String pin);

    void onForceLogout(String pin, String reason);

    void onLogoutSuccess(List<Waiter> waiters);

    void onUserUpdated(String pin);

    void onWillAutoLogin(UserInfo info);

    void onUserStatusChanged(String pin, int state);

    void onDisconnectManually();

    void onServiceReveived(int type, Object arg1, Object data);

    void onHandleOtherBroadcast(int type, Object arg1, Object arg2);
}
