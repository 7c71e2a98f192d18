/*
 * Runs the service side of the chat client as one process-wide object that owns a background
 * handler thread, the connection panel and the message dispatcher. Integer-coded handler messages
 * are copied and run on a thread pool, where a switch turns them into queued login, logout and
 * release commands or into reactions to login, logout and error states. State handlers update each
 * Waiter through WaiterManager and tell the app with a "service.notify" broadcast carrying what,
 * obj1 and obj2 extras. When every waiter is offline, or on codes 1028 and 1032, a ReleaseCommand
 * is queued whose finishRelease callback drops pending handler messages and frees post-logout
 * resources.
 */
package jd.dd.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.database.framework.dbtable.TbNoticeType;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.http.protocol.THttpChatRequest;
import jd.dd.network.tcp.ConnectionPanel;
import jd.dd.network.tcp.Dispatcher;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.auth_result;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.service.login.LoginCommand;
import jd.dd.statistics.dev.STDTimeTrackerDispatcher;
import jd.dd.utils.HeartBeatStatics;
import jd.dd.utils.TelephoneUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.State;
import jd.dd.waiter.UserInfo;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.AccountDbHelper;
import jd.dd.waiter.db.NoticeDbHelper;
import jd.dd.waiter.db.SettingDbHelper;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.processor.Processors;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.util.jss.JSSConfigUtils;

/**
 * Acts as the ICoreContext handed to ConnectionPanel, so the panel reaches the handler, dispatcher
 * and application context through this single instance.
 */
public class WorkBenchCenter implements ICoreContext {

    public static final String TAG = "WorkBenchCenter";

    /** 处理队列 **/
    public HandlerThread mHandlerThread;

    /**
     * Bound to mHandlerThread's looper; its handleMessage does no work itself and only hands a
     * copy of each message to asyncExecute.
     */
    public WorkBenchHandler mHandler;

    private ConnectionPanel mConnectionPanel;

    private Dispatcher mDispatcher;

    /**
     * The holder class is initialized by the JVM on the first getInstance call, so the constructor
     * runs once and lazily, without explicit locking.
     */
    private static class SingletonHolder {
        private static final WorkBenchCenter SINSTANCE = new WorkBenchCenter();
    }

    public static WorkBenchCenter getInstance() {
        return SingletonHolder.SINSTANCE;
    }

    private WorkBenchCenter() {
        LogUtils.log("=DD=", "===================WorkBenchCenter construct ,开始实例化==================");

        // The thread is started before getLooper is called, because a HandlerThread has no looper
        // until it runs.
        mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mHandler = new WorkBenchHandler(mHandlerThread.getLooper());

        // The dispatcher is built on the panel, and every processor is registered on it before its
        // incoming-message processing is started.
        mConnectionPanel = new ConnectionPanel(this);
        mDispatcher = new Dispatcher(mConnectionPanel);
        Processors.registerAll(mDispatcher);
        mDispatcher.startIncomeMsgProcesser();

        // Started last, once the handler, panel and dispatcher all exist.
        WatchDog.getInstance().watch();
    }

    /**
     * 同步未读消息
     *
     * @param waiterId
     */
    private void sendPushUnread(String waiterId) {
        // 普通账号
        ServiceManager.getInstance().sendPushUnread(waiterId, ConfigCenter.getClientApp(waiterId));
        // 群开关打开时，也同步目标应用的未读消息
        if (MessageUtil.isGroupSwitchOpen(waiterId)) {
            // With the group switch open a second unread request goes out for the target app, so
            // one waiter can cause two requests.
            ServiceManager.getInstance().sendPushUnread(waiterId, ConfigCenter.getTargetApp(waiterId));
        }
    }

    @Override
    public Context getContext() {
        // Returns the application context, not an activity context, so callers can keep it beyond
        // any screen.
        return DDApp.getApplication().getApplicationContext();
    }

    @Override
    public void sendHandlerMessage(Message mesage) {
        // Posts to mHandler; the matching case in handleMessage then runs off the handler thread.
        mHandler.sendMessage(mesage);
    }

    @Override
    public void sendHandlerMessage(int what) {
        mHandler.sendEmptyMessage(what);
    }

    @Override
    public void sendHandlerMessageDelayed(Message mesage, long delayMillis) {
        // Used below to post code 1090 ten seconds after authentication.
        mHandler.sendMessageDelayed(mesage, delayMillis);
    }

    @Override
    public Dispatcher getDispatcher() {
        return mDispatcher;
    }

    @Override
    public ConnectionPanel getConnectionPanel() {
        return mConnectionPanel;
    }

    public class WorkBenchHandler extends Handler implements ReleaseCommand.ReleaseListener {
        public WorkBenchHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Handler's base handleMessage does nothing, so this call has no effect on the flow.
            super.handleMessage(msg);

            // The looper recycles msg as soon as handleMessage returns, so the pool thread must
            // read a copy made with Message.obtain, never the original.
            final Message msgCopy = Message.obtain(msg);
            asyncExecute(new Runnable() {
                @Override
                public void run() {

                    // Codes 1028 and 1032 share onStateError; any code not listed is dropped
                    // silently.
                    switch (msgCopy.what) {
                        case 8: // 登录
                            onCommandLogin(msgCopy);
                            break;

                        case 32: // 发送数据包
                            onCommandSendPacket(msgCopy);
                            break;

                        case 4: // 注销
                            onCommandLogout(msgCopy);
                            break;

                        case 33:                          // 删除（数据要清空）
                            onCommandDelete(msgCopy);     // 删除客服账号
                            break;

                        case 1124: // 已认证
                            onStateUserIsAuthenticated(msgCopy);
                            break;

                        case 1024: // 登录成功
                            onStateLoginSuccess(msgCopy);
                            break;

                        case 1123: // 正在登录
                            onStateUserInTheLogin(msgCopy);
                            break;
                        case 1090: // 登录后延时提示
                            scheduleCome5sOnce(msgCopy);
                            break;
                        case 1095: // 密钥已过期
                            onStateAidInvalid(msgCopy);
                            break;
                        case 1028:
                        case 1032:
                            onStateError(msgCopy);
                            break;

                        case 1040:
                            onStateFailure88(msgCopy);
                            break;
                        case 1025: // 认证失败
                            onStateAuthFail(msgCopy);
                            break;

                        case 1225: // 注销成功
                            onStateLogoutSuccess(msgCopy);
                            break;
                        case 1226: // 注销失败
                            onStateLogoutFailed();
                            break;
                        case 1152: // 初始化最近联系人错误
                            onStateInitRecentContactError(msgCopy);
                            break;
                        case 1153: // 初始化最近联系人完成
                            onStateInitRecentContactFinished(msgCopy);
                            break;
                        case 1174: // 消息已读
                            onStateMessageReadNotify(msgCopy);
                            break;
                        case 1172: // 重新加载最近联系人
                            onStateReloadRecentContact(msgCopy);
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        /**
         * 系统准备登陆
         */
        private void onCommandLogin(Message msg) {
            // If obj is not a UserInfo the LoginCommand is still queued, with a null user.
            UserInfo user = null;

            if (msg.obj instanceof UserInfo) {
                user = (UserInfo) msg.obj;
            }

            LogUtils.log("=DD=", "WorkBenchCenter onCommandLogin() ,开始登陆." + user);
            LoginCommand cmd = new LoginCommand(mConnectionPanel, user);
            PriorityTaskQueue.getInstance().append(cmd);
        }

        private void onCommandSendPacket(Message msg) {
            // The msg.obj of a non-null message must be a BaseMessage, as it is cast without a
            // check.
            if (msg == null) {
                LogUtils.log("WorkBenchCenter onCommandSendPacket() 失败，message = null");
                return;
            }
            BaseMessage message = (BaseMessage) msg.obj;
            // sendState is set from the dispatcher's result before the broadcast, so receivers of
            // NOTIFY_PACKET_SENT see whether the send worked.
            message.sendState = getDispatcher().sendMessage(message) ? BaseMessage.SS_SUCCESSFUL : BaseMessage.SS_FAILED;
            sendExBroadcastCommand(BaseMessageProcessor.NOTIFY_PACKET_SENT, message, null);
        }

        private void onCommandLogout(Message msg) {
            LogUtils.d(TAG, "WorkBenchCenter onCommandLogout->SERVICE_COMMAND_LOGOUT->");
            // Only arg1 equal to 1 turns on the status check; any other value turns it off, and a
            // non-String obj gives a null user name.
            boolean statusCheckEnabled = msg.arg1 == 1;
            String userName = (msg.obj != null && msg.obj instanceof String) ? (String) msg.obj : null;

            LogoutCommand cmd = new LogoutCommand(mConnectionPanel, userName, statusCheckEnabled);
            PriorityTaskQueue.getInstance().append(cmd);
        }

        /**
         * 删除工号
         */
        private void onCommandDelete(Message msg) {
            LogUtils.d(TAG, "WorkBenchCenter onCommandDelete()");
            String userName = (msg.obj != null && msg.obj instanceof String) ? (String) msg.obj : null;

            Waiter waiter = WaiterManager.getInstance().getWaiter(userName);
            if (waiter == null) {
                return;
            }

            // 未离线时先注销
            State state = waiter.getState();
            // onCommandLogout only appends a LogoutCommand to the queue, so the deletion below
            // goes ahead without waiting for that logout to run.
            if (state != null && state.getState() != State.STATUS_OFFLINE) {
                onCommandLogout(msg);
            }

            // 删除对象
            WaiterManager.getInstance().deleteWaiter(waiter.getMyPin());
            // 通知外部，删除了工号
            sendExBroadcastCommand(1127, userName, null);
        }

        private void onStateError(Message msg) {
            try {
                // 通知外部
                Intent intent = new Intent("service.notify");
                // Two broadcasts result: this one with code 1175, then one with the original code
                // 1028 or 1032 and the BaseMessage, if any.
                intent.putExtra("what", 1175);
                AppConfig.getInst().sendExBroadcast(intent);
                LogUtils.log("WorkBenchCenter ,onErrorState() 处理失败情况");
                BaseMessage message = (msg.obj != null && msg.obj instanceof BaseMessage) ? (BaseMessage) msg.obj : null;

                // 设置用户都为离线
                for (Waiter waiter : WaiterManager.getInstance().getWaiters().values()) {
                    // Every known waiter gets state 0, not only the one named in the message.
                    WaiterManager.getInstance().updateAllState(waiter, 0);
                }
                sendExBroadcastCommand(msg.what, message, null);
                // Unlike checkQuit, this queues the release whatever the waiters' states are.
                stopAndQuit();
            } finally {
                // The wake lock is released in finally, so it is freed even if a step above
                // throws.
                TelephoneUtils.releaseWakeLock();
            }
        }

        private void onStateUserInTheLogin(Message msg) {
            // 已在登录状态
            LogUtils.i(TAG, "WorkBenchCenter->NOTIFY_STATUS_USER_IN_THE_LOGIN");
            sendExBroadcastCommand(msg.what, null, null);
        }

        private void onStateUserIsAuthenticated(Message msg) {
            LogUtils.i(TAG, "WorkBenchCenter->NOTIFY_STATUS_USER_IS_AUTHENTICATED");

            STDTimeTrackerDispatcher.instance().dispatchTimeTrackDiscarded(2);
            sendExBroadcastCommand(msg.what, null, null);
        }

        private void onStateLoginSuccess(Message msg) {
            // Only an auth_result is processed; a failure or any other obj is just logged, and the
            // wake lock is released on all three paths.
            if (msg.obj instanceof auth_result) {
                auth_result auth = (auth_result) msg.obj;

                LogUtils.i(TAG, "WorkBenchCenter->NOTIFY_STATUS_LOGIN_SUCCESS");

                String pin = "";
                Waiter waiter = null;
                // Catches Throwable, so if getWaiter returns null the call on it throws here,
                // waiter stays null and the flavor calls are skipped, yet doActionAfterAuth and
                // the broadcast still run; pin is "" when auth.to is null.
                try {
                    pin = auth.to != null ? auth.to.pin : "";

                    // 更新帐号表信息
                    AccountDbHelper.saveAccountInfo(pin, pin, 1);
                    // 更新Global帐号表信息
                    TbAccountInfo info = AccountDbHelper.queryAccountInfo(pin, pin);
                    AppConfig.getInst().setAccountInfo(info);
                    // 获取工号
                    waiter = WaiterManager.getInstance().getWaiter(pin);
                    // 获取消息设置
                    waiter.setMySetting(SettingDbHelper.getMySetting(pin));
                } catch (Throwable e) {
                    LogUtils.i(TAG, "WorkBenchCenter->onStateLoginSuccess exception : " + e);
                }

                // 登录成功事务处理
                doActionAfterAuth(auth, pin);

                HeartBeatStatics.getInstance().reportSuccess();

                // 通知外部，登录成功
                sendExBroadcastCommand(msg.what, auth, null);

                if (waiter != null) {
                    FlavorsManager.getInstance().requestSwitch(waiter.getMyPin());
                    FlavorsManager.getInstance().execAfterLogin(waiter.getMyPin());
                }
            } else if (msg.obj instanceof failure) {
                LogUtils.log("WorkBenchCenter->onStateLoginSuccess 登陆成功的方法里参数传过来的是 failure类型消息");
            } else {
                LogUtils.log("WorkBenchCenter->onStateLoginSuccess 异常 msg:" + msg.toString());
            }
            TelephoneUtils.releaseWakeLock();
        }

        /**
         * 网络登录成功后事务处理
         *
         * @param auth
         */
        private void doActionAfterAuth(final auth_result auth, final String pin) {
            try {
                LogUtils.log("WorkBenchCenter->doActionAfterAuth()");

                // A failing step throws into the catch at the end, so every later step of the
                // sequence is skipped, including the delayed 1090 message and the organization
                // task.
                auth_result.Body body = auth.body;

                // 初始化 JSS 配置
                JSSConfigUtils.initJSSConfig(getContext(), body);
                // 同步客户端与服务器端时间戳
                syncTimestamp(auth);

                // 获取系统设置
                getSystemSetting(pin);
                // 通知类型: the stored ones, then the server's
                for (TbNoticeType type : NoticeDbHelper.queryNoticeTypes(pin)) {
                    // Stored notice types are put into the shared map before the server request is
                    // sent; an entry with the same type key replaces the earlier one.
                    AppConfig.getInst().mNoticeTypes.put(type.type, type);
                }
                ServiceManager.getInstance().sendPacket(MessageFactory.createGetNoticeType(
                        WaiterManager.getInstance().getAidByPin(pin), pin, null));

                // 启动心跳
                mConnectionPanel.getConnection().startKeepAlive();

                // 即将进行联系人列表和最近聊天列表的加载
                getDispatcher().actionAfterAuthed();
                // Passes the pin as payload, whereas onStateReloadRecentContact sends the same key
                // with a bare Object.
                getDispatcher().putIncomeGlobalMsg("init.contacts.info", pin);

                // 一段时间后提示用户
                Message warnMessage = Message.obtain();
                // Posted to this same handler after 10,000 ms, where scheduleCome5sOnce
                // rebroadcasts it.
                warnMessage.what = 1090;
                sendHandlerMessageDelayed(warnMessage, 1000 * 10);
                // 同步未读消息
                sendPushUnread(pin);

                // 会话记录的处理
                ServiceManager.getInstance().sendChatSessionLog(pin, true);
                // Group session logs are fetched only when the group switch is open for this pin.
                requestGroupSessionLog(pin);

                // 延后获取组织架构
                mDispatcher.executeDelayTask(new Runnable() {
                    // Runs on the dispatcher's delay executor 6,000 ms after authentication, not
                    // on the handler thread.
                    @Override
                    public void run() {
                        // 组织架构
                        FlavorsManager.getInstance().getOrganizationAfterAuth(getContext(), pin);
                    }
                }, 6000, TimeUnit.MILLISECONDS);

            } catch (Exception ex) {
                LogUtils.e(TAG, "doActionAfterAuth # Exception=" + ex.toString());
            }
        }

        private void requestGroupSessionLog(String pin) {
            if (MessageUtil.isGroupSwitchOpen(pin)) {
                THttpChatRequest.getInstance().getGroupSessionLog(null, pin, 15, true, 2);
            }
        }

        /**
         * 同步时间戳
         *
         * @param msg
         */
        private void syncTimestamp(BaseMessage msg) {
            try {
                // A null or non-numeric timestamp throws and the whole sync is skipped silently,
                // so neither login time is saved; both are saved before syncTimestamp is called.
                long servertime = Long.parseLong(msg.timestamp);
                long current = SyncTimeHelper.getInstance().currentTimestamp();
                SyncTimeHelper.getInstance().saveServiceLoginTime(servertime);
                SyncTimeHelper.getInstance().saveClientLoginTime(current);
                SyncTimeHelper.getInstance().syncTimestamp();
            } catch (Exception e) {
            }
        }

        /**
         * 获取系统设置
         */
        private void getSystemSetting(String pin) {
            // 消息设置、自动回复、强提醒
            ServiceManager.getInstance().sendGetSysSettingMsg(pin, "msg_setting");
            // Each setting key is a separate request, so three packets go out for one login.
            ServiceManager.getInstance().sendGetSysSettingMsg(pin, "jd_shop_autoreply");
            ServiceManager.getInstance().sendGetSysSettingMsg(pin, "strong_remainder");
        }

        /**
         * Only forwards code 1090 as a broadcast; it schedules nothing itself.
         */
        private void scheduleCome5sOnce(Message msg) {
            LogUtils.i(TAG, "WorkBenchCenter->NOTIFY_MSG_5S_INFORM_ONCE");
            sendExBroadcastCommand(msg.what, null, null);
        }

        private void onStateAidInvalid(Message msg) {
            // 密钥已过期，工号离线，通知上层
            LogUtils.d(TAG, "WorkBenchCenter->onStateAidInvalid()");
            // offline returns null when obj is not a BaseMessage or no waiter matches its pin, in
            // which case nothing is broadcast and checkQuit is skipped.
            Waiter waiter = offline(msg);
            if (waiter == null) {
                return;
            }

            // 通知外部，检查waiter，确定是否修改UI
            sendExBroadcastCommand(1095, msg.obj, waiter);

            checkQuit();

        }

        private Waiter offline(Message msg) {
            if (msg == null) {
                return null;
            }
            // 更新工号下的用户到Waiter
            String waiterPin = null;

            Waiter waiter = null;
            if (msg.obj != null && msg.obj instanceof BaseMessage) {
                BaseMessage message = (BaseMessage) msg.obj;
                // message.to must be non-null here; only the BaseMessage type of obj is checked.
                waiterPin = message.to.pin;
                waiter = WaiterManager.getInstance().getWaiter(waiterPin);
            }

            // 设置对应工号下的用户为离线
            if (waiter != null) {
                // State 0 is applied to every user under this one waiter.
                WaiterManager.getInstance().updateAllState(waiter, 0);
            }

            return waiter;
        }

        /**
         * 消息处理完毕，停止工作，退出
         */
        private void stopAndQuit() {
            LogUtils.log("WorkBenchCenter stopAndQuit() ");
            // This handler is the release listener, so the queued command can call finishRelease
            // on it.
            ReleaseCommand cmd = new ReleaseCommand();
            cmd.setReleaseListener(this);
            PriorityTaskQueue.getInstance().append(cmd);
        }

        /**
         * Like onStateAidInvalid, but also clears the waiter's state before broadcasting code 1040
         * with that waiter.
         */
        private void onStateFailure88(Message msg) {
            LogUtils.i(TAG, "WorkBenchCenter->NOTIFY_FAILURE_88");

            // 更新工号下的用户到Waiter
            Waiter waiter = offline(msg);
            if (waiter == null) {
                return;
            }

            // 清除工号状态
            waiter.clearState();

            // 通知外部，检查waiter，确定是否修改UI
            sendExBroadcastCommand(1040, msg.obj, waiter);

            checkQuit();
        }

        /**
         * 初始化最近联系人错误
         */
        private void onStateInitRecentContactError(Message msg) {
            // removeMessages before the delayed post means repeated errors keep at most one reload
            // pending: errors at 0 s and 3 s leave one reload, at 8 s.
            LogUtils.i(TAG, "WorkBenchCenter->NOTIFY_INIT_RECENT_CONTACT_ERROR");
            // 发送刷新界面命令
            sendExBroadcastCommand(msg.what, null, null);

            // 5秒后重新加载最近联系人
            mHandler.removeMessages(1172);
            mHandler.sendEmptyMessageDelayed(1172, 5000);
        }

        /**
         * 初始化最近联系人完成
         */
        private void onStateInitRecentContactFinished(Message msg) {
            LogUtils.i(TAG, "WorkBenchCenter->NOTIFY_INIT_RECENT_CONTACT_FINISHED");
            // 发送刷新界面命令
            sendExBroadcastCommand(msg.what, null, null);
        }

        /**
         * 重新加载最近联系人
         */
        private void onStateReloadRecentContact(Message msg) {
            LogUtils.d(TAG, "WorkBenchCenter->onCommandReloadRecentContact() " + "MESSAGE_LOCAL_FUN_INIT_CONTACTS_INFO->");
            // Reuses the contact-loading key that doActionAfterAuth sends, with a plain Object as
            // payload.
            getDispatcher().putIncomeGlobalMsg("init.contacts.info", new Object());
        }

        /**
         * 消息已读
         */
        private void onStateMessageReadNotify(Message msg) {
            LogUtils.log(TAG, "WorkBenchCenter->NOTIFY_MESSAGE_READED_NOTIFY");

            // getData creates an empty Bundle if none was set, so a missing "myPin" gives null and
            // the broadcast then leaves out obj2.
            String pin = msg.getData().getString("myPin");
            sendExBroadcastCommand(msg.what, msg.obj, pin);
        }

        /**
         * 登出处理
         */
        private void onStateLogoutSuccess(Message msg) {
            LogUtils.log("WorkBenchCenter scheduleLogoutSuccess() logout成功");

            // 更新工号下的用户到Waiter
            offline(msg);

            // 通知客户端，注销成功
            List<String> deletePins = (msg.obj != null && msg.obj instanceof List<?>) ? (List<String>) msg.obj : null;
            // When obj is a List it goes out twice, as obj1 and as obj2; otherwise obj2 is null
            // and omitted.
            sendExBroadcastCommand(1225, msg.obj, deletePins);

            //检测是否需要退出
            checkQuit();

        }

        private void checkQuit() {
            LogUtils.log("WorkBenchCenter checkQuit() ");
            // Starts true and ANDs in each waiter's offline flag, so an empty waiter map also
            // quits; with A offline and B online the result is false. Each getState must be
            // non-null here.
            boolean isAllOffline = true;
            for (Waiter waiter_item : WaiterManager.getInstance().getWaiters().values()) {
                isAllOffline = waiter_item.getState().isOffLine() && isAllOffline;
            }

            if (isAllOffline) {
                // 结束
                stopAndQuit();
                // The ChatingId maps are cleared right after the release is queued, not after it
                // has finished.
                AppConfig.getInst().clearChatingIdMaps(); // 清除ChatingId映射
            }
        }

        /**
         * 注销失败
         */
        private void onStateLogoutFailed() {
            LogUtils.log("=DD=", "WorkBenchCenter scheduleLogoutFailed() logout失败");

            // 发送刷新界面命令
            sendExBroadcastCommand(1226, null, null);
        }

        private void onStateAuthFail(Message msg) {
            // AUTH认证失败
            TelephoneUtils.releaseWakeLock();
            LogUtils.log("WorkBenchCenter ,onStateAuthFail() 处理失败情况");
            Waiter waiter = offline(msg);
            if (waiter == null) {
                return;
            }

            sendExBroadcastCommand(msg.what, msg.obj, waiter);
            checkQuit();
        }

        @Override
        public void finishRelease() {
            // Drops every pending message and callback on the handler, such as a delayed 1090 or
            // 1172.
            mHandler.removeCallbacksAndMessages(null);
            AppConfig.getInst().releaseResourceAfterLogout();
        }
    }

    /**
     * Each non-null payload is cast to Serializable, so a payload of any other type throws
     * ClassCastException; null payloads are left out of the Intent.
     */
    private void sendExBroadcastCommand(int cmd, Object obj1, Object obj2) {
        Intent intent = new Intent("service.notify");
        intent.putExtra("what", cmd);
        if (obj1 != null) {
            intent.putExtra("obj1", (Serializable) obj1);
        }
        if (obj2 != null) {
            intent.putExtra("obj2", (Serializable) obj2);
        }
        AppConfig.getInst().sendExBroadcast(intent);
    }

    public void asyncExecute(Runnable command) {
        // Runs the command on a thread from DDThreadFactory's dispatcher, so work from different
        // handler messages is not tied to the handler thread.
        DDThreadFactory.obtainThreadDispatcher().execute(command);
    }
}
