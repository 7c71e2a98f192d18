/*
 * Keeps the chat-service connection for the signed-in account logged in and publishes its state
 * through a single shared instance. JmProcessor receives host-app lifecycle and network events and
 * answers most of them by calling login(), which relies on the guards in tryLogin to drop
 * redundant attempts. DdProcessor is registered in the constructor for connection callbacks; it
 * stores or clears the per-pin aid in ConfigStore, records the last login state and calls
 * notifyStateChanged to refresh the listener and the message alert. Both processors share
 * mRetryTimes, which bounds automatic re-logins after coded disconnects.
 */
package com.jm.dd.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.jm.dd.R;
import com.jm.dd.app.DDHelper;
import com.jm.dd.app.EmptyConnectListener;
import com.jm.dd.db.DDSetDao;
import com.jm.th.sdk.message.MessageInfo;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.notify.NotifyManager;
import com.meltatix.account.UserAccountManager;
import com.meltatix.application.AppManager;
import com.meltatix.application.JmApp;
import com.meltatix.base.callback.AppStateListener;
import com.meltatix.base.callback.NetworkStateListener;
import com.meltatix.config.ConfigStore;
import com.meltatix.event.EventBus2;
import com.meltatix.utils.NetUtil;
import com.meltatix.compat.util.StringUtils2;
import com.jd.jmworkstation.jmview.ToastHelper;

import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_ack;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.GlobalStateHelper;
import jd.dd.waiter.UserInfo;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.ui.main.DDServiceBroadcastHelper;
import jd.dd.waiter.ui.main.IChatUnReadMsgCountListener;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

public class DDConnectCore {
    private static final int ACCOUNT_LIMIT = 103;
    private static final int A2_EXPIRE = 205;
    private static final int A2_UNQULIFIED = 2030004;
    private static final int INVALID_AID = 111;
    public static byte STATE_CONNECTED = 2;
    public static byte STATE_CONNECTING = 1;
    public static byte STATE_DISCONNECTING = 5;
    public static byte STATE_IDLE = 4;
    private static final String TAG = "DDConnectCore";
    public static final String DD_SET_CHANGED = "DD_SET_CHANGED";
    /**
     * Eager singleton: creating it runs the private constructor, which hooks ddProcessor into a
     * DDServiceBroadcastHelper built on the application context, so connection callbacks are wired
     * as soon as the class is loaded.
     */
    private static DDConnectCore DEFAULT = new DDConnectCore();
    private JmProcessor jmProcessor = new JmProcessor();
    private DdProcessor ddProcessor = new DdProcessor();
    /**
     * Consecutive automatic re-logins made by onDisconnectedWithCode; onLoginSuccess resets it to
     * 0 and MAX_RETRY_TIME caps it.
     */
    private int mRetryTimes;
    /**
     * Holds a single listener; each call to setStateChangeListener replaces the previous one, and
     * null turns notifications off.
     */
    private DDStateChangeListener stateChangeListener;

    private DDConnectCore() {
        DDServiceBroadcastHelper dDServiceBroadcastHelper = new DDServiceBroadcastHelper(JmApp.getAppContext());
        dDServiceBroadcastHelper.addIConnectListener(ddProcessor);
    }

    public static DDConnectCore getDefault() {
        return DEFAULT;
    }

    public void setStateChangeListener(DDStateChangeListener listener) {
        stateChangeListener = listener;
    }

    public boolean isConnected() {
        return isConnected(UserAccountManager.getInstance().getPin());
    }

    /**
     * Counts as connected only when GlobalStateHelper reports waiter state 1 for the pin; the TCP
     * state is not consulted here.
     */
    public boolean isConnected(String pin) {
        return getCrtState(pin) == 1;
    }

    public int getCrtState() {
        return getCrtState(UserAccountManager.getInstance().getPin());
    }

    public int getCrtState(String pin) {
        return GlobalStateHelper.getWaiterState(pin);
    }

    public int getTcpState() {
        return GlobalStateHelper.getTcpConnectStae();
    }

    public JmProcessor jmProcessor() {
        return jmProcessor;
    }

    public DdProcessor ddProcessor() {
        return ddProcessor;
    }

    /**
     * Every automatic trigger goes through here, using the current account pin and the pin suffix
     * cached in PinUserCache.
     */
    public void login() {
        tryLogin(UserAccountManager.getInstance().getPin(), PinUserCache.getInstance().getPinSuffix());
    }

    @SuppressLint("CheckResult")
    public synchronized void tryLogin(String pin, String pinSuffix) {
        TempLog.d("tryLogin2 crtState = " + getCrtState() + " pin = " + pin);
        // The offline path still calls notifyStateChanged, so the listener and the alert show the
        // lost connection; the empty-pin path below does not.
        if (!NetUtil.isNetworkConnected(JmApp.getAppContext())) {
            notifyStateChanged();
            LogUtils.d("tryLogin", "net not available, return");
            return;
        }

        if (TextUtils.isEmpty(pin)) {
            LogUtils.d("tryLogin", "pin is empty, return");
            return;
        }
        // Both conditions must hold: waiter state 1 while TCP is not STATE_CONNECTED still falls
        // through to a new login.
        if (getTcpState() == STATE_CONNECTED && getCrtState(pin) == 1) {
            LogUtils.d("tryLogin", "has success, return");
            return;
        }

        if (getCrtState(pin) == 11) {
            LogUtils.d("tryLogin", "is connecting, return");
            return;
        }
        // the login ticket itself is not written to the log
        TempLog.d("loginWithAid a2 = " + (TextUtils.isEmpty(pinSuffix) ? "empty" : "***"));
        DDHelper.loginAsA2(pin, pinSuffix, 1);
    }

    /**
     * Tells the listener first, then sets the "message" alert from the current account's state.
     * The alert is on unless the waiter state is 1 and DDHelper.getStatus() is nonzero. For
     * example, state 1 with status 0 turns it on, and state 1 with status 2 turns it off.
     */
    private void notifyStateChanged() {
        if (stateChangeListener != null) {
            stateChangeListener.onStateChange();
        }
        if (getCrtState() != 1) {
            NotifyManager.setAlert("message", true);
        } else {
            if (DDHelper.getStatus() == 0) {
                NotifyManager.setAlert("message", true);
            } else {
                NotifyManager.setAlert("message", false);
            }
        }
    }


    /**
     * Aids are stored per pin under the "DD_LOGIN_CACHE_AID" key; getCacheAid reads it back and
     * clearAidCache overwrites it.
     */
    private void saveCacheAid(String klPin, String aid) {
        ConfigStore.putString(klPin, "DD_LOGIN_CACHE_AID", aid);
    }

    void logoutAll() {
        TempLog.d("京麦退出 logoutAll");
        DDHelper.logoutAll();
    }

    /**
     * Passes null as the ConfigStore default, so a pin with no saved aid gets null.
     */
    public String getCacheAid(String pin) {
        String cacheAid = null;
        if (TextUtils.isEmpty(cacheAid)) {
            cacheAid = ConfigStore.getString(pin, "DD_LOGIN_CACHE_AID", cacheAid);
        }
        return cacheAid;
    }

    /**
     * An empty pin is ignored; clearing writes an empty string instead of removing the entry.
     */
    public void clearAidCache(String pin) {
        if (TextUtils.isEmpty(pin)) {
            return;
        }
        ConfigStore.putString(pin, "DD_LOGIN_CACHE_AID", "");
    }

    /**
     * Any event that may leave the account disconnected (entering main, kick, network back,
     * foreground, TCP reconnect) calls login().
     */
    public class JmProcessor implements AppStateListener, NetworkStateListener {
        @SuppressLint("CheckResult")
        @Override
        public void onLoginSuccess() {
            TempLog.d("京麦登录或者切换账号成功");
        }

        @SuppressLint("CheckResult")
        @Override
        public void onEnterAppMain(Activity mainActivity) {
            TempLog.d("onEnterAppMain");
            // Refreshes state before trying to log in, so the alert matches the current state even
            // when tryLogin returns early.
            notifyStateChanged();
            login();
        }

        @SuppressLint("CheckResult")
        @Override
        public void onWillLogin(String pin, boolean kick) {
            // Only a kick triggers a re-login; a normal pending login is left alone.
            if (kick){
                TempLog.d("onWillLogin()");
                login();
            }
        }

        @Override
        public void onLogout() {
            TempLog.d("onLogout");
        }

        @Override
        public void onNetworkStateChanged(boolean netWorkOk, int netType) {
            // Logs in only when the network is up, but forwards the change to the listener in both
            // cases, after the login attempt.
            if (netWorkOk) {
                TempLog.d("JmProcesser.onNetworkStateChanged()");
                login();
            }
            if (stateChangeListener != null) {
                stateChangeListener.onNetworkStateChanged(netWorkOk, netType);
            }
        }

        @Override
        public void onEnterBackground() {
            TempLog.d("-----------onEnterBackground-----------");
        }

        @Override
        public void onEnterForground() {
            TempLog.d("-----------onEnterForground-----------");
            login();
        }

        @Override
        public void onTcpReconnect() {

            TempLog.d("onTcpReconnect()");
            login();
        }
    }

    /**
     * With the value 5, five coded disconnects in a row without a successful login stop automatic
     * retries; other triggers can still call login().
     */
    private final int MAX_RETRY_TIME = 5;

    private class DdProcessor extends EmptyConnectListener implements IChatUnReadMsgCountListener {

        @Override
        public void onLoginSuccess(UserInfo userInfo) {
            if (userInfo == null) {
                TempLog.d("onLoginSuccess and userInfo is null!!!");
            } else {
                TempLog.d("onLoginSuccess and user status is " + userInfo.presence);
            }
            mRetryTimes = 0;
            if (userInfo != null) {
                DDConnectCore.this.saveCacheAid(userInfo.pin, userInfo.aid);
                Waiter waiter = WaiterManager.getInstance().getWaiter(userInfo.pin);
                if (waiter != null)
                    DDHelper.setLastLoginState(userInfo.pin, waiter.getState().getState());
            }
            notifyStateChanged();
        }

        @Override
        public void onUserStatusChanged(String pin, int status) {
            // Clears the manual-logout flag for the new status and records it. getUnreadCount
            // receives this as its listener, so the count returns through
            // onChatUnreadMsgCountChanged.
            DDSetDao.getInstance().setManualLogout(false, status);
            TempLog.d("onUserStatusChanged " + pin + ": status = " + status);
            notifyStateChanged();
            DDHelper.setLastLoginState(pin, status);
            DDHelper.getUnreadCount(this);


        }

        @Override
        public void onTcpDisconnected() {
            TempLog.d("onTcpDisconnected");
            notifyStateChanged();
        }

        @Override
        public void onLoginFailed(BaseMessage message, int errorCode, String serverMsg) {
            TempLog.d("onLoginFailed errorCode=" + errorCode + " msg = " + serverMsg);
            notifyStateChanged();
            // The aid is always cleared for the current account pin, not the pin in the message,
            // before the error code is examined.
            DDConnectCore.this.clearAidCache(UserAccountManager.getInstance().getPin());

            // INVALID_AID only shows the server text. Other codes show it, look up the waiter for
            // message.to.pin, and record -1 as the last state only for ACCOUNT_LIMIT; any other
            // code leaves the state unchanged.
            if (errorCode == INVALID_AID) {
                if (!StringUtils2.isBlank(serverMsg)) {
                    ToastHelper.show(JmApp.getAppContext(), serverMsg);
                }
            } else {
                if (!StringUtils2.isBlank(serverMsg)) {
                    ToastHelper.show(JmApp.getAppContext(), serverMsg);
                }
                Waiter waiter = WaiterManager.getInstance().getWaiter(message.to.pin);
                if (waiter == null) {
                    return;
                }
                String pin = waiter.getMyPin();
                switch (errorCode) {
                    case ACCOUNT_LIMIT:
                        DDHelper.setLastLoginState(pin, -1);
                        break;
                }
            }
        }

        @Override
        public void onForceLogout(String pin, String serverMsg) {
            // Any exception in this body ends the handler without propagating to the callback
            // source.
            try {
                TempLog.d("onForceLogout" + pin);
                DDHelper.setLastLoginState(pin, 0);
                notifyStateChanged();
                DDConnectCore.this.clearAidCache(pin);
                Activity activity = AppManager.getInstance().getTopActivity();
                // The state and aid are reset before this point, so when no live top activity
                // exists, only the dialog is skipped.
                if (activity == null) {
                    return;
                }
                if (activity.isFinishing()) {
                    return;
                }
                String serverMessage = StringUtils.string(activity, R.string.dd_force_logout_tip);

                //显示通知给用户
                Dialog dialog = DialogUtil.showDialogOnlyOk(activity,
                        StringUtils.string(activity, R.string.dd_force_logout_tip_title),
                        serverMessage,
                        StringUtils.string(activity, R.string.ok),
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                if (dialog == null)
                    return;
                dialog.show();

            } catch (Exception e) {

            }
        }


        @Override
        public void onDisconnectManually() {
            TempLog.d("onDisconnectManually");
            notifyStateChanged();
        }

        @Override
        public void onDisconnectedWithCode(int errReasonId, Object model, Object cmd) {
            TempLog.d(String.format("onDisconnectedWithCode code:%s,o :%s, o1:%s , retryTime:%s", errReasonId, model, cmd, mRetryTimes));
            notifyStateChanged();
            // For example, with the counter at 4 it becomes 5 and one more login is attempted; at
            // 5 the disconnect is only reported.
            if (mRetryTimes < MAX_RETRY_TIME) {
                mRetryTimes++;
                login();
            }
        }

        @Override
        public void onServiceReveived(int what, Object object1, Object object2) {
            LogUtils.d("JMWORKSTATION", "DDLoginManager-->onServiceReveived what = " + what + " object1 = " + object1 + " object2 = " + object2);
            // Only an ack whose body type is "set_sys_setting" leads to a DD_SET_CHANGED post with
            // an empty-string payload. Any other message is only logged, and the cast assumes that
            // type "ack" always means down_ack.
            if (object1 instanceof BaseMessage) {
                BaseMessage baseMessage = (BaseMessage) object1;
                if (TextUtils.equals("ack", baseMessage.type)) {
                    down_ack downAck = (down_ack) baseMessage;
                    if (downAck.body != null) {
                        if ("set_sys_setting".equals(downAck.body.type)) {
                            EventBus2.getInstance().post("", DD_SET_CHANGED);
                            return;
                        }
                    }
                }
            }

        }

        @Override
        public void onChatUnreadMsgCountChanged(int mNotReadMessage) {
            // Wraps the count in a MessageInfo tagged 2 and posts it on the send-message topic.
            EventBus2.getInstance().post(new MessageInfo(2, mNotReadMessage), "com.obdanor.SEND_MESSAGE");
        }

        @Override
        public void onUserUpdated(String pin) {
            DDHelper.updateUserAvatar(pin);
        }

        @Override
        public void onLogoutSuccess(List<Waiter> waiters) {
            // Cancels any toast first. An empty list, or DDHelper.getAllowDDLogin() being false,
            // leaves every stored state untouched. Otherwise each waiter's last state is set to 0
            // and its aid cleared.
            ToastUtils.cancel();
            if (waiters == null || waiters.isEmpty()) {
                LogUtils.log("=JM=  waiters is empty");
                return;
            }
            if (!DDHelper.getAllowDDLogin()) {
                LogUtils.log("=JM= 京麦赢退出，不允许修改状态");
                return;
            }

            for (Waiter waiter : waiters) {
                final String pin = waiter.getMyPin();
                DDHelper.setLastLoginState(pin, 0);
                getDefault().clearAidCache(pin);
            }
        }
    }
}
