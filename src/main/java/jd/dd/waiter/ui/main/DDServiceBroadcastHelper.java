/*
 * Relays connection and account events from the DD core service to registered IDDConnectListener
 * objects in the UI. A DDServiceBroadcastReceiver, registered on LocalBroadcastManager for the
 * "service.notify" and "packet.received" actions, calls back into this helper with an integer
 * event code and the Intent. Each callback is deferred through DDApp.runDelay. It then either maps
 * the code to a handler or forwards the raw payload. Handlers read the Serializable extras "obj1"
 * and "obj2", resolve waiters through WaiterManager, and fan the result out to every non-null
 * listener. Listener add and remove requests go through the same deferral, and the constructor
 * registers the receiver at once.
 */
package jd.dd.waiter.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.network.NetUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.auth_result;
import jd.dd.network.tcp.protocol.down.down_server_msg;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.QuickReplyDBHelper;
import jd.dd.waiter.ddinterface.IDDConnectListener;
import jd.dd.waiter.ui.broadcast.DDServiceBroadcastReceiver;
import jd.dd.waiter.ui.broadcast.IDDBroadcastListener;
import jd.dd.waiter.util.LocalStatus;
import jd.dd.waiter.util.LogUtils;

/**
 * desc   : DD后台服务的广播和接口封装集合
 */
public class DDServiceBroadcastHelper implements IDDBroadcastListener {

    private static final String TAG = "DDServiceBroadcastHelper";
    /**
     * Receiver built with this helper as its IDDBroadcastListener, so incoming local broadcasts
     * arrive at onServiceNotify or onServiceReveived below.
     */
    private DDServiceBroadcastReceiver mReceiver;
    /**
     * Listeners that every handler iterates. Only the deferred add and remove tasks change it, and
     * the add path keeps it free of duplicates and nulls.
     */
    private List<IDDConnectListener> mListeners;
    /**
     * Gates the extra debug logs in the handlers and the WiFi dump on connection errors. It is
     * public and static, so one switch affects every instance.
     */
    public static boolean DEBUG = true;

    /**
     * Queues the add through DDApp.runDelay with zero delay rather than changing the list on the
     * caller's thread, the same path the dispatch methods use.
     */
    public void addIConnectListener(final IDDConnectListener l) {
        DDApp.runDelay(new Runnable() {
            @Override
            public void run() {
                addIConnectListenerSync(l);
            }
        }, 0);
    }

    /**
     * Runs inside the deferred task. A null listener is ignored, and a listener already present is
     * not added twice, so it is never notified twice per event.
     */
    private void addIConnectListenerSync(IDDConnectListener listener) {
        if (listener == null) {
            return;
        }
        // contains relies on the listener's equals, so two instances that compare equal count as
        // one.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Deferred the same way as addIConnectListener, so a removal requested right after an add is
     * applied after it.
     */
    public void removeIConnectListener(final IDDConnectListener l) {
        DDApp.runDelay(new Runnable() {
            @Override
            public void run() {
                removeIConnectListenerSync(l);
            }
        }, 0);
    }

    /**
     * Ignores null and listeners that were never added, so repeated removal is harmless.
     */
    private void removeIConnectListenerSync(IDDConnectListener listener) {
        if (listener == null) {
            return;
        }
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    /**
     * Stores the context before registering, because registServiceNotifyBroadcast does nothing
     * when the context is null.
     */
    public DDServiceBroadcastHelper(Context context) {
        this.context = context;
        mReceiver = new DDServiceBroadcastReceiver(this);
        mListeners = new ArrayList<>();
        registServiceNotifyBroadcast();
    }

    /**
     * Used for LocalBroadcastManager lookups and for the WifiManager in wifiApMgrInfo. A null
     * value turns registration, unregistration and the WiFi dump into no-ops.
     */
    Context context;

    /**
     * 服务的Notify消息通知广播
     */
    public void registServiceNotifyBroadcast() {
        if (null == context) {
            return;
        }
        // Unregistering first means a second call re-registers instead of leaving the same
        // receiver registered twice, which would deliver each broadcast twice.
        unregistServiceNotifyBroadcast();
        try {
            IntentFilter intent = new IntentFilter();
            intent.addAction("service.notify");
            intent.addAction("packet.received");
            // Any exception from registration is swallowed, so a failure leaves the helper
            // silently without broadcasts.
            LocalBroadcastManager.getInstance(context).registerReceiver(mReceiver,intent);
        } catch (Exception e) {
        }
    }

    /**
     * Safe to call when the receiver was never registered, because errors from
     * LocalBroadcastManager are caught and ignored.
     */
    public void unregistServiceNotifyBroadcast() {
        if (null == context) {
            return;
        }
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mReceiver);
        } catch (Exception e) { }
    }

    /**
     * Handles both connection-error codes. The code is passed through unchanged, so listeners can
     * tell the two cases apart, and the raw obj1 and obj2 extras, which may be null, are
     * forwarded.
     */
    private void handleConnectedError(int what,  Intent intent) {
        Serializable object1 = intent.getSerializableExtra("obj1");
        Serializable object2 = intent.getSerializableExtra("obj2");
        if (DEBUG) {
            LogUtils.d(TAG, String.format("handleConnectedError: %s,%s", object1 != null ? object1.toString() : "", object2 != null ? object2.toString() : ""));
            // Dumps the current WiFi state only in debug mode, as context for the connection
            // error.
            wifiApMgrInfo();
        }
        for (IDDConnectListener listener : mListeners) {
            if (listener != null) {
                listener.onDisconnectedWithCode(what, object1, object2);
            }
        }
    }


    /**
     * WIFI相关信息
     */
    private void wifiApMgrInfo() {
        // Requires both a context and LogUtils.LOG, on top of the caller's DEBUG check, so normal
        // builds skip the WifiManager lookup entirely.
        if(null != context && LogUtils.LOG) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);//获取wifi管理服务
            if (wifiManager != null) {
                WifiInfo info = wifiManager.getConnectionInfo();//获取当前wifi信息
                if (null == info) {
                    return;
                }
                // A null MAC is replaced with a placeholder text so the log line stays readable.
                String mac = info.getMacAddress();
                if (null == mac) {
                    mac = "No Wifi Device";
                }
                StringBuffer sb = new StringBuffer();
                sb.append("\n" + "获取BSSID属性（所连接的WIFI设备的MAC地址）：" + info.getBSSID());
                sb.append("\n" + "获取SSID 是否被隐藏：" + info.getHiddenSSID());
                sb.append("\n" + "获取IP 地址：" + info.getIpAddress());
                // Logs the raw integer IP and, next to it, the string form produced by
                // NetUtils.intToIp.
                sb.append("\n" + "获取IP 字符串地址：" + NetUtils.intToIp(info.getIpAddress()));
                sb.append("\n" + "获取连接的速度：" + info.getLinkSpeed());
                sb.append("\n" + "获取Mac 地址（手机本身网卡的MAC地址）：" + mac);
                sb.append("\n" + "获取802.11n 网络的信号：" + info.getRssi());
                sb.append("\n" + "获取SSID（所连接的WIFI的网络名称）：" + info.getSSID());
                sb.append("\n" + "获取具体客户端状态的信息：" + info.getSupplicantState());
                LogUtils.d(TAG, "DDServiceBroadcastHelper->wifiApMgr->WIFI网络信息:  " + sb.toString());
            }
        }
    }

    /**
     * The message comes from the body of a failure or down_server_msg in obj1. The waiter whose
     * pin is reported comes from obj2.
     */
    private void handleForceLogout(Intent intent) {
        Serializable object1 = intent.getSerializableExtra("obj1");
        Serializable object2 = intent.getSerializableExtra("obj2");
        String msg = null;
        Waiter waiter = null;
        // Other obj1 types leave msg null, which triggers the default text below.
        if (object1 != null && object1 instanceof failure) {
            msg = ((failure) object1).body.msg;
        } else if (object1 != null && object1 instanceof down_server_msg) {
            msg = ((down_server_msg) object1).body.msg;
        }

        // The default text says the account was signed in on another terminal at the current date
        // and time, formatted by DateUtils.getFullDateTimeCN, and advises changing the password.
        if (TextUtils.isEmpty(msg)) {
            msg = String.format("你的账号已于 %s在其它终端登录\n如非本人操作，请尽快修改密码", DateUtils.getFullDateTimeCN());
        }
        // Without a Waiter in obj2, listeners receive a null pin together with the message.
        if (object2 != null && object2 instanceof Waiter) {
            waiter = (Waiter) object2;
        }
        if (DEBUG) {
            LogUtils.d(TAG, String.format("handleForceLogout: %s", msg));
        }
        for (IDDConnectListener listener : mListeners) {
            if (listener != null) {
                listener.onForceLogout(waiter != null ? waiter.getMyPin() : null, msg);
            }
        }

    }

    /**
     * Serves both the login-failed code and the invalid-Aid code.
     */
    private void handleLoginFailed(Intent intent) {
        int code = -1;
        String msg;
        String type = null;
        Serializable object = intent.getSerializableExtra("obj1");
        // With no obj1 nothing happens, so listeners are not told about the failure at all.
        if (null == object) {
            return;
        }

        // Only a failure payload supplies msg, code and type. Any other object keeps code -1 and
        // msg null.
        if (object instanceof failure) {
            failure failure = (failure) object;
            msg = failure.body.msg;
            code = ((failure) object).body.code;
            type = ((failure) object).body.type;
        } else {
            msg = null;
        }
        // The app exits only when all of these hold: non-empty msg, code 106 and type "auth". For
        // example, failure{code 106, type "auth", msg "x"} finishes all activities and quits,
        // while code 106 with type "login" only notifies listeners. Listeners are notified even
        // after the quit call.
        if (!TextUtils.isEmpty(msg)) {
            if (106 == code) {
                if (!TextUtils.isEmpty(type) && type.equals("auth")) {
                    AppConfig.getInst().finishActivitys();
                    AppConfig.getInst().quitSelf(true);
                }
            }
        }
        if (DEBUG) {
            LogUtils.d(TAG, String.format("handleLoginFailed: %d", code));
        }

        for (IDDConnectListener listener : mListeners) {
            listener.onLoginFailed((BaseMessage) object,code,  msg);
        }
    }

    /**
     * Notifies listeners that the connection was closed on purpose, with no payload.
     */
    private void handleDisconnectManually() {
        if (DEBUG) {
            LogUtils.d(TAG, "handleDisconnectManually");
        }
        for (IDDConnectListener listener : mListeners) {
            if (listener != null) {
                listener.onDisconnectManually();
            }
        }

    }

    /**
     * Always passes null to onWillAutoLogin, because the auto-relogin broadcast carries no data
     * this helper reads.
     */
    private void handleWillLogin() {
        if (DEBUG) {
            LogUtils.d(TAG, "handleWillLogin");
        }
        for (IDDConnectListener listener : mListeners) {
            if (listener != null) {
                listener.onWillAutoLogin(null);
            }
        }

    }

    /**
     * Reports a status change for the logged-in waiters when a presence list in obj1 contains
     * their own entry.
     */
    private void handlePresence(Intent intent) {
        ArrayList<LocalStatus> staff = (ArrayList<LocalStatus>) intent.getSerializableExtra("obj1");
        if (staff == null || staff.isEmpty()) {
            return;
        }
        List<LocalStatus> updateStaff = new ArrayList<>();
        // Iterates over a copy instead of the Intent's list.
        updateStaff.addAll(staff);
        // Returns after logging when no waiters are known.
        Set<String> set = WaiterManager.getInstance().getWaiters().keySet();
        if (set != null && !set.isEmpty()) {
            List<String> piList = new ArrayList<>();
            for (String userId : set) {
                // Builds the app-qualified pin of each known waiter, so it can be compared with
                // each status entry's app_pin.
                piList.add(CommonUtil.formatAppPin(userId, ConfigCenter.getClientApp(userId)));
            }
            for (LocalStatus status : updateStaff) {
                if (status != null && piList.contains(status.app_pin)) {
                    // Only a status whose pin equals its toPin, meaning the waiter's own entry,
                    // produces a callback.
                    if (status.pin.equals(status.toPin)) { //自己绑定的客服
                        // If that waiter can no longer be resolved, the whole method returns and
                        // later entries are not examined.
                        Waiter waiter = getWaiterByPin(status.pin);
                        if (waiter == null) {
                            return;
                        }
                        for (IDDConnectListener listener : mListeners) {
                            if (listener == null) {
                                continue;
                            }
                            listener.onUserStatusChanged(waiter.getMyPin(), status.status);
                        }
                        // Stops after the first matching entry, so one broadcast yields at most
                        // one onUserStatusChanged per listener.
                        break;
                    }
                }
            }
        } else {
            LogUtils.d(TAG, "handlePresence(), waiter is empty");
            return;
        }
    }

    /**
     * The Intent is not read, so listeners only learn that the TCP link dropped.
     */
    private void handleTcpDisconnect(Intent intent) {
        for (IDDConnectListener listener : mListeners) {
            if (listener != null) {
                listener.onTcpDisconnected();
            }
        }
    }

    /**
     * Reached from both the login-success and already-authenticated codes, with the pin taken from
     * the auth_result's "to" field.
     */
    private void handleLoginSuccess(String pin) {
        if (DEBUG) {
            LogUtils.d(TAG, "handleLoginSuccess");
        }
        // Clears the quick-reply list returned for this pin before listeners are told about the
        // login.
        List<DDMallShortCutsGroup> quickReply=QuickReplyDBHelper.getInstance().getQuickReply(pin);
        if (quickReply != null){
            quickReply.clear();
        }
        // An unknown pin ends processing after the clear, and no listener is notified.
        Waiter waiter = getWaiterByPin(pin);
        if (waiter == null) {
            return;
        }
        for (IDDConnectListener listener : mListeners) {
            if (listener == null) {
                continue;
            }
            listener.onLoginSuccess(waiter.getMyInfo());
        }
    }

    /**
     * Fallback for codes without a dedicated handler. The code and both raw extras are forwarded
     * unchanged.
     */
    private void handleOtherBroadcast(int what, Intent intent) {
        Serializable object2 = intent.getSerializableExtra("obj2");
        Serializable object1 = intent.getSerializableExtra("obj1");
        for (IDDConnectListener listener : mListeners) {
            if (listener != null) {
                listener.onHandleOtherBroadcast(what, object1, object2);
            }
        }
    }

    /**
     * Expects the deleted waiter's pin as a String in obj1. Anything else, or an empty pin, is
     * ignored.
     */
    private void handleDeleteUser(Intent intent) {
        Serializable serializableObject = intent.getSerializableExtra("obj1");
        String pin = null;
        if (serializableObject != null && serializableObject instanceof String) {
            pin = (String) serializableObject;
        }
        if (TextUtils.isEmpty(pin)) {
            return;
        }
        // A pin that WaiterManager no longer knows produces no callback.
        Waiter waiter = getWaiterByPin(pin);
        if (waiter == null) {
            return;
        }
        for (IDDConnectListener listener : mListeners) {
            if (listener == null) {
                continue;
            }
            listener.onDeleteUser(waiter.getMyPin());
        }
    }

    /**
     * Same resolution as handleDeleteUser, but listeners get onUserUpdated. A non-String or empty
     * obj1, or an unknown pin, stops it.
     */
    private void handleUpdateUser(Intent intent) {
        Serializable serializableObject = intent.getSerializableExtra("obj1");
        String pin = null;
        if (serializableObject != null && serializableObject instanceof String) {
            pin = (String) serializableObject;
        }

        if (TextUtils.isEmpty(pin)) {
            return;
        }

        Waiter waiter = getWaiterByPin(pin);
        if (waiter == null) {
            return;
        }
        for (IDDConnectListener listener : mListeners) {
            if (listener == null) {
                continue;
            }
            listener.onUserUpdated(waiter.getMyPin());
        }
    }

    /**
     * Receiver callback for service notifications. Dispatch is deferred through DDApp.runDelay so
     * the code-based switch runs outside the receiver call.
     */
    @Override
    public void onServiceNotify(final int what, final Intent intent) {
        DDApp.runDelay(new Runnable() {
            @Override
            public void run() {
                onDDBroadcastReceivedSync(what, intent);
            }
        }, 0);
    }

    /**
     * Receiver callback for received packets. It is not decoded here: the code and both extras go
     * straight to every listener's onServiceReveived, also deferred.
     */
    @Override
    public void onServiceReveived(final int what, final Intent intent) {
        DDApp.runDelay(new Runnable() {
            @Override
            public void run() {
                Serializable object1 = intent.getSerializableExtra("obj1");
                Serializable object2 = intent.getSerializableExtra("obj2");
                for (IDDConnectListener listener : mListeners) {
                    if (listener != null) {
                        listener.onServiceReveived(what, object1, object2);
                    }
                }
            }
        }, 0);
    }

    /**
     * Maps core event codes to handlers. The log text next to each code names the event it stands
     * for, and any code not listed falls through to handleOtherBroadcast.
     */
    private void onDDBroadcastReceivedSync(int what, Intent intent) {
        switch (what) {
            case 1024: {
                LogUtils.log("=DDUI=收到Core层来的广播，登陆成功。NOTIFY_STATUS_LOGIN_SUCCESS");
                Serializable object1 = intent.getSerializableExtra("obj1");
                Serializable object2 = intent.getSerializableExtra("obj2");
                LogUtils.log("=DD=", "onDDBroadcastReceivedSync() called with: object1 = [" + object1 + "], object2 = [" + object2 + "]");
                // The login-success path only runs when obj1 is an auth_result. Any other payload
                // just logs.
                if (object1 instanceof auth_result) {
                    auth_result auth = (auth_result) object1;
                    handleLoginSuccess(auth.to.pin);
                }
            }
            break;
            case 1025: {
                LogUtils.log("=DDUI=收到Core层来的广播，登陆失败。NOTIFY_STATUS_LOGIN_FAILED");
                handleLoginFailed(intent);
            }
            break;
            case 1026: {
                LogUtils.log("=DDUI=收到Core层来的广播，执行handleWillLogin()。NOTIFY_AUTO_RELOGIN");
                handleWillLogin();
            }
            break;
            // Both connection-error codes share one handler, which receives the code itself.
            case 1028:
            case 1032: {
                LogUtils.log("=DDUI=收到Core层来的广播，连接异常，" + "what:" + what + "，NOTIFY_STATUS_CONNECTED_ERROR或者NOTIFY_STATUS_CONNECTED_FAILED");
                handleConnectedError(what, intent);
            }
            break;
            case 1029: {
                LogUtils.log("=DDUI=收到Core层来的广播，主动退出。NOTIFY_STATUS_CONNECTED_DISCONNECT_MANUALLY");
                handleDisconnectManually();
            }
            break;
            case 1225: {
                LogUtils.log("=DDUI=收到Core层来的广播，退出用户 NOTIFY_STATUS_LOGOUT_SUCCESS");
                handleLogout(intent);
            }
            break;
            case 1040: {
                LogUtils.log("=DDUI=收到Core层来的广播，被踢了。NOTIFY_FAILURE_88");
                handleForceLogout(intent);
            }
            break;
            case 1095: {
                LogUtils.log("=DDUI=收到Core层来的广播，Aid无效,执行登陆失败的方法。NOTIFY_STATUS_AID_INVALID");
                handleLoginFailed(intent);
            }
            break;
            // presence (online status) update
            case 1166: {
                handlePresence(intent);
            }
            break;
            case 1124: {
                LogUtils.log("=DDUI=收到Core层来的广播，用户已登录 执行登陆成功的方法。NOTIFY_STATUS_USER_IS_AUTHENTICATED");
                Serializable object1 = intent.getSerializableExtra("obj1");
                Serializable object2 = intent.getSerializableExtra("obj2");
                LogUtils.log("=DD=", "onDDBroadcastReceivedSync() called with: object1 = [" + object1 + "], object2 = [" + object2 + "]");
                if (object1 instanceof auth_result) {
                    auth_result auth = (auth_result) object1;
                    handleLoginSuccess(auth.to.pin);
                }
            }
            break;
            // The login-in-progress code only logs and notifies no listener.
            case 1123: {
                LogUtils.log("=DDUI=收到Core层来的广播，正在登陆过程中。NOTIFY_STATUS_USER_IN_THE_LOGIN");
            }
            break;
            case 1127: {
                LogUtils.log("=DDUI=收到Core层来的广播，删除用户 NOTIFY_STATUS_DELETE_USER");
                handleDeleteUser(intent);
            }
            break;
            // TCP connection dropped
            case 1175: {
                handleTcpDisconnect(intent);
            }
            break;
            case 1167: {
                LogUtils.log("=DDUI=收到Core层来的广播，更新用户 NOTIFY_UPDATE_USER_INFO");
                handleUpdateUser(intent);
            }
            break;
            default:
                handleOtherBroadcast(what, intent);
                break;
        }
    }

    /**
     * Forwards obj1 as the list of logged-out waiters when it is a List, otherwise null. The
     * element type is not checked.
     */
    private void handleLogout(Intent intent) {
        if (DEBUG) {
            LogUtils.d(TAG, "handleLoginSuccess");
        }
        final Serializable serializable = intent.getSerializableExtra("obj1");
        List<Waiter> pins = null;
        if (null != serializable && serializable instanceof List) {
            pins = (List<Waiter>) serializable;
        }
        for (IDDConnectListener listener : mListeners) {
            if (listener == null) {
                continue;
            }
            listener.onLogoutSuccess(pins);
        }
    }

    /**
     * Returns null for a pin WaiterManager does not know. Every caller treats that as "skip
     * notification".
     */
    private Waiter getWaiterByPin(String pin) {
        return WaiterManager.getInstance().getWaiter(pin);
    }
}
