/*
 * Drives one account's conversation-list screen. It starts a cursor loader over the local chat
 * list for the pin and routes local broadcasts, received and sent TCP packets and core service
 * commands. Each of these becomes a database task, a network request or an adapter refresh.
 * initData creates the reply-timing manager, starts the loader and, once the account is online,
 * fetches the server list. One second later it reads the local list to request starred flags,
 * cards and exclusive status and to start reply timing. All database work is posted to
 * ContentDatabaseManager with mMyPin as the key, and mInitialized gates the one-time fetch until
 * kick or logout clears it.
 */
package jd.dd.waiter.v2.gui.chatlist;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.pojo.UidTempPojo;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.mta.MtaService;
import jd.dd.network.http.entities.ExclusiveUser;
import jd.dd.network.http.okhttp.HttpCallBack;
import jd.dd.network.http.okhttp.NetCallBack;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.auth_result;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_result;
import jd.dd.network.tcp.protocol.down.down_group_out;
import jd.dd.network.tcp.protocol.down.unified_notice_message;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.network.tcp.protocol.up.get_customer_starred_flag;
import jd.dd.network.tcp.protocol.up.get_rosters;
import jd.dd.network.tcp.protocol.up.status_sub;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.flavor.ChattingFlavorImpl;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.exclusive.ExclusiveHelper;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.v2.base.AbstractPresenter;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;
import jd.dd.waiter.v2.data.pojo.TimingPojo;
import jd.dd.waiter.v2.data.remote.ChatRequest;
import jd.dd.waiter.v2.data.remote.UserRequest;
import jd.dd.waiter.v2.data.runnable.ChatListDataTask;
import jd.dd.waiter.v2.data.task.ReplyTimingManager;
import jd.dd.waiter.v2.data.task.ReplyTimingManagerImpl;
import jd.dd.waiter.v2.data.task.ReplyTimingObserver;
import jd.dd.waiter.v2.flavors.IChatListFlavor;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.gui.chatlist.loader.ChatListLoader;
import jd.dd.waiter.v2.gui.fragments.DDUIContract;
import jd.dd.waiter.v2.veiwmodel.ChatListViewModel;

/**
 * In onCreate a BaseHelper is built with this presenter as its BaseHelpInterface, and it is
 * destroyed in onDestroy; the group-info listener registered in the constructor is likewise
 * cleared there.
 */
public class ChatListPresenter extends AbstractPresenter<ChatListContracts.View> implements BaseHelpInterface, ChatListContracts.Presenter
        , ChatListModel.GroupInfoChangeListener, ChatListLoader.OnLoadListener {
    /**
     * Cap on entries sent in one exclusive-status request; processExclusiveUsersParam stops
     * scanning as soon as this many matches are collected.
     */
    private static final int LIMIT_EXCLUSIVE_USERS = 50;
    private DDUIContract.onQAListener onQAListener;
    private String mMyPin;
    /**
     * Optional; when set and interceptOpenChatting returns true, item clicks open chatting through
     * it instead of UIHelper.
     */
    private IChatListFlavor mChatListFlavor;
    /**
     * Set after the first online initialization so the server fetch and delayed local query run
     * once; reset() clears it, and onResume only re-queries while it is true.
     */
    private boolean mInitialized;
    private BaseHelper mBaseHelper;
    private ChatListViewModel mViewModel;
    private DDUIContract.ViewClickListener mJmUICallback;
    private InnerHandler mInnerHandler;
    private Waiter mWaiter;
    private ChatListModel mChatListModel;
    /**
     * Created in initData, so it is null before that; every user checks for null first.
     */
    private ReplyTimingManager mReplyTimingManager;

    /**
     * Each timing tick refreshes the adapter so displayed reply times are redrawn; onDestroy stops
     * the manager and removes this observer.
     */
    private ReplyTimingObserver mReplyTimingObserver = new ReplyTimingObserver() {
        @Override
        public void notifyTiming() {
            if (mView != null) {
                mView.adapterNotify();
            }
        }
    };
    private IJMContextProvider provider;

    /**
     * Static nested class, so it keeps no implicit reference to the presenter; it sends at most
     * one chat-list request per related account for its lifetime.
     */
    private static class InnerHandler extends Handler {

        private static final String TAG = ChatListPresenter.class.getSimpleName();
        static final int MSG_REQUEST_ATTACH_ACCOUNT_CHAT_LIST = 0x01;
        /**
         * Pins already requested; entries are only added, never removed, so a repeated login
         * notice for the same account is dropped.
         */
        private List<String> mRequestedAccounts;
        private String mMyPin;

        InnerHandler(String myPin, ChatListPresenter presenter) {
            mMyPin = myPin;
            mRequestedAccounts = new ArrayList<>(2);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (MSG_REQUEST_ATTACH_ACCOUNT_CHAT_LIST == msg.what) {
                handleRequestAttachAccountChatList(msg);
            }
        }

        /**
         * Guards run in order: empty pin, main account itself, unknown waiter, offline waiter,
         * already requested. Example: main pin A, related pin B logs in online for the first time,
         * so the list is requested and B recorded; a second notice for B stops at the last guard.
         */
        private void handleRequestAttachAccountChatList(Message msg) {
            String pin = (String) msg.obj;
            if (TextUtils.isEmpty(pin)) {
                LogUtils.d(TAG, "当前pin为null，不发送关联账号chat_session_log pin:" + pin);
                return;
            }

            // The main account's own list is requested by initDataIfNeeded, so it is excluded
            // here.
            if (WaiterManager.getInstance().comparePins(pin, mMyPin)) {
                LogUtils.d(TAG, "这是当前pin，不发送关联账号chat_session_log pin:" + pin);
                return;
            }

            Waiter waiter = WaiterManager.getInstance().getWaiter(pin);
            if (waiter == null) {
                LogUtils.d(TAG, "waiter 为null，不发送关联账号chat_session_log pin:" + pin);
                return;
            }

            if (waiter.getState().isOffLine()) {
                LogUtils.d(TAG, "账号离线，不发送关联账号chat_session_log pin:" + pin);
                return;
            }

            if (mRequestedAccounts.contains(pin)) {
                LogUtils.d(TAG, "已经请求过，不再发送关联账号chat_session_log pin:" + pin);
                return;
            }

            // The pin is recorded only after the request is sent, so pins rejected by earlier
            // guards can still be requested on a later notice.
            ChatRequest.requestChatList(pin);
            mRequestedAccounts.add(pin);
            LogUtils.d(TAG, "发送关联账号chat_session_log pin:" + pin);
        }

    }

    private LoaderManager mLoaderManager;
    private ChatListLoader mChatListLoader;
    private int mChatListLoaderId;

    /**
     * The Waiter is looked up once here; mWaiter is not refreshed later, so exclusive-status
     * requests use the mall id known at construction time.
     */
    public ChatListPresenter(@NonNull String myPin, IJMContextProvider provider, ChatListContracts.View view) {
        super(view);
        this.TAG = ChatListPresenter.class.getSimpleName();
        this.mMyPin = myPin;
        this.provider = provider;
        this.mWaiter = WaiterManager.getInstance().getWaiter(mMyPin);
        this.mInnerHandler = new InnerHandler(mMyPin, this);
        this.mChatListModel = new ChatListModel();
        this.mChatListModel.setGroupChatChangeListener(this);
    }

    public void setChatListFlavor(IChatListFlavor chatListFlavor) {
        this.mChatListFlavor = chatListFlavor;
    }


    /**
     * BaseHelper needs the view's activity, so it is skipped when no view is attached.
     */
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        initBaseHelper();
    }

    @Override
    public void initData() {
        initReplyTimingManager();
        initLoader();
        initDataIfNeeded();
        requestQA();
    }

    private void initReplyTimingManager() {
        mReplyTimingManager = new ReplyTimingManagerImpl();
        mReplyTimingManager.addReplyTimingListener(mReplyTimingObserver);
        if (mView != null) {
            mView.initReplyTiming(mReplyTimingManager);
        }
    }

    /**
     * ViewModelProviders.of on the view's fragment returns the fragment-scoped instance, so
     * repeated calls reuse one ViewModel; it is unregistered in onDestroy.
     */
    private void initViewModel() {
        if (mView != null) {
            LogUtils.log("=DDUI= 初始化关联账号ChatListViewModel");
            mViewModel = ViewModelProviders.of(mView.getFragment()).get(ChatListViewModel.class);
            mViewModel.registerBaseHelpInterface();
            mViewModel.setMainPin(mMyPin);
        }
    }

    /**
     * Runs only when the account is online and not yet initialized; otherwise nothing happens
     * until login command 1024 calls it again.
     */
    private void initDataIfNeeded() {
        Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
        if (waiter != null && waiter.getState().isOnline() && !mInitialized) {
            UserRequest.getWaiterInfo(mMyPin);
            requestChatList();
            requestDelay();
            mInitialized = true;
            LogUtils.log("=DDUI= ChatListPresenter 初始化数据 ,myPin :" + mMyPin);
        }
    }

    private void initBaseHelper() {
        if (mView != null) {
            mBaseHelper = new BaseHelper(mView.getFragmentActivity(), this);
        }
    }

    /**
     * Needs mActivity and a pin, otherwise it toasts and leaves mLoaderManager null, which later
     * makes filter, showUnreadSession and showAll toast too. The first loader uses id 1 (all
     * sessions) and passes the pin under the bundle key those methods also use.
     */
    private void initLoader() {
        if (mActivity == null || TextUtils.isEmpty(mMyPin)) {
            ToastUtils.showToast(R.string.sql_init_fail);
            return;
        }
        mChatListLoaderId = getAllSessionLoaderId();
        mLoaderManager = LoaderManager.getInstance(mActivity);
        mChatListLoader = new ChatListLoader(mView.getFragmentActivity());
        mChatListLoader.setOnLoadListener(this);
        Bundle args = new Bundle();
        args.putString("loader_bundle_my_pin", mMyPin);
        mLoaderManager.initLoader(mChatListLoaderId, args, mChatListLoader);
    }

    /**
     * Dispatches on the "key" extra; each handler reads "value", "value2" and "value3" extras
     * whose meaning depends on the key. Nothing is handled once the activity is destroyed.
     */
    @Override
    public void onLocalLightweightNotify(@NonNull Intent intent) {
        if (intent == null || mActivity == null || mActivity.isDestroyed()) {
            return;
        }
        String key = intent.getStringExtra("key");
        switch (key) {
            case "key_system_notice_read":
                dealSystemNoticeRead(intent);
                break;
            case "key_conversion_top":
                dealConservationTop(intent);
                break;
            case "event_update_chat_list":
                dealUpdateChatList(intent);
                break;
            case "key_refresh_reply_timing":
                handleRefreshReplyTiming(intent);
                break;
            case "event_chat_dnd": // 用户免打扰设置
                queryGroupChtInfo();
                break;
            case "event_group_chat_session_log_end": {
                queryGroupChtInfo();
                break;
            }
            case "event_order_status_update":
                refreshOrderStatus();
                break;
            default:
                break;
        }
    }

    /**
     * An order-status change only needs a redraw, because rows are re-rendered by the adapter.
     */
    private void refreshOrderStatus() {
        if (mView != null) {
            mView.adapterNotify();
        }
    }

    /**
     * Extras carry the pin in "value", the TimingPojo in "value2" and the app in "value3"; notices
     * for other accounts are ignored.
     */
    private void handleRefreshReplyTiming(@NonNull Intent intent) {
        String pin = intent.getStringExtra("value");
        TimingPojo pojo = (TimingPojo) intent.getSerializableExtra("value2");
        String app = intent.getStringExtra("value3");
        if (!isCurrentPin(pin)) {
            return;
        }
        if (mReplyTimingManager != null) {
            mReplyTimingManager.refreshOne(mMyPin, app, pojo);
        }
    }

    private void dealUpdateChatList(Intent intent) {
        handleNewMsgCome(intent);
    }

    /**
     * Everything after the pin check is nested under the timing-manager null check, so before
     * initData no timing refresh, group fetch or order request happens for new messages.
     */
    private void handleNewMsgCome(@NonNull Intent intent) {
        TbChatMessages message = (TbChatMessages) intent.getSerializableExtra("value");
        if (message == null || !isCurrentPin(message.mypin)) {
            return;
        }

        if (mReplyTimingManager != null) {
            mReplyTimingManager.refreshOne(mMyPin, message.app_pin, new TimingPojo(message));
            // 检查缓存有无群聊信息，无则主动获取
            if (MessageUtil.isGroupMessage(message) && mChatListModel.getGroupInfo(message.gid) == null) {
                mChatListModel.getGroupInfo(mMyPin, message.gid);
            }

            // 单聊消息且带有该标记时，拉取最新订单状态后刷新列表
            boolean isDel = intent.getBooleanExtra("value2", false);
            // The order refresh needs all three: the "value2" flag set, a single chat, and the CN
            // flavor. Failures are ignored and leave the list as it was.
            if (isDel && !MessageUtil.isGroupMessage(message) && UiFlavorsManager.getInstance().isCNFlavor()) {
                ChattingFlavorImpl helper = new ChattingFlavorImpl();
                helper.requestNewestOrderState(mMyPin, message.from2, new NetCallBack<String>() {
                    @Override
                    public void success(String data) {
                        if (mView != null) {
                            mView.adapterNotify();
                        }
                    }

                    @Override
                    public void fail(Exception e) {
                        // doNothing
                    }
                });
            }

        }
    }

    /**
     * "value" holds the conversation id and "value2" the sort tag (0 when absent); routing through
     * chatTopping also closes the swipe menu and applies the 200 ms delay.
     */
    private void dealConservationTop(@NonNull Intent intent) {
        String targetConversationId = intent.getStringExtra("value");
        int sortTag = intent.getIntExtra("value2", 0);
        ChatListPojo pojo = new ChatListPojo();
        pojo.setTargetConversationId(targetConversationId);
        pojo.setSort(sortTag);
        chatTopping(pojo);
    }

    /**
     * Only the matching account marks its system notices as read in the database.
     */
    private void dealSystemNoticeRead(@NonNull Intent intent) {
        String pin = intent.getStringExtra("value");
        if (isCurrentPin(pin)) {
            databasePost(new ChatListDataTask(mActivity, ChatListDataTask.SYS_NOTICE_READ, mMyPin));
        }
    }

    /**
     * A packet is handled when either the pin picked from it or the self pin of its group uid
     * matches this account; without a group uid, "to" is "" and only "from" can match.
     */
    @Override
    public void onServiceReceivedPacket(@NonNull BaseMessage msg) {
        String from = LogicUtils.pickMyPinFromPacket(msg);
        UidTempPojo tempPojo = LogicUtils.pickGroupUidFromPacket(msg);
        String to = tempPojo != null ? tempPojo.getSelfPin() : "";
        if (LogicUtils.comparePins(from, mMyPin) || LogicUtils.comparePins(to, mMyPin)) {
            switch (msg.type) {
                case "chat_transfer_result":
                    handleTransferResult(msg);
                    break;
                case "group_out":
                    handleGroupOut(msg);
                    break;
                case "unified_notice_message":
                    handleOtherNoticeMsg(msg);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * CN flavor only. The catch covers a packet that is not a unified_notice_message or has a null
     * body, so the list is then left unchanged.
     */
    private void handleOtherNoticeMsg(BaseMessage msg) {
        if (!UiFlavorsManager.getInstance().isCNFlavor()) {
            return;
        }
        try {
            unified_notice_message.Body body = ((unified_notice_message) msg).body;
            // 订单变动,刷新状态
            if (TextUtils.equals("order_state_inform", body.title) && body.extend != null && mView != null) {
                mView.adapterNotify();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The conversation is removed only when the member leaving the group is this account; packets
     * with an empty gid or a null sender do nothing.
     */
    private void handleGroupOut(@NonNull BaseMessage msg) {
        down_group_out down = (down_group_out) msg;
        String groupId = down.body.gid;
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        if (down.from != null && LogicUtils.comparePins(mMyPin, down.from.pin)) {
            ChatListPojo pojo = new ChatListPojo();
            pojo.setTargetConversationId(groupId);
            deleteChat(pojo);
        }
    }

    /**
     * Only results whose code is "1" refresh timing, keyed by the customer pin combined with its
     * app id through CommonUtil.formatAppPin.
     */
    private void handleTransferResult(@NonNull BaseMessage msg) {
        if (msg instanceof down_chat_transfer_result) {
            down_chat_transfer_result result = (down_chat_transfer_result) msg;
            if (result.body == null) {
                return;
            }
            if (!"1".equals(result.body.code)) {
                return;
            }
            refreshReplyTiming(CommonUtil.formatAppPin(result.body.customer, result.body.appId), new TimingPojo(mMyPin, result));
        }
    }

    /**
     * Silently skips empty targets, null data, or calls before the timing manager exists.
     */
    private void refreshReplyTiming(String targetPin, TimingPojo pojo) {
        if (TextUtils.isEmpty(targetPin) || pojo == null || mReplyTimingManager == null) {
            return;
        }
        mReplyTimingManager.refreshOne(mMyPin, targetPin, pojo);
    }

    /**
     * isChatMessage is evaluated first, and only then is msg.from.pin read; messages this account
     * sent update their row through an UPDATE_CHAT task.
     */
    @Override
    public void onServiceSentPacket(@NonNull BaseMessage msg) {
        if (msg == null) {
            return;
        }

        if (LogicHelper.isChatMessage(msg) && isCurrentPin(msg.from.pin)) {
            databasePost(new ChatListDataTask(mActivity, ChatListDataTask.UPDATE_CHAT, mMyPin, msg));
        }
    }

    /**
     * On login the one-time init runs if still pending, the logged-in account from the auth result
     * is handed to the handler, and QA data is reloaded.
     */
    @Override
    public void onServiceCommand(int command, Object arg1, Object arg2) {
        switch (command) {
            case 1024: // NOTIFY_STATUS_LOGIN_SUCCESS
                LogUtils.log("=DDUI= 收到Core层来的广播,登录，NOTIFY_STATUS_LOGIN_SUCCESS");
                initDataIfNeeded();
                requestAttachAccountChatSessionLog(arg1);
                requestQA();
                break;
            case 1040: // 被踢
                LogUtils.log("=DDUI= 收到Core层来的广播,被踢了");
                reset();
                break;
            case 1225: // NOTIFY_STATUS_LOGOUT_SUCCESS
                LogUtils.log("=DDUI= 收到Core层来的广播,登出成功，NOTIFY_STATUS_LOGOUT_SUCCESS");
                reset();
                break;
            default:
                break;
        }
    }

    /**
     * Only clears the init flag, so the next login repeats the server fetch; the loader and timing
     * manager stay as they are.
     */
    private void reset() {
        mInitialized = false;
    }

    /**
     * All three loader ids (1, 2 and 4) are destroyed whichever one is active; destroyLoader skips
     * ids with no loader. The timing manager is stopped before its observer is removed.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        if (mBaseHelper != null) {
            mBaseHelper.destroy();
        }
        if (mViewModel != null) {
            mViewModel.unregisterBaseHelpInterface();
        }
        if (mReplyTimingManager != null && mReplyTimingObserver != null) {
            mReplyTimingManager.stop();
            mReplyTimingManager.removeReplyTimingListener(mReplyTimingObserver);
        }
        destroyLoader(1);
        destroyLoader(2);
        destroyLoader(4);
        mChatListModel.setGroupChatChangeListener(null);
    }

    /**
     * Callback from ChatListLoader.createQuery started in createCursor; cursors built for another
     * pin are ignored.
     */
    @Override
    public void onCreateLoader(String pin, Cursor cursor) {
        if (!TextUtils.equals(pin, mMyPin)) {
            return;
        }
        if (mView != null) {
            mView.onLoaderCreated(cursor);
        }
    }

    /**
     * Any open swipe menu is closed before the new cursor is handed to the view; a null or empty
     * cursor shows the blank layout.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (mView != null) {
            if (mView.isSwipeMenuOpen()) {
                mView.closeSwipeMenu();
            }
            mView.onLoadFinish(data);
            if (data == null || data.getCount() == 0) {
                mView.showBlankLayout();
            } else {
                mView.hideBlankLayout();
            }
        }

        if (data != null) {
            LogUtils.v(TAG, "onLoadFinished:" + data.getCount());
        }
    }

    /**
     * The view gets a null cursor so it drops its reference to the old one.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (mView != null) {
            mView.onLoadFinish(null);
        }
        if (loader != null) {
            LogUtils.v(TAG, "onLoaderReset : " + loader.getId());
        }
    }

    /**
     * Only single conversations are sent for starred flags; if the list has only group chats, an
     * empty request is still sent.
     */
    private void requestFilter(List<ChatListEntity> chatList) {
        if (chatList == null || chatList.size() == 0) {
            return;
        }
        ArrayList<get_customer_starred_flag.Body> filterList = new ArrayList<>();
        for (ChatListEntity pojo : chatList) {
            if (pojo.getConversationType() != ChatListPojo.CONVERSATION_SINGLE) {
                continue;
            }
            get_customer_starred_flag.Body body = new get_customer_starred_flag.Body();
            body.pin = pojo.getTargetUserPin();
            body.app = pojo.getTargetUserApp();
            filterList.add(body);
        }
        ChatRequest.getFilter(mMyPin, filterList);
        LogUtils.log("=DDUI= 初始化会话列表完成，请求标记,size:" + filterList.size());
    }

    /**
     * Sends subscriptions in batches of 25 and skips null entries without filtering on type.
     * Example: 60 entries send 25, 25 and then 10, and requestCount ends at 60.
     */
    private void requestStatusSub(String myPin, List<ChatListEntity> chatList) {
        if (chatList == null || chatList.size() == 0) {
            return;
        }
        ArrayList<status_sub.Body> subList = new ArrayList<>();
        int requestCount = 0;
        for (int i = 0; i < chatList.size(); i++) {
            ChatListEntity pojo = chatList.get(i);
            if (pojo == null) {
                continue;
            }
            status_sub.Body body = new status_sub.Body();
            body.uid = pojo.getTargetUserPin();
            body.app = pojo.getTargetUserApp();
            subList.add(body);
            // 每批最多订阅25个
            if (subList.size() >= 25) {
                UserRequest.statusSub(myPin, subList);
                requestCount += subList.size();
                subList.clear();
            }
        }
        if (!subList.isEmpty()) {
            UserRequest.statusSub(myPin, subList);
            requestCount += subList.size();
        }
        LogUtils.log("=DDUI= 初始化会话列表完成，请求用户在线状态,size:" + requestCount);
    }

    /**
     * Batches of 10 single conversations. Full batches are copied because the list is cleared
     * right after; the final batch is passed directly. Example: 23 singles send 10, 10, 3.
     */
    private void requestUserCard(List<ChatListEntity> chatList) {
        if (chatList == null || chatList.size() == 0) {
            return;
        }

        ArrayList<get_card.Body> cartList = new ArrayList<>();
        for (int i = 0; i < chatList.size(); i++) {
            ChatListEntity pojo = chatList.get(i);
            if (pojo == null || pojo.getConversationType() != ChatListPojo.CONVERSATION_SINGLE) {
                continue;
            }
            get_card.Body body = new get_card.Body();
            body.pin = pojo.getTargetUserPin();
            body.app = pojo.getTargetUserApp();
            cartList.add(body);
            // 每批最多请求10个名片
            if (cartList.size() >= 10) {
                UserRequest.getCard(mMyPin, new ArrayList<>(cartList));
                cartList.clear();
            }
        }

        if (!cartList.isEmpty()) {
            UserRequest.getCard(mMyPin, cartList);
        }
    }

    /**
     * Passes the labels straight to the roster request for this account.
     */
    private void requestNote(List<get_rosters.Body.Label> noteList) {
        UserRequest.getRosters(mMyPin, noteList);
    }

    /**
     * While initialized, each resume re-reads the local list only to refresh exclusive status, and
     * only when the exclusive switch is on.
     */
    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        super.onResume(owner);
        if (mInitialized) {
            databasePost(queryChatList(new ChatListDataTask.OnTaskFinish() {
                @Override
                public void taskFinish(Object object) {
                    if (object == null) {
                        return;
                    }
                    if (ExclusiveHelper.getInstance().exclusiveSwitch()) {
                        requestExclusiveUsers((List<ChatListEntity>) object);
                    }
                }
            }));
        }
    }

    /**
     * The finish callback gets the query result as an Object, which callers cast to
     * List<ChatListEntity> after a null check.
     */
    private ChatListDataTask queryChatList(ChatListDataTask.OnTaskFinish onTaskFinish) {
        ChatListDataTask task = new ChatListDataTask(mActivity, ChatListDataTask.QUERY_CHAT_LIST, mMyPin);
        task.setOnTaskFinish(onTaskFinish);
        return task;
    }

    /**
     * The local query runs 1000 ms after the server request. Its result feeds flag, exclusive,
     * card and timing requests in that order, and a null result skips them all.
     */
    private void requestDelay() {
        databasePostDelay(queryChatList(new ChatListDataTask.OnTaskFinish() {
            @Override
            public void taskFinish(Object object) {
                if (object == null) {
                    return;
                }
                List<ChatListEntity> chatList = (List<ChatListEntity>) object;
                requestFilter(chatList);
                if (ExclusiveHelper.getInstance().exclusiveSwitch()) {
                    requestExclusiveUsers(chatList);
                }
                requestUserCard(chatList);
                startNotResponseTiming(chatList);

            }
        }), 1000);
    }

    /**
     * The batch is loaded before start so the timer begins with every conversation known.
     */
    private void startNotResponseTiming(List<ChatListEntity> chatList) {
        if (mReplyTimingManager != null) {
            mReplyTimingManager.putBatch(chatList);
            mReplyTimingManager.start(mMyPin);
        }
    }

    /**
     * The target pin of an auth_result (null when absent) is queued to the handler, which applies
     * the dedup and online checks; other argument types are ignored.
     */
    private void requestAttachAccountChatSessionLog(Object arg1) {
        if (arg1 instanceof auth_result) {
            auth_result authResult = (auth_result) arg1;
            String pin = authResult.to != null ? authResult.to.pin : null;
            Message msg = Message.obtain();
            msg.what = InnerHandler.MSG_REQUEST_ATTACH_ACCOUNT_CHAT_LIST;
            msg.obj = pin;
            mInnerHandler.sendMessage(msg);
        }
    }

    /**
     * Validates the inputs and keeps at most 50 entries for the target app. A success posts an
     * UPDATE_EXCLUSIVE_STATUS task, and a failure is ignored.
     */
    private void requestExclusiveUsers(List<ChatListEntity> chatList) {
        if (!isExclusiveParamsValid(chatList)) {
            return;
        }
        List<ChatListEntity> validChatList = processExclusiveUsersParam(chatList);
        if (validChatList == null || validChatList.size() == 0) {
            return;
        }

        UserRequest.getExclusiveStatus(mMyPin,
                mWaiter.getMallId(),
                validChatList,
                new HttpCallBack<ExclusiveUser.ExclusiveUserList>() {
                    @Override
                    public void onSucceed(ExclusiveUser.ExclusiveUserList response) {
                        handleExclusiveResult(response);
                    }

                    @Override
                    public void onFailure(Exception exception) {

                    }
                });
    }

    /**
     * Keeps entries in list order whose app equals ConfigCenter.getTargetApp for this pin.
     * Example: with 120 entries where every other one matches, the loop stops at index 98 with 50
     * matches.
     */
    private List<ChatListEntity> processExclusiveUsersParam(List<ChatListEntity> chatList) {
        List<ChatListEntity> list = new ArrayList<>();
        for (int i = 0; i < chatList.size() && list.size() < LIMIT_EXCLUSIVE_USERS; i++) {
            ChatListEntity chatListEntity = chatList.get(i);
            if (TextUtils.equals(chatListEntity.getTargetUserApp(), ConfigCenter.getTargetApp(mMyPin))) {
                list.add(chatListEntity);
            }
        }
        return list;
    }

    private void handleExclusiveResult(@NonNull ExclusiveUser.ExclusiveUserList result) {
        databasePost(new ChatListDataTask(mActivity, ChatListDataTask.UPDATE_EXCLUSIVE_STATUS, mMyPin, result));
    }

    /**
     * Rejects an empty pin, an empty list, a missing waiter or an empty mall id, logging which one
     * failed.
     */
    private boolean isExclusiveParamsValid(List<ChatListEntity> chatList) {
        if (TextUtils.isEmpty(mMyPin)) {
            LogUtils.d(TAG, "ERROR: queryExclusiveUsers() mMyPin 为空");
            return false;
        }
        if (chatList == null || chatList.size() == 0) {
            LogUtils.d(TAG, "ERROR: queryExclusiveUsers() chatList 为空");
            return false;
        }
        if (mWaiter == null) {
            LogUtils.e(TAG, "ERROR: queryExclusiveUsers() waiter 为空");
            return false;
        }
        if (TextUtils.isEmpty(mWaiter.getMallId())) {
            LogUtils.e(TAG, "ERROR: queryExclusiveUsers() maillId 为空");
            return false;
        }
        return true;
    }

    /**
     * Builds the query asynchronously; the cursor comes back through onCreateLoader.
     */
    @Override
    public void createCursor(String myPin) {
        if (mActivity != null) {
            ChatListLoader.createQuery(mActivity, myPin, this);
        }
    }

    /**
     * System-notice rows open the notice screen. Other rows need both a target pin and an app, and
     * rows missing either are only logged.
     */
    @Override
    public void handleItemClick(ChatListPojo pojo) {
        if (mActivity == null || pojo == null) {
            return;
        }

        if (LogicHelper.isSystemNotice(pojo.getTargetUserPin()) && !TextUtils.isEmpty(mMyPin)) {
            LogUtils.log("=DDUI= 点击会话列表item ，myPin：" + mMyPin + "，target ：系统通知");
            DDUIHelper.openSystemNoticeActivity(mActivity, mMyPin);
        } else if (!TextUtils.isEmpty(pojo.getTargetUserPin()) && !TextUtils.isEmpty(pojo.getTargetUserApp())) {
            LogUtils.log("=DDUI= 点击会话列表item ，myPin：" + mMyPin + "，target ：" + pojo.getTargetUserPin());
            StaticUtil.onEvent(mActivity, "Dongdong_Main_ChatFriend", pojo.getTargetUserPin());
            toChattingActivity(pojo);
        } else {
            LogUtils.e(TAG, "=DDUI= ERROR :点击会话列表item 未处理点击事件，myPin：" + mMyPin);
        }
    }

    /**
     * A flavor that intercepts receives only pin and app. Otherwise the conversation type chooses
     * the group or single chat screen, and the app decides the workmate flag.
     */
    private void toChattingActivity(ChatListPojo pojo) {
        if (mChatListFlavor != null && mChatListFlavor.interceptOpenChatting()) {
            mChatListFlavor.openChatting(mActivity, mMyPin, pojo.getTargetUserPin(), pojo.getTargetUserApp(), null);
        } else {
            LogUtils.log("=DDUI= 点击会话列表item ，myPin：" + mMyPin + "，群聊target ：" + pojo.getTargetConversationId());
            if (LogicHelper.isGroupChat(pojo.getConversationType())) {
                UIHelper.showGroupChatActivity(mActivity, mMyPin,
                        pojo.getTargetUserPin(), pojo.getGroupChatName(), pojo.getTargetUserApp(),
                        LogicHelper.isWorkmate(pojo.getTargetUserApp()));
            } else {
                UIHelper.showChatActivity(mActivity, mMyPin,
                        pojo.getTargetUserPin(), pojo.getTargetUserApp(), pojo.getFilter(), LogicHelper.isWorkmate(pojo.getTargetUserApp()));
            }
        }
    }

    /**
     * Deletion errors are logged and swallowed, so callers such as handleGroupOut never see them.
     */
    @Override
    public void deleteChat(ChatListPojo pojo) {
        if (pojo == null) {
            return;
        }
        try {
            LogUtils.log("=DDUI= 删除会话 ，myPin：" + mMyPin + "，target ：" + pojo.getTargetConversationId());
            ChatListService.deleteSession(mActivity, mMyPin, pojo.getTargetConversationId());
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * The filter is sent to the server and written locally in the same call; the local write does
     * not wait for the server.
     */
    @Override
    public void markChat(ChatListPojo chatListPojo) {
        if (chatListPojo == null) {
            return;
        }
        Log.i(TAG, "markChat: 111");
        LogUtils.d("=DDUI= 设置标记 ，myPin：" + mMyPin + "，target ：" + chatListPojo.getTargetUserPin() + "，filter：" + chatListPojo.getFilter());
        ChatRequest.setFilter(mMyPin, chatListPojo.getTargetUserApp(),
                chatListPojo.getTargetUserPin(),
                chatListPojo.getFilter());
        databasePost(new ChatListDataTask(mActivity, ChatListDataTask.UPDATE_FILTER, mMyPin, chatListPojo));
    }

    /**
     * -1 means all sessions on id 1; any other index is set on the loader and uses id 2. The
     * current loader is destroyed first so only the new id delivers cursors.
     */
    @Override
    public void filter(int filterIndex) {
        if (mLoaderManager == null || TextUtils.isEmpty(mMyPin)) {
            ToastUtils.showToast(R.string.sql_init_fail);
            return;
        }
        Bundle args = new Bundle();
        args.putString("loader_bundle_my_pin", mMyPin);
        if (filterIndex == -1) {
            LogUtils.log("=DDUI= 筛选，全选 ，myPin：" + mMyPin);
            destroyLoader(mChatListLoaderId);
            mChatListLoaderId = getAllSessionLoaderId();
            mLoaderManager.restartLoader(mChatListLoaderId, args, mChatListLoader);
        } else {
            LogUtils.log("=DDUI= 筛选 ，myPin：" + mMyPin + "，filter：" + filterIndex);
            destroyLoader(mChatListLoaderId);
            mChatListLoader.setFilter(filterIndex);
            mChatListLoaderId = 2;
            mLoaderManager.restartLoader(mChatListLoaderId, args, mChatListLoader);
        }
    }

    /**
     * Switches to loader id 4 without changing the filter stored on the loader.
     */
    public void showUnreadSession() {
        if (mLoaderManager == null || TextUtils.isEmpty(mMyPin)) {
            ToastUtils.showToast(R.string.sql_init_fail);
            return;
        }
        Bundle args = new Bundle();
        args.putString("loader_bundle_my_pin", mMyPin);
        LogUtils.log("=DDUI= 筛选 未回复 ，myPin：" + mMyPin);
        destroyLoader(mChatListLoaderId);
        mChatListLoaderId = 4;
        mLoaderManager.restartLoader(mChatListLoaderId, args, mChatListLoader);
    }

    /**
     * Same effect as filter(-1): restarts the all-sessions loader.
     */
    public void showAll() {
        if (mLoaderManager == null || TextUtils.isEmpty(mMyPin)) {
            ToastUtils.showToast(R.string.sql_init_fail);
            return;
        }
        Bundle args = new Bundle();
        args.putString("loader_bundle_my_pin", mMyPin);
        LogUtils.log("=DDUI= 筛选 全部，myPin：" + mMyPin);
        destroyLoader(mChatListLoaderId);
        mChatListLoaderId = getAllSessionLoaderId();
        mLoaderManager.restartLoader(mChatListLoaderId, args, mChatListLoader);
    }

    @Override
    public void requestChatList() {
        ChatRequest.requestChatList(mMyPin);
    }

    /**
     * The clear task is posted to the database and the broadcast goes out right away, so listeners
     * may hear of the clear before the task has run.
     */
    @Override
    public void clearChatList() {
        databasePost(new ChatListDataTask(mActivity, ChatListDataTask.CLEAR_CHAT_LIST, mMyPin));
        BCLocaLightweight.notifyChatListCleared(mActivity, mMyPin);
    }

    @Override
    public void allRead() {
        databasePost(new ChatListDataTask(mActivity, ChatListDataTask.ALL_READ, mMyPin));
    }

    @Override
    public void setDDUICallback(DDUIContract.ViewClickListener jmUICallback) {
        this.mJmUICallback = jmUICallback;
    }

    /**
     * Closes the swipe menu first, then posts the topping update with a 200 ms delay.
     */
    @Override
    public void chatTopping(ChatListPojo chatListPojo) {
        if (mView != null) {
            mView.closeSwipeMenu();
        }
        databasePostDelay(new ChatListDataTask(mActivity, ChatListDataTask.CHAT_TOPPING, mMyPin, chatListPojo), 200);
    }

    /**
     * Forwards the click to the UI callback when one is set; the switch-account event is sent in
     * either case.
     */
    @Override
    public void handleAttachAccountItemClick(ChatListPojo pojo) {
        if (mJmUICallback != null) {
            mJmUICallback.onAttachAccountClick(pojo);
        }
        MtaService.sendSwitchAccount(mMyPin);
    }

    /**
     * The result is cast to List<TbGroupInfo>, cached in the model and followed by an adapter
     * refresh.
     */
    @Override
    public void queryGroupChtInfo() {
        ChatListDataTask task = new ChatListDataTask(mActivity, ChatListDataTask.QUERY_GROUP_INFO, mMyPin);
        task.setOnTaskFinish(new ChatListDataTask.OnTaskFinish() {
            @Override
            public void taskFinish(Object object) {
                List<TbGroupInfo> datas = (List<TbGroupInfo>) object;
                updateGroupInfo(datas);
            }
        });
        databasePost(task);
    }

    private void updateGroupInfo(List<TbGroupInfo> groupInfos) {
        mChatListModel.putGroupInfos(groupInfos);
        if (mView != null) {
            mView.adapterNotify();
        }
    }

    /**
     * Id 1 stands for the unfiltered list in initLoader, filter(-1) and showAll.
     */
    private int getAllSessionLoaderId() {
        return 1;
    }

    /**
     * getLoader returns null for ids never started or already destroyed, which makes repeated
     * destroys harmless.
     */
    private void destroyLoader(int loaderId) {
        if (mLoaderManager != null && mLoaderManager.getLoader(loaderId) != null) {
            mLoaderManager.destroyLoader(loaderId);
        }
    }

    /**
     * Tasks are posted with mMyPin as the key; null tasks are dropped.
     */
    private void databasePost(ContentDatabaseManager.OnDatabaseOperationRunnable runnable) {
        if (runnable == null) {
            return;
        }
        ContentDatabaseManager.getInstance().post(mMyPin, runnable);
    }

    private void databasePostDelay(ContentDatabaseManager.OnDatabaseOperationRunnable runnable, int delayMillis) {
        if (runnable == null) {
            return;
        }
        ContentDatabaseManager.getInstance().postDelayed(mMyPin, runnable, delayMillis);
    }

    /**
     * TextUtils.equals is null-safe, so a null pin from an intent simply fails the check.
     */
    private boolean isCurrentPin(String myPin) {
        return TextUtils.equals(myPin, mMyPin);
    }

    public ChatListModel getChatListModel() {
        return mChatListModel;
    }

    /**
     * Any group-info change redraws the list so names and settings update.
     */
    @Override
    public void onGroupInfoChange(TbGroupInfo tbGroupInfo) {
        if (mView != null) {
            mView.adapterNotify();
        }
    }

    public void setQACallback(DDUIContract.onQAListener onQAListener) {
        this.onQAListener = onQAListener;
    }

    /**
     * The listener is read when the data arrives, so setQACallback may be called after the
     * request; missing listeners or empty data are ignored.
     */
    public void requestQA() {
        if (provider == null) {
            return;
        }
        provider.getQAMessageData(new IJMContextProvider.OnGetQAMsgCallback() {
            @Override
            public void onGetQAMsg(String data) {
                if (onQAListener == null) {
                    return;
                }
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                onQAListener.modifyQAData(data);
            }
        });
    }
}
