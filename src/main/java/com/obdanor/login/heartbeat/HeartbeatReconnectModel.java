/*
 * Keeps a logged-in TCP session alive with heartbeats and drives reconnection when it drops.
 * onLoginSuccess calls startHeartbeat, which registers this instance with TcpCore so idle events
 * reach onData and packet results reach onTcpSuccess and onTcpFailed. An all-idle event sends a
 * heartbeat, or, once the static reconnectEnabled flag is set by a network loss, a failed
 * reconnect or the reconnect bus event, schedules doReconnect on the RxJava io scheduler. The
 * volatile reconnecting flag and tryTimes carry one attempt across those threads; a command 30001
 * success turns heartbeats back on, while logout and destroy undo the registrations.
 */
package com.obdanor.login.heartbeat;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.jd.jm.util.LogUtil;
import com.obdanor.app.JmApplication;
import com.obdanor.entity.ReportForegroundPacket;
import com.obdanor.login.packet.HeartBeatPacket;
import com.obdanor.login.packet.ReConnectPacket;
import com.meltatix.account.UserAccountManager;
import com.meltatix.application.JmApp;
import com.meltatix.base.BaseCallbackPresenter;
import com.meltatix.base.callback.AppStateListener;
import com.meltatix.base.callback.EventDispatcher;
import com.meltatix.base.callback.NetworkStateListener;
import com.meltatix.event.EventBus2;
import com.meltatix.tcp.ProtoPacket;
import com.meltatix.tcp.SessionHandler;
import com.meltatix.tcp.TcpCore;
import com.meltatix.tcp.TcpOptimizeHelper;
import com.meltatix.protocol.http.HttpResponse2;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.receiver.JMInternetStateObserver;
import com.meltatix.utils.AppUtils;
import com.meltatix.utils.NetUtil;

import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public class HeartbeatReconnectModel extends BaseCallbackPresenter implements AppStateListener
        , NetworkStateListener, SessionHandler {

    private String TAG = "HeartBeatAndReconnectModel";
    private JMInternetStateObserver networkObserver;
    private boolean receiverRegistered;
    private boolean inBackground;

    //标记重连处理正在处理中，其他待重连检测直接忽略
    private volatile boolean reconnecting;

    //心跳缺失次数
    private int missedHeartbeats = 0;

    //标记需要重连
    public static boolean reconnectEnabled;
    //标记心跳开启
    private boolean heartbeatRunning;

    /**
     * Counts retries after a command 30001 failure with code 1000; reset to 0 on success, on
     * giving up and when no login has succeeded.
     */
    private int tryTimes;
    private final int MAX_TRY_TIMES = 3;

    /**
     * Each instance registers for network changes at construction, and only destroy removes that
     * registration; the two command codes handled in the TCP callbacks are registered with
     * TcpOptimizeHelper.
     */
    public HeartbeatReconnectModel() {
        super(null);
        registerReceivers();
        TcpOptimizeHelper.getInstance().addSuppressedCode(30001);
        TcpOptimizeHelper.getInstance().addSuppressedCode(1002);
    }

    public void registerReceivers() {
        if (networkObserver == null) {
            networkObserver = new JMInternetStateObserver(JmApplication.getInstance());
        }
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The connectivity broadcast feeds the observer, and this instance hears about it through
        // EventDispatcher. destroy() removes both the receiver and the EventDispatcher listener.
        if (receiverRegistered) {
            // Unregistering first means a repeat call leaves a single registration of the
            // observer.
            JmApplication.getInstance().unregisterReceiver(networkObserver);
        }
        JmApplication.getInstance().registerReceiver(networkObserver, new IntentFilter(intentFilter));
        receiverRegistered = true;

        EventDispatcher.getInstance().addNetworkListener(this);
    }


    @Override
    public void onConnectionChanged(boolean networkConnected) {
        if (networkConnected) {
            if (reconnectEnabled) {
            }
        } else {
            //断网的时候需要停止心跳
            setHeartbeatRunning(false);
            // Enabling reconnect makes the next all-idle event in onData schedule a reconnect
            // instead of a heartbeat.
            setReconnectEnabled(true);
        }
    }


    /**
     * 异步执行重连
     */
    public void scheduleReconnect() {
        // Each call builds and subscribes a new Completable on the io scheduler; doReconnect is
        // synchronized, so overlapping calls run one after another.
        Completable.create((CompletableOnSubscribe) e -> doReconnect(e))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe();
    }

    private synchronized void doReconnect(CompletableEmitter e) throws Exception {
        // With no successful login, the attempt is dropped and its state cleared so a later login
        // starts from zero retries.
        if (!UserAccountManager.getInstance().isIsLoginSuccess()) {
            reconnecting = false;
            LogUtil.logDebugWithTag(TAG, "reconnect reconnect  successlogin" + reconnecting);
            tryTimes = 0;
            return;
        }

        // Sends only when the socket is up, reconnect is wanted and no attempt is pending;
        // reconnecting then stays true until, among others, a 30001 result or an idle event clears
        // it.
        if (TcpCore.getInstance().isConnected() && reconnectEnabled && !reconnecting) {
            reconnecting = true;
            LogUtil.logDebugWithTag(TAG, "reconnectmethod " + reconnecting);
            tcpSendSync(new ReConnectPacket());
        } else {
            if (!TcpCore.getInstance().isConnected()) {
                reconnecting = false;
                // With the socket down, TcpCore is asked to enable the connection and no packet is
                // sent in this call.
                TcpCore.getInstance().enable();
            }
        }

        e.onComplete();
    }

    @Override
    public void onData(Object data) {
        if (data instanceof IdleStateEvent) {
            IdleStateEvent event = (IdleStateEvent) data;
            // Clearing reconnecting before scheduling lets an attempt that never got a response be
            // retried on the next idle event; heartbeats go out only when no reconnect is wanted.
            if (event.state() == IdleState.ALL_IDLE) {
                TcpOptimizeHelper.getInstance().checkBackgroundTimeout();
                if (reconnectEnabled) {
                    reconnecting = false;
                    scheduleReconnect();
                } else if (heartbeatRunning) {
                    sendHeartbeat();
                }
            }
        }
    }

    @Override
    public void onTcpFailed(TcpPacket connection, ProtoPacket packet) {
        dealWithTcpFialure(connection, packet);
    }

    @Override
    public void onTcpSuccess(TcpPacket connection, ProtoPacket packet) {
        dealWithTcpSuccess(packet);
    }

    private void dealWithTcpFialure(TcpPacket connection, ProtoPacket packet) {
        // Command 1002 failures are only logged.
        if (packet.cmd == 1002) {
            LogUtil.logDebugWithTag(TAG, "dealWithTcpFialure hear");
        } else if (packet.cmd == 30001) {
            setReconnectEnabled(true);
            reconnecting = false;
            // Code 1000 pauses TcpCore and retries while the network is up: failures one to three
            // raise tryTimes to 1, 2 and 3, each scheduling a reconnect; the fourth, or any with
            // no network, resets tryTimes, turns heartbeat and reconnect off and reports the
            // failure to TcpCore.
            if (packet.code == 1000) {
                TcpCore.getInstance().setPaused(true);
                //网络可用时重试，最多MAX_TRY_TIMES次
                if (NetUtil.isNetworkConnected(JmApp.getAppContext())) {
                    if (tryTimes < MAX_TRY_TIMES) {
                        tryTimes++;
                        scheduleReconnect();
                        return;
                    }
                }
                tryTimes = 0;
                setHeartbeatRunning(false);
                setReconnectEnabled(false);
                TcpCore.getInstance().onConnectFailed();
            } else {//其他错误码：停止心跳并登出
                setHeartbeatRunning(false);
                setReconnectEnabled(false);
                stopHeartbeat();
                UserAccountManager.getInstance().doLoginModelLoginout();
            }
        }
    }

    private void dealWithTcpSuccess(ProtoPacket packet) {
        if (packet.cmd == 1002) {
            // A 1002 success only resets missedHeartbeats.
            missedHeartbeats = 0;
        } else if (packet.cmd == 30001) {
            LogUtil.logDebugWithTag(TAG, "dealWithTcpSuccess trytimes:" + tryTimes);
            reconnecting = false;
            LogUtil.logDebugWithTag(TAG, "reconnectmethod tcpfailure " + reconnecting);
            tryTimes = 0;
            setReconnectEnabled(false);
            // Success ends the attempt: retries reset, idle events go back to heartbeats, one
            // heartbeat is sent at once and TcpCore then sends its queued packets.
            setHeartbeatRunning(true);
            sendHeartbeat();
            TcpCore.getInstance().sendQueued();
        }
    }

    public void sendHeartbeat() {
        tcpSend(new HeartBeatPacket());
    }

    private void stopHeartbeat() {
        LogUtil.logDebugWithTag(TAG, "stopHeart ");
        reconnecting = false;
        // Undoes the listener and bus registrations made in startHeartbeat; called on logout, on a
        // 30001 failure with a code other than 1000, and from destroy.
        TcpCore.getInstance().removeListener(this);
        EventBus2.getInstance().unregister(this);
    }

    /**
     * 开启心跳
     */
    private void startHeartbeat() {
        // The listener is added before the first heartbeat so that packet's result reaches
        // onTcpSuccess or onTcpFailed.
        TcpCore.getInstance().addListener(this);
        LogUtil.logDebugWithTag(TAG, "startHeart ");

        setHeartbeatRunning(true);
        setReconnectEnabled(false);
        missedHeartbeats = 0;
        sendHeartbeat();

        // The bus event turns reconnect on and schedules doReconnect at once, without waiting for
        // an idle event.
        EventBus2.getInstance().register(this, "RXBUS_TCP_RESQUEST_NEED_RECONNECT", new EventBus2.EventListener<String>() {
            @Override
            public void onEvent(String strMsg) {
                LogUtil.logDebugWithTag(TAG, "onEvent trytimes:" + tryTimes);
                setReconnectEnabled(true);
                scheduleReconnect();
            }
        });
    }

    private void setReconnectEnabled(boolean reconnectEnabled) {
        // Writes the static field, so the flag is shared by every instance.
        HeartbeatReconnectModel.reconnectEnabled = reconnectEnabled;
    }

    private void setHeartbeatRunning(boolean heartbeatRunning) {
        this.heartbeatRunning = heartbeatRunning;
    }

    /**
     * Called when the application is going to the background.
     */
    @Override
    public void onEnterBackground() {
        super.onEnterBackground();
        LogUtil.logDebugWithTag(TAG, "onEnterBackground ");
        inBackground = true;
        // The report packet is built with false here and with true in onEnterForground, and sent
        // synchronously.
        tcpSendSync(new ReportForegroundPacket(false));
    }

    /**
     * Called when the application is just coming into the foreground.
     */
    @Override
    public void onEnterForground() {
        super.onEnterForground();
        LogUtil.logDebugWithTag(TAG, "onEnterForground ");
        inBackground = false;
        tcpSendSync(new ReportForegroundPacket(true));
    }

    /**
     * 网络状态变化
     */
    @Override
    public void onNetworkStateChanged(boolean connected, int socketReason) {
        LogUtil.logDebugWithTag(TAG, "onNetStateChange  " + connected);
        // Ignored unless logged in and the device reports a network; a connected socket schedules
        // a reconnect, which doReconnect sends only if reconnectEnabled is already set, and a lost
        // socket just sets the flag.
        if (!UserAccountManager.getInstance().isIsLoginSuccess()) {
            return;
        }
        //有网络的时候才重连
        if (!NetUtil.isNetworkConnected(JmApp.getAppContext())) {
            return;
        }
        if (connected) {
            scheduleReconnect();
        } else {
            setReconnectEnabled(true);
        }
    }

    /**
     * 登录成功
     */
    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        LogUtil.logDebugWithTag(TAG, "onLoginSuccess  ");
        startHeartbeat();
    }


    /**
     * 登出成功
     */
    @Override
    public void onLogout() {
        super.onLogout();
        LogUtil.logDebugWithTag(TAG, "onLogout  ");
        // Attempt, heartbeat and reconnect state are reset before stopHeartbeat removes the TCP
        // listener and the bus registration.
        reconnecting = false;
        setHeartbeatRunning(false);
        //关闭重连
        setReconnectEnabled(false);
        //关闭心跳
        stopHeartbeat();
    }

    @Override
    public void onSuccess(HttpResponse2 object) {

    }

    @Override
    public void onFailure(HttpResponse2 err) {

    }

    @Override
    public void destroy() {
        super.destroy();
        // Removes what registerReceivers and startHeartbeat added; the receiver flag keeps the
        // observer from being unregistered twice.
        EventDispatcher.getInstance().removeNetworkListener(this);
        if (receiverRegistered) {
            JmApplication.getInstance().unregisterReceiver(networkObserver);
            receiverRegistered = false;
        }
        stopHeartbeat();
    }
}
