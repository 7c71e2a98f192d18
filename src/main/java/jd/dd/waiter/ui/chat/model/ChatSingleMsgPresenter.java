/*
 * Drives a single chat conversation screen by tying a ChattingTask, the message adapter and the
 * view callback together. ChattingTask work started with a numeric id runs elsewhere, and each
 * result comes back to onTaskFinish under the same id. Three inputs update the list and the title
 * bar: TCP packets through onServiceReceivedPacket, local broadcasts through
 * onLocalLightweightNotify and service commands through onServiceCommand. Setup must go
 * constructor, then setMsgAdatper, then setViewCallback, which builds ChatHistory from the adapter
 * already set, then initChattingList. registReceiver and unregisterReceiver bracket the BaseHelper
 * listener.
 */
package jd.dd.waiter.ui.chat.model;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.database.framework.dbtable.TbProduct;
import jd.dd.database.framework.dbtable.TbUrlInfo;
import jd.dd.database.framework.dbtable.TbUrlInfoNew;
import jd.dd.entities.IepOrder;
import jd.dd.mta.params.TReceiveMsgPointParams;
import jd.dd.network.http.HttpManager;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.okhttp.HttpCallBack;
import jd.dd.network.http.protocol.TGetUrlInfo;
import jd.dd.network.http.protocol.THttpChatRequest;
import jd.dd.network.http.protocol.TOrderDetail;
import jd.dd.network.http.protocol.TProduct;
import jd.dd.network.http.upload.BitmapUploader;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.CardDataBean;
import jd.dd.network.tcp.protocol.Info;
import jd.dd.network.tcp.protocol.down.TcpDownEvent;
import jd.dd.network.tcp.protocol.down.broadcast;
import jd.dd.network.tcp.protocol.down.chat_translate_result;
import jd.dd.network.tcp.protocol.down.down_ack;
import jd.dd.network.tcp.protocol.down.down_chat_invite_evaluate;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_in;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_result;
import jd.dd.network.tcp.protocol.down.down_check_session_read;
import jd.dd.network.tcp.protocol.down.down_get_card;
import jd.dd.network.tcp.protocol.down.down_modify_roster;
import jd.dd.network.tcp.protocol.down.down_pull_result;
import jd.dd.network.tcp.protocol.down.down_server_msg;
import jd.dd.network.tcp.protocol.down.down_status_sub;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.network.tcp.protocol.down.unified_notice_message;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.utils.BaseGson;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DateUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.CoreState;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.State;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.ProductDbHelper;
import jd.dd.waiter.entities.Sticker;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.base.BaseNavBarFragment;
import jd.dd.waiter.ui.base.BaseWorkTask;
import jd.dd.waiter.ui.chat.ChattingStatusView;
import jd.dd.waiter.ui.chat.ViewCallback;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.model.history.ChatHistory;
import jd.dd.waiter.ui.chat.utils.TranslateUtils;
import jd.dd.waiter.ui.chat.widget.internation.ChattingBottomPanel;
import jd.dd.waiter.ui.controller.chatting.OrderProductMessageManager;
import jd.dd.waiter.ui.exclusive.ExclusiveHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.plugin.ChatMsgPluginImpl;
import jd.dd.waiter.ui.plugin.widget.DDPluginDashboard;
import jd.dd.waiter.ui.task.ChattingTask;
import jd.dd.waiter.ui.utils.DDVHOFactory;
import jd.dd.waiter.ui.widget.dialog.DialogClickListener;
import jd.dd.waiter.ui.widget.dialog.EditDialog;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;
import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.LocalStatus;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TimeTracker;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.UIBCLocalLightweight;
import jd.dd.waiter.v2.data.pojo.TimingPojo;
import jd.dd.waiter.v2.flavors.IChattingFlavor;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.gui.dialogs.RedPacketDialog;

/**
 * Receives packets, commands and local notifications through BaseHelpInterface and the results of
 * ChattingTask work through BaseWorkInterface; almost every method touches the shared adapter and
 * the isRefresh, mAuthorMid and mReadMaxMid fields.
 */
public class ChatSingleMsgPresenter implements BaseHelpInterface, BaseWorkTask.BaseWorkInterface {
    /**
     * Event subType that turns the typing indicator on; any other subType of a
     * user_interface_event turns it off.
     */
    private static final String KEYTYPING = "key_typing";
    private final static String TAG = ChatSingleMsgPresenter.class.getSimpleName();
    /**
     * Event body type that handleEventMessage routes to handleUserInputEvent.
     */
    private static final String USERINTERFACEEVENT = "user_interface_event";
    public ChattingTask mChattingTask =  null;

    public AbsChattingMessageAdapter mChattingMsgAdapter = null;
    public ChattingBottomPanel mChattingBottomPanel = null;
    private String mCurrentChattingUID;
    private String mCurrentChattingGID;
    private String mCurrentChattingApp;
    private String mAppPin;
    private UserEntity mCustomerInfo;
    private String mTo;
    private boolean mIsWorkmate;
    private String mMyPin;
    /**
     * The set only grows for the life of the presenter, so updateUserMessageReadStatus never puts
     * a msgid it has already seen into a later read batch.
     */
    private HashSet<String> mMessageReadStatusSet = new HashSet<>();//已读状态已经设置的消息列表，已保证每次搜索聊天信息，相同消息的已读回复不超过一次
    /**
     * Highest mid known to be read. check_session_read results assign it directly, and
     * updateReadMaxMid only raises it, when a peer message carries a larger nonzero mid. It is
     * passed into every ChatHistory roam and used by updateReadByMid and task 24.
     */
    private long mReadMaxMid = -10;
    /**
     * These two flags make sendPullMessage roam only once per entry mode: one flag for normal
     * entry, one for entry from search through an author mid.
     */
    private boolean mFirstLoadHistory = true;//第一次加载历史消息
    private boolean mFirstSearchLoadHistory = true;
    public boolean mHasBeforeMsg = false;
    /**
     * Set only when a transfer dialog is confirmed, or for groups also when it is skipped.
     * handleTransferResult later reads it to name the transfer target in the tip message.
     */
    private String mTransferWaiter;
    private BaseNavBarFragment fragment;
    /**
     * Holds messages that arrived while the view was in the background. sendReadAck fills it, and
     * sendPendingMsgRead sends it as one read batch and then clears it.
     */
    private List<TbChatMessages> mPendingMsgList = new ArrayList();
    /**插件最终产品UI代理类*/
    ViewCallback viewCallback;
    public MediaUploaderListener mediaUploaderListener = new MediaUploaderListener();
    ChattingStatusView stateViewHolder;
    DDPluginDashboard mPluginDashboard;
    private Context context;
    private ChatHistory mChatHistory;
    private ChatMsgPluginImpl chatMsgPluginImpl;
    /**
     * Anchor mid used when the chat is opened from a search result; empty means normal entry.
     * hasAuthorMsg, sendPullMessage and the clearing and scrolling rules in onTaskFinish all
     * branch on it.
     */
    public String mAuthorMid = "";
    private ChattingUserInfo chattingUserInfo;
    /**
     * Passed to the flavor when template cards are built, and cleared whenever the adapter list is
     * wiped, so that cards can be built again on reload.
     */
    private OrderProductMessageManager mOrderProductMessageFilter;

    /**
     * Decides where insertMsg puts loaded messages and which end handlePullResult uses as the
     * anchor. True inserts at index 0 and anchors on the first item; false appends at the end and
     * anchors on the last item. initChattingList and roam set it.
     */
    private boolean isRefresh = true;
    private IChattingFlavor mIChattingFlavor;
    private ChatMenuDialogManager mChatMenuDialogManager;

    public boolean hasAuthorMsg() {
        return !TextUtils.isEmpty(mAuthorMid);
    }

    BaseHelper baseHelper;

    /**
     * Copies the conversation identity out of chattingUserInfo into fields and registers itself as
     * the task's listener, so every task result reaches onTaskFinish.
     */
    public ChatSingleMsgPresenter(Context context, ChattingUserInfo chattingUserInfo, ChatMenuDialogManager manager, IChattingFlavor flavor) {
        mChattingTask = new ChattingTask(context.getApplicationContext());
        mChattingTask.setListener(this);
        mChattingTask.setChattingUserInfo(chattingUserInfo);
        mIChattingFlavor = flavor;

        this.mTo = chattingUserInfo.getmTo();
        this.context = context;
        this.mCurrentChattingUID = chattingUserInfo.getmCurrentChattingUID();
        this.mCurrentChattingGID = chattingUserInfo.getmCurrentChattingGID();
        this.mCurrentChattingApp = chattingUserInfo.getmCurrentChattingApp();
        this.mMyPin = chattingUserInfo.getmMyPin();
        this.mAppPin = chattingUserInfo.getmAppPin();
        this.chattingUserInfo = chattingUserInfo;
        mOrderProductMessageFilter = new OrderProductMessageManager();

        // mIsWorkmate still has its default false here; setIsWorkmate later updates both the field
        // and the uploader listener.
        mediaUploaderListener.setWorkmate(mIsWorkmate);
        mChatMenuDialogManager = manager;
    }

    /**
     * The BaseHelper gets this presenter as its listener; unregisterReceiver destroys it and also
     * unregisters the task.
     */
    public void registReceiver() {
        baseHelper = new BaseHelper(context, this);
    }

    public void unregisterReceiver () {
        if(baseHelper != null) {
            baseHelper.destroy();
        }
        if (mChattingTask != null) {
            mChattingTask.unregister();
        }
    }

    public void setStateViewHolder(ChattingStatusView stateViewHolder){
        this.stateViewHolder = stateViewHolder;
    }

    public ChattingTask getTask () {
        return mChattingTask;
    }

    /**
     * Normal entry reads local messages through task 1. Search entry skips that read and roams
     * from the author mid straight away.
     */
    private void loadMessage() {
        if (TextUtils.isEmpty(mAuthorMid)) {
            mChattingTask.startWorkById(1);
        } else {
            sendPullMessage();
        }
    }

    public void setMsgAdatper(AbsChattingMessageAdapter adatper) {
        this.mChattingMsgAdapter = adatper;
    }

    public void setBottomPanel(ChattingBottomPanel adatper) {
        this.mChattingBottomPanel = adatper;
    }

    /**
     * Returns null when there is no adapter or it is empty; otherwise returns the item at index 0,
     * which is the anchor for loading older history.
     */
    public TbChatMessages getFirstItem() {
        TbChatMessages topItem = null;
        if (mChattingMsgAdapter != null && !mChattingMsgAdapter.isEmpty()) {
            topItem = (TbChatMessages) mChattingMsgAdapter.getItem(0);
        }

        return topItem;
    }

    /**
     * Returns the item at index getItemCount() - 1, or null on a missing or empty adapter. It is
     * the anchor when isRefresh is false.
     */
    public TbChatMessages getLatestItem() {
        TbChatMessages topItem = null;
        if (mChattingMsgAdapter != null && !mChattingMsgAdapter.isEmpty()) {
            int count = mChattingMsgAdapter.getItemCount();
            topItem = (TbChatMessages) mChattingMsgAdapter.getItem(count - 1);
        }

        return topItem;
    }

    /**
     * Each message goes through addMsg2List with renew false, so it lands through insertMsg. Case
     * 1 treats index 0 as the newest message. With isRefresh true, a list [m3, m2, m1] inserted
     * one by one at 0 leaves the adapter as m1, m2, m3, oldest first.
     */
    private void addMsgs2List(List<TbChatMessages> msgs) {
        for (TbChatMessages msg : msgs) {
            addMsg2List(false, msg);
        }
    }

    /**
     * A non-empty mAuthorMid switches the list to append mode (isRefresh false); an empty one
     * resets to prepend mode. The adapter is attached to the list view before any loading, so
     * later task results have a view to render into.
     */
    public void initChattingList(boolean workmate, String mAuthorMid) {
        if (!TextUtils.isEmpty(mAuthorMid)) {
            this.mAuthorMid = mAuthorMid;
            isRefresh = false;
        } else {
            this.mAuthorMid = "";
            isRefresh = true;
        }
        mChattingMsgAdapter.setShowCheckBox(workmate);
        if (mPluginDashboard != null) {
            // The plugin dashboard uses the field mIsWorkmate, not the workmate argument;
            // setIsWorkmate must run first for the two to agree.
            mPluginDashboard.toggleWaiterSession(mIsWorkmate);
        }
        viewCallback.getListView().setAdapter(mChattingMsgAdapter);
        mChattingMsgAdapter.setRecyclerView(viewCallback.getListView());
        LogUtils.d("ChattingFragment", "ChattingFragment 页面渲染完毕，开始加载本地数据.loadLocalMessage()");
        // Local or roamed messages are requested first, then task 6 runs with the workmate flag.
        // Exclusive-customer data is fetched only when that switch is on.
        loadMessage();
        mChattingTask.startWorkById(6, mIsWorkmate);
        if (ExclusiveHelper.getInstance().exclusiveSwitch()) {
            ExclusiveHelper.getInstance().getExclusiveUser(mMyPin, mCurrentChattingUID, mCurrentChattingApp, viewCallback);
        }
    }

    /**
     * Linear scan by msgid over the adapter items. Loading n messages one at a time therefore
     * costs up to n squared comparisons.
     */
    private boolean isMsgExist(TbChatMessages msg) {
        boolean blExist = false;
        if (mChattingMsgAdapter != null && mChattingMsgAdapter.items() != null) {
            for (TbChatMessages item : mChattingMsgAdapter.items()) {
                if (TextUtils.equals(msg.msgid, item.msgid)) {
                    return true;
                }
            }
        }

        return blExist;
    }

    /**
     * Returns false for a draft, which goes to the input box instead, and for a msgid already
     * listed; otherwise returns true. Before adding, it may build a template card, request a link
     * preview or start a translation.
     */
    private boolean addMsg2List(boolean renew, TbChatMessages msg) {
        LogUtils.i(TAG, msg.toString());
        // 草稿消息
        if (TbChatMessages.MS_DRAFT == msg.state) {
            viewCallback.showDraft(msg);
            return false;
        }
        if (isMsgExist(msg)) {
            return false;
        }

        // The flavor may turn a template message into a card. The card is refreshed right away and
        // again after it is added in the renew path.
        TbChatMessages templateMessage = addTemplateCardMessage(msg);
        if (templateMessage != null) {
            refreshTemplateMessage(templateMessage);
        }

        // The link preview is fetched only for a message with a url and no cached mUrlInfo. Task
        // 9's result either fills the preview or falls back to getUrlInfo.
        if (!TextUtils.isEmpty(msg.url) && msg.mUrlInfo == null) {
            mChattingTask.startWorkById(9, msg.url, msg.msgid);
        }

        // Only messages not on the right side (not our own) are translated, and only when the
        // waiter's translate_switch setting is on.
        if (isTranslateSwitchOpen() && !LogicHelper.isRightMsg(msg)) {
            TranslateUtils.doChatTranslate(mMyPin, msg, AppConfig.getInst().mLang);
        }
        // Under the JSL flavor the card is still created and refreshed above, but it is dropped
        // here, so only the original message gets added.
        if (UiFlavorsManager.getInstance().isJSLFlavor()) {
            templateMessage = null;
        }
        LogUtils.d(TAG, "addMsg2List() called with: refresh = [" + renew + "], msg = [" + msg + "]");
        // Renew is the live-message path. It appends without notifying, then notifies once. The
        // card goes first; the original follows only if goods info should show and its content is
        // not the same url ignoring case. For example, content equal to its url is replaced by the
        // card alone.
        if (renew) {
            if (templateMessage != null) {
                setContentUrl(templateMessage);
                mChattingMsgAdapter.addNoNotifyUI(templateMessage);
                refreshTemplateMessage(templateMessage);
                if (CommonUtil.isShowGoodsInfo(templateMessage.pid, templateMessage.orderId)
                        && !StringUtils.isStringEqualsIgnoreCase(msg.content, msg.url)) {
                    mChattingMsgAdapter.addNoNotifyUI(msg);
                }

            } else {
                mChattingMsgAdapter.addNoNotifyUI(msg);
            }

            mChattingMsgAdapter.notifyDataSetChanged();
        } else {
            // History path. The original is inserted before the card. With isRefresh true both go
            // in at index 0, so the result reads card then message, the same order as the renew
            // path. With isRefresh false both are appended, giving message then card.
            if (templateMessage != null) {
                if (CommonUtil.isShowGoodsInfo(templateMessage.pid, templateMessage.orderId)
                        && !StringUtils.isStringEqualsIgnoreCase(msg.content, msg.url)) {
                    insertMsg(msg);
                }
                setContentUrl(templateMessage);
                insertMsg(templateMessage);
                refreshTemplateMessage(templateMessage);

            } else {
                insertMsg(msg);
            }
        }

        return true;
    }

    /**
     * Index 0 when loading older history (isRefresh); otherwise the current count, which appends
     * after the last item.
     */
    private void insertMsg(TbChatMessages templateMessage) {
        if(isRefresh) {
            mChattingMsgAdapter.insertNoNotifyUI(0, templateMessage);
        } else {
                mChattingMsgAdapter.insertNoNotifyUI(mChattingMsgAdapter.getItemCount(), templateMessage);
        }
    }

    /**
     * Returns false when the waiter or its settings are missing; otherwise returns the setting's
     * translate_switch.
     */
    private boolean isTranslateSwitchOpen() {
        boolean enabled = false;

        Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
        if (waiter == null) {
            return false;
        }

        TbMySetting setting = waiter.getMySetting();
        if (setting == null) {
            return false;
        }

        if (setting.translate_switch) {
            enabled = true;
        }

        return enabled;
    }

    /**
     * The flavor, when one is set, refreshes the card's data using the task.
     */
    private void refreshTemplateMessage(TbChatMessages templateMessage) {
        if (templateMessage == null) {
            return;
        }

        if (mIChattingFlavor != null) {
            mIChattingFlavor.refreshTemplateMessage(templateMessage, mChattingTask);
        }
    }

    /**
     * 用消息或商品的url设置content，缺少协议时补上"http:"
     * @param message
     */
    public static void setContentUrl(TbChatMessages message) {
        // The message url wins over the product url. A value not starting with "http" (which also
        // covers "https") is prefixed with "http:" and written back, so a second call changes
        // nothing. For example, url "x/y" becomes content and url "http:x/y".
        if (null == message) {
            return;
        }
        if (!TextUtils.isEmpty(message.url)) {
            if (message.url.startsWith("http")) {
                message.content = message.url;
            } else {
                message.content = "http:" + message.url;
                message.url = message.content;
            }
        } else if (message.product != null && !TextUtils.isEmpty(message.product.url)) {
            if (message.product.url.startsWith("http")) {
                message.content = message.product.url;
            } else {
                message.content = "http:" + message.product.url;
                message.product.url = message.content;
            }

        }

    }

    /**
     * Dispatches on the "key" extra. Every branch runs inside one catch that logs and swallows any
     * exception, including the one from a missing key when key.equals is called on null.
     */
    @Override
    public void onLocalLightweightNotify(Intent response) {

        if (response == null) return;
        try {
            String key = response.getStringExtra("key");
            if (key.equals("iep_erp_get")) {
                // A "key.result" of 1 counts as success; a missing extra defaults to 0 and does
                // nothing.
                if (1 == response.getIntExtra("key.result", 0)) {

                    Message message = Message.obtain();
                    message.what = 4001;
                    viewCallback.processUiMsg(message, 0);

                    String id = response.getStringExtra("key.id");
                    // The adapter is refreshed only when the request came from the adapter
                    // identified as "ChattingMessageAdapter2"; UI message 4001 is posted in every
                    // successful case.
                    if (id != null && id.equals("ChattingMessageAdapter2")) {
                        mChattingMsgAdapter.notifyDataSetChanged();
                    }
                }
            } else if (key.equals("chat_message_cleared")) {

                if (response != null) {
                    String value = response.getStringExtra("value");
                    // The list is wiped only when the cleared conversation id equals the current
                    // one, ignoring case.
                    if (mCurrentChattingUID != null && value != null) {
                        if (value.equalsIgnoreCase(mCurrentChattingUID)) {
                            mChattingMsgAdapter.removeAll();
                        }
                    }
                }
            } else if (key.equals("image_upload_complete")) {
                String imgUrl = response.getStringExtra("value");
                // Task 18's result makes case 18 update the image state using the message url.
                mChattingTask.startWorkById(18, imgUrl);
            } else if (key.equals("image_upload_err")) {
                String msgid = response.getStringExtra("value");
                String errCode = response.getStringExtra("value2");
                // The error code is shown to the user, then task 16 runs; its result updates the
                // image state using the message content.
                fragment.showMsg(errCode);
                mChattingTask.startWorkById(16, msgid, null);
            }else if (key.equals("image_upload_create")) {
            }else if (key.equals("video_upload_error")) {
                String msgid = response.getStringExtra("value");
                mChattingTask.startWorkById(16, msgid, null);
            }
            else if (key.equals("video_upload_complete")) {
                String url = response.getStringExtra("value");
                String msgId = response.getStringExtra("value2");
                // The video url and its message id go to task 19, whose result updates the video
                // state and refreshes the list.
                mChattingTask.startWorkById(19, url, msgId);
            } else if (key.equals("iep_message_hidden")) {
                fragment.dismissRequestDialog();
                if (1 == response.getIntExtra("key.result", 0)) {
                    // Uses the msgids the adapter has marked for deletion. They are removed from
                    // the database first, and from the adapter only if that delete succeeds, one
                    // by one by the index found for each. The list then scrolls to the last
                    // remaining item.
                    ArrayList<String> msgids = mChattingMsgAdapter.getDeleteMsgids();
                    if (ChatDbHelper.deleteChatMessages(mMyPin, msgids)) {
                        fragment.showMyMsg(true, StringUtils.string(R.string.operation_success));

                        for (String msgid : msgids) {
                            int index = mChattingMsgAdapter.findMsgIndex(msgid);
                            mChattingMsgAdapter.remove(index);
                        }
                        viewCallback.getListView().scrollToPosition(mChattingMsgAdapter.getItemCount() - 1);
                        mChattingMsgAdapter.notifyDataSetChanged();
                    } else {
                        fragment.showMyMsg(false, "操作失败");
                    }
                } else {
                    fragment.showMyMsg(false, "操作失败");
                }

            } else if (key.equals("unlockGesture")) {
                String waiter = response.getStringExtra("value");
                BaseMessage msg = (BaseMessage) response.getSerializableExtra("value2");
                if (!TextUtils.isEmpty(waiter) && msg != null) {
                    if (waiter.equalsIgnoreCase(mCurrentChattingUID)) {
                        if (!mIsWorkmate && TextUtils.isEmpty(chattingUserInfo.getmCurrentChattingUID())) {
                            mChattingMsgAdapter.addChatMsg(msg);
                            mChattingMsgAdapter.notifyDataSetChanged();
                            viewCallback.scrollToBottomByMessager();
                        }
                    }
                }
            } else if ("transfer_waiter".equals(key)) {
                // Opens the transfer-reason dialog for the chosen waiter pin.
                Transfer(response.getStringExtra("value"));

            } else if ("transfer_group".equals(key)) {
                // A missing group id defaults to -1, and TransferGroup returns on -1 without
                // showing a dialog.
                TransferGroup(response.getLongExtra("value", -1), response.getStringExtra("value2"), response.getStringExtra("value3"));
            } else if (key.equals("download_finished")) {
                response.getStringExtra("value");
                String msgid = response.getStringExtra("value2");
                System.out.println("createNinePatchPathImage.make.ChattingFragment.msgid=" + msgid);
                if (!TextUtils.isEmpty(msgid)) {
                    if (mChattingMsgAdapter != null && !mChattingMsgAdapter.isEmpty()) {
                        TbChatMessages msg = mChattingMsgAdapter.findMsgbyMsgId(msgid);
                        if (msg != null) {
                            System.out.println("createNinePatchPathImage.make.ChattingFragment.computerImageViewSize");
                        }
                    }
                }
                // The adapter is refreshed after any finished download, whether or not the msgid
                // matched a listed message.
                if (mChattingMsgAdapter != null) {
                    mChattingMsgAdapter.notifyDataSetChanged();
                }
            } else if (key.equals("h5callback")) {
                String param = response.getStringExtra("param");

                // Messages the model reports invalid are dropped. Link payloads go out as a url
                // batch (task 10), images go through sendImageAsUrl with an empty msgId, and
                // anything else is text.
                DDChatH5CallBackModel msg = DDChatH5CallBackModel.modelFromJson(param);
                if (msg.checkInvalidate()) return;
                if (msg.isLinkUrl()) {
                    sendTxtMessage(msg.getUrls());
                } else if (msg.isImg()) {
                    sendImageAsUrl(msg.content, "");
                } else {
                    String text = msg.content;
                    // With sendFlg false the text goes to UI message 4004 rather than being sent.
                    // With sendFlg true it is sent as an H5 text.
                    if (!msg.sendFlg) {
                        Message message = Message.obtain();
                        message.what = 4004;
                        message.obj = text;
                        viewCallback.processUiMsg(message, 0);

                    } else {
                        AppConfig.ChattingUser chattingUser = AppConfig.getInst().getChattingUser();
                        if (chattingUser != null) {
                            // If the app-wide current chatting user has a different pin, the text
                            // is not sent. This keeps a callback meant for another conversation
                            // out of this one.
                            if (!LogicUtils.comparePins(mCurrentChattingUID, chattingUser.chattingPin)) {
                                LogUtils.e(" message send ignored, " + mCurrentChattingUID, " howere this message is ready to send to " + chattingUser.chattingPin);
                                return;
                            }
                        }
                        sendTxtMessage(text, true);
                    }
                }
            }else if (key.equals("left_revoke_message")) {
                String msgid = response.getStringExtra("value");
                mChattingMsgAdapter.updateRevokeMessage(msgid);
            } else if ("removeRoster".equals(key)) {
                // After a roster removal, a get_card request refreshes the customer. The reply
                // reaches onServiceReceivedPacket as get_card, starts task 22, and case 22 updates
                // the shown name and mark.
                fragment.showMyMsg(true, fragment.getString(R.string.dd_remove_success));
                getCurrentUserInfo();
            }
            else if ("event_modify_roster".equals(key)) {
                down_modify_roster.Body body = (down_modify_roster.Body) response.getSerializableExtra("value");
                handleModifyNote(body);
            } else if (key.equals("event_chat_translate_result")) {
                chat_translate_result.Body body = (chat_translate_result.Body) response.getSerializableExtra("value");
                mChattingMsgAdapter.updateChatTranslateResult(body);
            } else if (key.equals("jd_rtc_conference_finish_event")) {
                // The text attached to a finished RTC conference is sent as a normal, non-H5 text
                // message.
                String attachMsg = response.getStringExtra("txt");
                sendTxtMessage(attachMsg, false);
            } else if (key.equals("jd_rtc_conference_refresh_av_plugin")) {
                Message msg = Message.obtain();
                msg.what = 4003;
                viewCallback.processUiMsg(msg, 0);
            } else if (key.equals("event_right_msg_read")) {
                msg_read_ack message = (msg_read_ack) response.getSerializableExtra("value");
                processMsgReadAck(message);
            } else if(key.equals("event_emoji_data_update")) {
                if(mChattingBottomPanel != null) {
                    mChattingBottomPanel.notifyEmojiUpdate();
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * Only a note change for this conversation's app pin, built from the body's pin and app,
     * renames the title.
     */
    private void handleModifyNote(down_modify_roster.Body body) {
        String newNote = body.note;
        String appPin = CommonUtil.formatAppPin(body.pin, body.app);
        if (WaiterManager.getInstance().comparePins(appPin, mAppPin)) {
            viewCallback.setShowName(newNote);
        }
    }

    /**
     * Marks the acked message read by id, then marks everything up to max(body.mid, mReadMaxMid).
     * For example, body.mid 120 with mReadMaxMid 150 uses 150. The result is not stored back into
     * mReadMaxMid.
     */
    private void processMsgReadAck(BaseMessage message) {
        if (message instanceof msg_read_ack) {
            msg_read_ack.BodyRead body = (msg_read_ack.BodyRead) ((msg_read_ack) message).body;
            if (body != null) {
                if (!TextUtils.isEmpty(body.id)) {
                    mChattingMsgAdapter.updateReadStatus(body.id, 1);
                    mChattingMsgAdapter.updateReadByMid(Math.max(body.mid, mReadMaxMid), mMyPin);
                    mChattingMsgAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void getCurrentUserInfo() {
        // Requests a card for the current customer only; the reply comes back as a get_card
        // packet.
        ArrayList<get_card.Body> list = new ArrayList<>();
        get_card.Body body = new get_card.Body();
        body.app = mCurrentChattingApp;
        body.pin = mCurrentChattingUID;
        list.add(body);
        ServiceManager.getInstance().sendGetCard(mMyPin, list);
        LogUtils.e("TK", "-------------getCard---ChattingFragment---getCustumerInfo");
    }

    /**
     * Only confirming the dialog sends the transfer, with the typed reason; cancelling does
     * nothing. TransferGroup differs because it also transfers on cancel.
     */
    private void Transfer(String waiter) {
        EditDialog dialog = new EditDialog(fragment.getActivity());
        dialog.setOnClickListener(new DialogClickListener() {

            public void onCommitClick(String message) {
                // Stored before sending, so that the result handler can name the target waiter.
                mTransferWaiter = waiter;
                ServiceManager.getInstance().sendTransferUser(WaiterManager.getInstance().getAidByPin(mMyPin), mMyPin,
                        waiter, mCurrentChattingApp, mCurrentChattingUID, waiter, message);
                LogUtils.d(TAG, "MyPin：" + WaiterManager.getInstance().getAidByPin(mMyPin) + "，mMypin："+mMyPin + "，waiter："+waiter + "，mCurrentChattingApp："+mCurrentChattingApp + "，mCurrentChattingUID：" + mCurrentChattingUID + "，waiter：" + waiter + "，message："+message);
            }

            public void onCancleClick() {

            }
        });
        dialog.setCancelButtonText(StringUtils.string(R.string.dd_transfer_skip));
        dialog.setEditHint(StringUtils.string(R.string.dd_input_transfer_reason));
        dialog.setTitleText(StringUtils.string(R.string.dd_title_transfer_reason));
        // The reason is limited to 200 characters; TransferGroup uses the same limit.
        dialog.setEditMaxCount(200);
        dialog.show();
    }

    private void TransferGroup(final long group, final String groupName, final String vender) {
        // -1 is the default read from the intent when no group id was given.
        if (-1 == group) return;
        final String groupid = String.valueOf(group);
        EditDialog dialog = new EditDialog(fragment.getActivity());
        dialog.setOnClickListener(new DialogClickListener() {

            // Both buttons send the group transfer: commit with the typed reason, cancel with a
            // null reason. The group id is passed in two argument positions.
            public void onCommitClick(String message) {
                mTransferWaiter = groupName;
                String aid = WaiterManager.getInstance().getAidByPin(mMyPin);
                String clientapp = ConfigCenter.getClientApp(mMyPin);
                ServiceManager.getInstance().sendTransferGroup(aid, mMyPin,
                        groupid, mCurrentChattingUID,
                        clientapp, mCurrentChattingApp,
                        groupid, vender, message, null);
            }

            public void onCancleClick() {
                mTransferWaiter = groupName;
                String aid = WaiterManager.getInstance().getAidByPin(mMyPin);
                String clientapp = ConfigCenter.getClientApp(mMyPin);
                ServiceManager.getInstance().sendTransferGroup(aid, mMyPin,
                        groupid, mCurrentChattingUID,
                        clientapp, mCurrentChattingApp,
                        groupid, vender, null, null);
            }
        });
        dialog.setCancelButtonText(StringUtils.string(R.string.dd_transfer_skip));
        dialog.setEditHint(fragment.getString(R.string.dd_input_transfer_reason));
        dialog.setTitleText(fragment.getString(R.string.option_switch_messages));
        dialog.setEditMaxCount(200);
        dialog.show();
    }

    /**
     * Dispatches on msg.type. Several branches cast msg to the packet class that matches the type
     * string, so a type and class that disagree would throw here, and this method has no catch of
     * its own.
     */
    @Override
    public void onServiceReceivedPacket(BaseMessage msg) {

        if (TextUtils.equals("chat_message", msg.type) || TextUtils.equals("staff_message", msg.type)) {
            // Only chat or staff messages from the current peer, compared without case, go to task
            // 4. Its result reaches taskProcessMsg through case 4.
            if (msg.from.pin.equalsIgnoreCase(mCurrentChattingUID)) {
                mChattingTask.startWorkById(4, msg);

            }
        } else if (TextUtils.equals("ack", msg.type)) {
            if (mChattingMsgAdapter == null)
                return;
            down_ack down = (down_ack) msg;
            if (down.body != null) {
                down_ack.Body body = down.body;
                // The ack for our chat or staff message, or a "chat_message_repeat" result,
                // records the server mid and sets send state 3; the failure branch below sets 4.
                // The acked item is then reported to the floating-window reply timer.
                if ("chat_message".equals(body.type) || TextUtils.equals("staff_message", body.type)
                        || (TextUtils.equals("chat_message_result", body.type) && TextUtils.equals("chat_message_repeat", body.code))) {
                    mChattingMsgAdapter.updateMid(msg.id, body.mid);
                    mChattingMsgAdapter.updateItemSendState(msg.id, 3);
                    TbChatMessages item = getItemById(msg.id);
                    sendNotifyReplyTiming(item);
                } else if ("revoke_message".equals(body.type)) {
                    // A revoke ack is handed to the menu dialog manager along with the adapter, so
                    // it can update the revoked item.
                    mChatMenuDialogManager.revokeSuccess(body.uuid, context, mChattingMsgAdapter);
                }
            }
        } else if (msg.type.equals("failure")) {
            failure f = (failure) msg;
            if (f.body == null) {
                return;
            }
            String failure_msg = f.body.msg;
            // A failure with no message text is ignored entirely, including the send-state change.
            if (TextUtils.isEmpty(failure_msg)) {
                return;
            }
            if ("chat_message".equals(f.body.type)) {
                ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, failure_msg);
                mChattingMsgAdapter.updateItemSendState(msg.id, 4);
            } else if ("chat_transfer_result".equals(f.body.type) ||
                    "chat_transfer_group".equals(f.body.type)) {
                ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, failure_msg);
            } else if ("revoke_message".equals(f.body.type)) {
                mChatMenuDialogManager.revokeFailure();
            } else if ("set_roster".equals(f.body.type)) {
                ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, failure_msg);
            } else if ("remove_roster".equals(f.body.type)) {
                ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, failure_msg);
            }
        } else if (msg.type.equals("server_msg")) {
            down_server_msg m = (down_server_msg) msg;
            if (m.body instanceof down_server_msg.Body) {
                down_server_msg.Body bm = m.body;
                fragment.showMsg(bm.msg);
            }
        } else if(msg.type.equals("chat_invite_evaluate")){
            down_chat_invite_evaluate um = (down_chat_invite_evaluate) msg;

            if(um.body instanceof down_chat_invite_evaluate.Body){
                // Removes any pending UI message 1001 before the invite is shown, then builds a
                // local invite-evaluate message and appends it.
                viewCallback.removeUiMsg(1001);
                down_chat_invite_evaluate.Body bltm = um.body;
                String message = bltm.msg;
                // The plugin's review text replaces the server text only when the code is "1" and
                // the plugin has non-empty text.
                if (!TextUtils.isEmpty(chatMsgPluginImpl.getmReviewMessage())
                        && "1".equals(bltm.code)) {
                    message = chatMsgPluginImpl.getmReviewMessage();
                }

                // delete key word #E-yaoping
                if (!TextUtils.isEmpty(message)) {
                    message = message.replace("#E-yaoping", "");
                }

                BaseMessage msgInvitEvaluate = ChatMessageSendUtils.createChatInviteEvaluate(mMyPin, message, mCurrentChattingUID, mCurrentChattingGID,
                        mCurrentChattingApp, 1);
                mChattingMsgAdapter.addChatMsg(msgInvitEvaluate);
                mChattingMsgAdapter.notifyDataSetChanged();
                viewCallback.scrollToBottomByMessager();
            }

        } else if ("broadcast".equals(msg.type)) {
            broadcast b = (broadcast) msg;
            broadcast.Body body = b.body;
            // For a workmate the broadcast status goes straight to the title. For a customer the
            // status view is refreshed only if the waiter's cache knows that pin.
            if (body.pin.equalsIgnoreCase(mCurrentChattingUID)) {
                if (mIsWorkmate) {
                    stateViewHolder.setTitleState(body.waiterStatus);
                } else {
                    Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
                    if (waiter != null && waiter.getCacheUser(body.pin) != null) {
                        stateViewHolder.setCustomerStatus(mAppPin, chattingUserInfo);
                    }
                }
            }
        } else if (msg.type.equals("status_sub")) {
            if (msg instanceof down_status_sub) {
                down_status_sub status_sub = (down_status_sub) msg;
                if (status_sub.body != null) {
                    if (TextUtils.isEmpty(mCurrentChattingUID)) {
                        return;
                    }
                    // Skips status entries from this client's own app id, so only the customer's
                    // status on another app refreshes the title.
                    for (down_status_sub.status_sub_item item : status_sub.body) {
                        if (!TextUtils.isEmpty(item.uid)
                                && mCurrentChattingUID.equalsIgnoreCase(item.uid)
                                && !ConfigCenter.getClientApp(mMyPin).equals(item.app)) {
                            stateViewHolder.setCustomerStatus(mAppPin, chattingUserInfo);
                        }
                    }
                }
            }
        } else if ("chat_transfer_result".equals(msg.type)) {
            if (mChattingMsgAdapter == null)
                return;
            handleTransferResult(msg);
        } else if ("chat_transfer_in".equals(msg.type)) {
            if (msg instanceof down_chat_transfer_in) {
                if (mChattingMsgAdapter == null)
                    return;
                down_chat_transfer_in chatTransferIn = (down_chat_transfer_in) msg;

                if (chatTransferIn.body != null) {
                    // Acts only when customer, app and recipient all match this session, ignoring
                    // case. A local transfer-in message is built, appended, scrolled to and marked
                    // read at once.
                    if (mCurrentChattingUID.equalsIgnoreCase(chatTransferIn.body.customer) &&
                            mCurrentChattingApp.equalsIgnoreCase(chatTransferIn.body.appId) &&
                            mMyPin.equalsIgnoreCase(chatTransferIn.to.pin)) {
                        TbChatMessages createMsg = new TbChatMessages();
                        LogUtils.d(TAG, "customer：" + chatTransferIn.body.customer + "，reason：" + chatTransferIn.body.reason + "，waiter：" + chatTransferIn.body.waiter);
                        createMsg.fillMsgByTransferIn(mMyPin, fragment.getActivity(), chatTransferIn);
                        mChattingMsgAdapter.addChatMsg(createMsg);
                        mChattingMsgAdapter.notifyDataSetChanged();
                        viewCallback.scrollToBottomByMessager();
                        readTransferIn(createMsg);
                    }
                }
            }
        } else if ("get_card".equals(msg.type)) {
            down_get_card get_card = (down_get_card) msg;
            if (get_card.body != null && !get_card.body.isEmpty()) {
                for (Info info : get_card.body) {
                    if (!TextUtils.isEmpty(info.pin)
                            && info.pin.equalsIgnoreCase(mCurrentChattingUID)) {
                        // A card for the current customer starts task 22 to reload the UserEntity;
                        // case 22 applies it.
                        mChattingTask.startWorkById(22, mAppPin, mCurrentChattingUID, mCurrentChattingApp);
                    }
                }
            }
        } else if ("event_message".equals(msg.type)) {
            LogUtils.d(TAG, " onServiceReceivedPacket(),MESSAGE_DOWN_EVENT >>><<<EVENT_MESSAGE");
            handleEventMessage(msg);
        } else if ("check_session_read_result".equals(msg.type)) {
            if (msg instanceof down_check_session_read) {
                down_check_session_read check_session_read = (down_check_session_read) msg;
                if (check_session_read.body != null) {
                    // The server value replaces mReadMaxMid outright, even if it is lower, and is
                    // then pushed to the adapter and task 24.
                    mReadMaxMid = check_session_read.body.mid;
                    updateReadByMid();
                }
            }
        } else if ("pull_result".equals(msg.type)) {
            LogUtils.d(TAG, "收到漫游结果  packet = [" + msg + "]");
            // The loading indicator is reset before the result is checked, so it clears even for a
            // packet of another class.
            viewCallback.resetLoadingData();
            if (msg instanceof down_pull_result) {
                handlePullResult((down_pull_result) msg);
            }
        } else if (TextUtils.equals("unified_notice_message", msg.type)){
            handleOrderNoticeMsg(msg);
        }
    }


    private void handleOrderNoticeMsg(BaseMessage msg) {
        // Only the CN flavor handles order notices; any exception while reading the body is
        // printed and ignored.
        if (!UiFlavorsManager.getInstance().isCNFlavor()) return;
        try {
            unified_notice_message unifiedMessage = (unified_notice_message) msg;
            unified_notice_message.Body body = unifiedMessage.body;
            if (TextUtils.equals("order_state_inform", body.title)) {
                if (body.extend == null) {
                    return;
                }
                // The notice pin is lowercased and then compared exactly with mCurrentChattingUID.
                String pin = body.extend.pin.toLowerCase();
                String status = body.extend.status;
                if (TextUtils.equals(pin, mCurrentChattingUID)) {
                    if (stateViewHolder != null) {
                        stateViewHolder.setOrderPaymentStatus(status);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void handlePullResult(down_pull_result result) {
        if (result.body == null) {
            return;
        }
        // A startMid of "-1" drops the whole list (and the cards it showed, so the reload makes
        // them again) and reloads through task 1 with no anchor, so onTaskFinish treats it like a
        // first load and scrolls.
        if ("-1".equals(result.body.startMid)) {
            if (mChattingMsgAdapter != null) {
                mChattingMsgAdapter.removeAll();
            }
            if(null != mOrderProductMessageFilter){
                mOrderProductMessageFilter.clear();
            }
            mChattingTask.startWorkById(1);
            return;
        }

        // The anchor is the first item when loading older messages, or the last when appending. It
        // goes into the params under the matching key, and case 1 reads it back to decide clearing
        // and scrolling.
        TbChatMessages topItem = null;
        if (mChattingMsgAdapter != null) {
            if (isRefresh) {
                topItem = getFirstItem();
            } else {
                topItem = getLatestItem(); // 第一步，找到顶部的Item.
            }
        }

        Map<String, Object> params = new HashMap<>();
        if(topItem instanceof TbChatMessages) {
            if (isRefresh) {
                params.put("load_params_top_item", topItem);// 第二步，将顶部ITEM丢给数据库，漫游之后取出AFTER该顶部ITEM的记录
            } else {
                params.put("load_params_bottom_item", topItem);// 第二步，将顶部ITEM丢给数据库，漫游之后取出AFTER该顶部ITEM的记录
            }
        }
        // The author mid is always included; it is empty on normal entry.
        params.put("load_params_author_mid", mAuthorMid);
        mChattingTask.startWorkById(1, params);
    }

    private TbChatMessages getItemById(String id) {
        // Linear search by msgid; returns null when the adapter is missing or empty or the id is
        // not listed.
        if (mChattingMsgAdapter != null && !CollectionUtils.isListEmpty(mChattingMsgAdapter.items())) {
            List<TbChatMessages> messages = mChattingMsgAdapter.items();
            for (TbChatMessages msg : messages) {
                if (TextUtils.equals(id, msg.msgid)) {
                    return msg;
                }
            }
        }
        return null;
    }

    //通知悬浮窗消息回复成功
    private void sendNotifyReplyTiming(TbChatMessages msg) {
        // A null item, meaning the acked message is not in the list, sends nothing. The customer
        // is identified by the app pin built from uid and app.
        if (msg == null) {
            return;
        }
        String appPin = CommonUtil.formatAppPin(mCurrentChattingUID, mCurrentChattingApp);
        TimingPojo data = new TimingPojo(msg);
        UIBCLocalLightweight.notifyChattingReplyTiming(context, mMyPin, appPin, data);
    }

    private void handleTransferResult(final BaseMessage msg) {
        down_chat_transfer_result chatTransferResult = (down_chat_transfer_result) msg;
        if (chatTransferResult.body == null) return;
        // Code "1" means success. The tip names the waiter by cached nickname when there is one,
        // falling back to the stored target, and names the customer by note, falling back to the
        // uid. Any other code shows the server message.
        if ("1".equals(chatTransferResult.body.code)) {
            String waiterName = mTransferWaiter;
            Waiter me = WaiterManager.getInstance().getWaiter(mMyPin);
            if (me != null && me.getCacheUser(waiterName) != null) {
                waiterName = me.getCacheUser(waiterName).getNickname();
            }
            waiterName = TextUtils.isEmpty(waiterName) ? mTransferWaiter : waiterName;
            String customerUid = mCurrentChattingUID;
            String customerRemark = mCustomerInfo != null && !TextUtils.isEmpty(mCustomerInfo.getNote())
                    ? mCustomerInfo.getNote()
                    : customerUid;
            String text = StringUtils.string(R.string.chat_transfer_result);
            // The format resource takes two arguments in order: the customer remark, then the
            // waiter name.
            String tip = String.format(text, customerRemark, waiterName);
            BaseMessage tipMsg = ChatMessageSendUtils.createTextMessage(mMyPin, tip, mCurrentChattingUID, mCurrentChattingGID,
                    mCurrentChattingApp, 1, true);
            mChattingMsgAdapter.addChatMsg(tipMsg);
            viewCallback.scrollToBottomByMessager();
        } else {
            fragment.showMsg(chatTransferResult.body.msg);
        }
    }

    /**
     * 读取到一条转入信息后，需要将转入信息标记为已读状态
     */
    private void readTransferIn(TbChatMessages msg) {
        // Wraps the single message so it goes through the same dedup set and task 2 batch as
        // loaded history.
        List<TbChatMessages> msgList = new ArrayList<>();
        msgList.add(msg);
        updateUserMessageReadStatus(msgList);
    }

    private void handleEventMessage(BaseMessage msg) {
        // Non-event packets and empty bodies are ignored. An event type that matches no branch
        // hides the typing indicator.
        if (!(msg instanceof TcpDownEvent)) {
            return;
        }
        TcpDownEvent event = (TcpDownEvent) msg;
        if (event.body == null) {
            return;
        }
        // 用户输入中通知
        if (USERINTERFACEEVENT.equals(event.body.type)) {
            handleUserInputEvent(msg, event.body);
        } else if ("sys_data".equals(event.body.type)) {//专属客消息
            if (ExclusiveHelper.getInstance().exclusiveSwitch()) {
                handleExclusiveStatus(event.body);
            }
        } else if ("redPack_grab".equals(event.body.type)) {
            handleGrabRedPacket(event.body);
        }
        else {
            // 隐藏正在输入的状态
            hideWritting();
        }
    }

    private void handleGrabRedPacket(TcpDownEvent.Body body) {
        // The loading dialog is dismissed before any check, so it closes even when the body is
        // null.
        viewCallback.dismissLoading();

        if (body == null) {
            return;
        }
        RedPacketDialog.RedPacketPojo redPacketPojo = null;
        // Codes "0", "2" and "3" each build dialog data from a different part of resultData. Any
        // other code only shows resultMsg and leaves the packet message unchanged.
        if (TextUtils.equals(body.resultCode, "0")) { //红包领取成功
            redPacketPojo = RedPacketDialog.RedPacketPojo.convertSucceed(body.resultData.redPackData);
        }
        else if (TextUtils.equals(body.resultCode, "2")) { //已经领取红包
            redPacketPojo = RedPacketDialog.RedPacketPojo.convertReceived(body.resultData);

        }
        else if (TextUtils.equals(body.resultCode, "3")) { //红包领取过期
            redPacketPojo = RedPacketDialog.RedPacketPojo.convertExpired(body.resultData);

        }
        else {//其他红包领取失败，只提示
            ToastUtils.showToast(body.resultMsg);
            return;
        }
        if (redPacketPojo != null) {
            viewCallback.showRedPacketDialog(redPacketPojo);
            updateRedPacketMsg(body);

        } else {
            LogUtils.e(TAG, "ERROR: 红包数据为空或者处理失败，不显示红包dialog");
        }
    }
    /**更新红包消息*/
    private void updateRedPacketMsg(TcpDownEvent.Body body) {
        // The payload is cast to String and used as the envelope key. Code "3" sets state 2 and
        // the other codes that reach here ("0", "2") set 1. The adapter and the stored message
        // (task 25) both get the new state.
        if (body.data == null || body.data.payload == null) {
            return;
        }
        String envelope = (String) body.data.payload;
        int state = 1;
        if (TextUtils.equals(body.resultCode, "3")) {
            state = 2;
        }
        mChattingMsgAdapter.updateRedPacketMsg(envelope, state);
        mChattingTask.startWorkById(25, envelope, state);

    }
    /**处理输入状态弹窗*/
    private void handleUserInputEvent(BaseMessage msg, TcpDownEvent.Body body) {
        // Ignores typing events from anyone other than the current peer, compared without case.
        if (msg.from == null || msg.from.pin == null || !msg.from.pin.equalsIgnoreCase(mCurrentChattingUID)) {
            return;
        }
        if (KEYTYPING.equals(body.subType)) {
            //显示输入中
            stateViewHolder.showWrittingTitle();
            // Posts UI message 4006 with a 1000 ms delay after showing the typing title.
            Message message = Message.obtain();
            message.what = 4006;
            viewCallback.processUiMsg(message, 1000);
        } else {
            stateViewHolder.hideWrittingTitle();
        }

    }

    /**处理专属客ui显示*/
    private void handleExclusiveStatus(TcpDownEvent.Body body) {
        // Applies only a "c_role_chg_cfm" event for this waiter and this customer's app pin. It
        // needs the customer info already loaded by case 22, and is skipped otherwise.
        if (!"c_role_chg_cfm".equals(body.subType)) {
            return;
        }
        if (body.data == null || body.data.uid == null) {
            return;
        }
        if (!WaiterManager.getInstance().comparePins(mMyPin, body.data.waiterpin)) {
            return;
        }
        String customer = CommonUtil.formatAppPin(body.data.uid.pin, body.data.uid.app);
        if (TextUtils.isEmpty(customer) || !TextUtils.equals(customer, mAppPin)) {
            return;
        }
        if (mCustomerInfo == null) {
            return;
        }
        mCustomerInfo.setExclusive(body.data.status);
        int exclusive = LogicHelper.getUserMarkDrawableResId(mCustomerInfo.getPlus(), mCustomerInfo.getExclusive());
        viewCallback.setUserMark(exclusive);
    }

    private void hideWritting() {
        if(stateViewHolder.isShowWritting()) {
            stateViewHolder.hideWrittingTitle();
        }
    }

    private void updateReadByMid() {
        // A value of 0 is skipped. Otherwise the adapter's marker and read flags are updated, the
        // list is refreshed and task 24 runs with the app pin.
        if (mReadMaxMid != 0) {
            LogUtils.d(TAG, "MESSAGE_DOWN_CHECK_SESSION_READ 最大mid ："+mReadMaxMid );
            mChattingMsgAdapter.updateReadMaxMid(mReadMaxMid);
            mChattingMsgAdapter.updateReadByMid(mReadMaxMid, mMyPin);
            mChattingMsgAdapter.notifyDataSetChanged();
            mChattingTask.startWorkById(24, mAppPin, mReadMaxMid);
        }
    }

    private void updateReadMaxMid(TbChatMessages msg) {
        // Only messages from the peer, whose app pin equals mAppPin, can raise the marker. For
        // example, a current value of 100 and mid 120 gives 120, while mid 90 or 0 changes
        // nothing.
        if (msg == null) {
            return;
        }
        if (msg.from == null) {
            return;
        }
        String pin = CommonUtil.formatAppPin(msg.from.pin, msg.from.app);
        if (!TextUtils.equals(pin, mAppPin)) {
            return;
        }
        long mid = msg.mid;
        if (mReadMaxMid < mid && mid != 0) {
            mReadMaxMid = mid;
            mChattingMsgAdapter.updateReadMaxMid(mReadMaxMid);
        }
    }


    /**
     * Handles only our own chat messages, or any staff message, and only while an adapter exists;
     * it maps the packet's sendState onto the listed item.
     */
    @Override
    public void onServiceSentPacket(BaseMessage msg) {
        if (msg == null || msg.from == null) {
            return;
        }
        if ((TextUtils.equals("chat_message", msg.type) && msg.from.pin.equalsIgnoreCase(mMyPin))
                ||
                (TextUtils.equals("staff_message", msg.type))) {
            if (mChattingMsgAdapter == null)
                return;
            if (4 == msg.sendState) {//发送失败
                mChattingMsgAdapter.updateItemSendState(msg.id, 3);
            } else if (3 == msg.sendState) {//发送成功
                mChattingMsgAdapter.updateItemSendState(msg.id, 4);
            }

            LogUtils.log("=DDUI= fragmentChatting onServiceSentPacket() 发完消息更新UI");
        }
    }

    /**
     * Commands are ignored until mAppPin is known.
     */
    @Override
    public void onServiceCommand(int command, final Object param1, Object param2) {
        LogUtils.d(TAG, "接收到服务端消息：" + mAppPin + "，消息类型为：" + command);
        if (TextUtils.isEmpty(mAppPin)) {
            return;
        }
        switch (command) {
            // Both kick-off commands fall through to the same step, which hides the loading title
            // unless the core state is waiting for auth.
            case 1024: //被挤下线
            case 1025:

                if(CoreState.currentState() != State.STATUS_AUTH_WAITING) {
                    stateViewHolder.hideLoaingTitle();
                }
                break;

           // region 更新客户的在线状态和离开时间
            case 1165:
                // param1 is treated as a TbChatMessages. Commands for another waiter or another
                // customer are dropped. A match marks the customer online, runs the message
                // through task 4 like an incoming packet, and hides the typing title.
                TbChatMessages message = (TbChatMessages) param1;//转型为TbChatMessages 用来获取所需要的字段
                String mypin = message.mypin;
                // 不是本人界面就跳过
                if (!WaiterManager.getInstance().comparePins(mMyPin, mypin)) {
                    return;
                }
                String app_pin = message.app_pin;
                if (!app_pin.equalsIgnoreCase(mAppPin)) {
                    return;
                }
                stateViewHolder.setTitleState(State.STATUS_ONLINE);
                mChattingTask.startWorkById(4, param1);
                if (stateViewHolder.isShowWritting()) {
                    stateViewHolder.hideWrittingTitle();
                }
                break;

            case 1166://客户状态改变
                try{
                    LogUtils.d(TAG, "接收到客户状态消息。。。。");
                    if(param1 != null) {
                        // Iterates a copy of the status list and stops at the first entry for this
                        // customer. Any exception, including a failed cast, is swallowed.
                        ArrayList<LocalStatus> users = (ArrayList<LocalStatus>)param1;
                        if(CollectionUtils.isListNotEmpty(users)) {
                            List<LocalStatus> userList = new ArrayList<>(users);
                            for(LocalStatus user : userList) {
                                if(user == null) {
                                    continue;
                                }
                                LogUtils.d(TAG, "更新客户状态消息 mAppPin : "+mAppPin + ",status app pin : " + user.app_pin);
                                if(TextUtils.equals(mAppPin, user.app_pin)) {
                                    if(mIsWorkmate) {
                                        stateViewHolder.setTitleState(user.status);
                                    }else {
                                        stateViewHolder.setCustomerStatus(mAppPin, chattingUserInfo);
                                    }

                                    break;
                                }
                            }
                        }
                    }
                }catch (Exception e) {

                }

                break;

            default:
                break;
        }
    }

    public void sendImageAsUrl(String img,String msgId) {
        // An empty image string is ignored. Task 12's result sends each message packet and then
        // inserts the batch into the list.
        if (TextUtils.isEmpty(img)) {
            return;
        }
        mChattingTask.startWorkById(12, mIsWorkmate, img,msgId);
    }

    public void sendTxtMessage(ArrayList<String> urls) {
        // The request dialog shows now and is dismissed by case 11. Case 10 starts task 11 and
        // inserts the url messages.
        fragment.showRequestDialog();
        mChattingTask.startWorkById(10, mTo, mCurrentChattingGID, mCurrentChattingApp, urls);
    }

    public void sendTxtMessage(String txt, boolean isH5) {
        // Blank or whitespace-only text, an offline waiter, a missing adapter or an empty mTo all
        // stop the send.
        if (!isOnline(true, txt))
            return;

        BaseMessage msg = ChatMessageSendUtils.sendTextMessage(txt, mTo, mCurrentChattingGID, mCurrentChattingApp, mMyPin, null);
        afterSendBaseMessage(msg, isH5);
    }

    public void sendExclusiveInvite() {
        // Unlike text sends there is no content check, only the online and recipient checks. After
        // sending, UI message 3006 is posted.
        if (!isOnline(true)) {
            return;
        }
        BaseMessage msg = ChatMessageSendUtils.sendInviteExclusive(mCurrentChattingUID, mCurrentChattingGID, mCurrentChattingApp, mMyPin);
        afterSendBaseMessage(msg, false);

        Message message = Message.obtain();
        message.what = 3006;
        viewCallback. processUiMsg(message, 0);

    }

    private void afterSendBaseMessage(final BaseMessage msg, final boolean isH5) {
        // The message goes onto the screen first, a link preview is requested if needed, and UI
        // message 4005 carries isH5. The database save is submitted to the shared chat DB executor
        // even when there is no adapter.
        if (mChattingMsgAdapter != null) {
            TbChatMessages createChatMessage = mChattingMsgAdapter.addChatMsg(msg);
            LogUtils.log("=DDUI= ChattingFragment 发送完消息刷新UI（此时消息仅加到内存中，加数据库和发送网络请求在其他线程异步进行）");
            //发完消息上屏
            mChattingMsgAdapter.notifyDataSetChanged();

            if (createChatMessage != null && !TextUtils.isEmpty(createChatMessage.url) && createChatMessage.mUrlInfo == null) {
                mChattingTask.startWorkById(9, createChatMessage.url, createChatMessage.msgid);
            }

            Message message = Message.obtain();
            message.what =  4005;
            message.obj = isH5;
            viewCallback.processUiMsg(message, 0);
        }

        DDThreadFactory.obtainThreadDispatcher().getGlobalChatDBExecutor().submit(new Runnable() {
            public void run() {
                LogUtils.log("消息已经发出，现在将数据存储到数据库中");
                ChatDbHelper.saveChatMessage(mMyPin, msg);

            }
        });

    }


    private boolean isOnline(boolean checkTo, String msg) {
        // Whitespace-only text such as "   " counts as empty and returns false before any online
        // check.
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(msg.trim())) {
            return false;
        }
        return isOnline(checkTo);
    }

    private boolean isOnline(boolean checkTo) {
        // The offline check shows a toast. The recipient check applies only when checkTo is set.
        if (mChattingMsgAdapter == null) {
            return false;
        }
        if (LogicHelper.isOfflineByPin(mMyPin)) {
            ToastUtils.showToast(StringUtils.string(R.string.tip_dd_offline));
            return false;
        }
        if (checkTo) {
            if (TextUtils.isEmpty(mTo)) {
                return false;
            }
        }
        return true;
    }

    public void sendWorkmateTxtMessage(String txt) {
        // Same blank and offline checks as sendTxtMessage, without the mTo check. Unlike
        // afterSendBaseMessage, it makes no ChatDbHelper call itself.
        if (TextUtils.isEmpty(txt) || TextUtils.isEmpty(txt.trim())) {
            return;
        }
        if (LogicHelper.isOfflineByPin(mMyPin)) {
            ToastUtils.showToast(StringUtils.string(R.string.tip_dd_offline));
            return;
        }
        LogUtils.log("=DDUI= ChattingFragment 给workmate发文本消息");
        BaseMessage msg = ChatMessageSendUtils.sendWorkmateTextMessage(txt, mTo, mCurrentChattingGID, mCurrentChattingApp, mMyPin);

        TbChatMessages createChatMessage = mChattingMsgAdapter.addChatMsg(msg);

        //发完消息上屏
        mChattingMsgAdapter.notifyDataSetChanged();
        if (createChatMessage != null && !TextUtils.isEmpty(createChatMessage.url) && createChatMessage.mUrlInfo == null) {
            mChattingTask.startWorkById(9, createChatMessage.url, createChatMessage.msgid);
        }
    }

    public void sendImgMessage(String path, boolean isWorkmate, boolean isOriginal) {
        // A single path serves as both original and thumbnail. Case 7 adds the message and uploads
        // either path depending on isOriginal.
        if (TextUtils.isEmpty(mTo) || mChattingMsgAdapter == null) {
            return;
        }
        if (LogicHelper.isOfflineByPin(mMyPin)) {
            ToastUtils.showToast(StringUtils.string(R.string.tip_dd_offline));
            return;
        }
        if (mChattingTask == null) {
            return;
        }
        List<Image> images = new ArrayList<>();
        Image img = new Image();
        img.path = path;
        img.thumbnailPath = path;
        images.add(img);
        mChattingTask.startWorkById(7, isWorkmate, isOriginal, images);
    }

    private TbChatMessages addTemplateCardMessage(TbChatMessages msg) {
        // Returns null for null input, non-template messages or when no flavor is set; otherwise
        // returns whatever card the flavor builds.
        if (msg == null) {
            return null;
        }
        LogUtils.i(TAG, msg.toString());
        if (!isTemplateMessage(msg)) {
            return null;
        }
        if (mIChattingFlavor == null) {
            return null;
        }
        return mIChattingFlavor.addTemplateCardMessage(mMyPin, msg, mOrderProductMessageFilter);
    }

    private static boolean isTemplateMessage(TbChatMessages msg) {
        return UiFlavorsManager.getInstance().isTemplateMessage(msg);
    }

    private void getOrderInfo(final String msgid, final long oid) {
        // The order id is sent as the keyword text. On failure a null order is passed to the
        // adapter. The request is registered with the fragment's auto-finish list, and an
        // exception during setup or execute is swallowed.
        final TOrderDetail orderDetail = new TOrderDetail(mMyPin);
        orderDetail.aid = WaiterManager.getInstance().getAidByPin(mMyPin);
        orderDetail.uid = mMyPin;
        orderDetail.keyowrd = String.valueOf(oid);
        orderDetail.setOnEventListener(new HttpTaskRunner.IEventListener() {
            public void onFinished(Message msg) {
                // Skips the update once the fragment is no longer valid or the adapter is gone.
                if (AsyncUtils.checkInValid(fragment)) {
                    return;
                }
                if (mChattingMsgAdapter == null)
                    return;
                IepOrder order = DDVHOFactory.getOrderFromIepCustomerOrder(orderDetail.responseSuccess()
                        ? orderDetail.orderDetail : null);
                mChattingMsgAdapter.updateItemOrder(msgid, order);
            }
        });
        try {
            fragment.addAutoFinishTasker(orderDetail);
            orderDetail.execute();
        } catch (Exception e) {
            return;
        }
    }

    /**
     * One shared instance serves every upload. imageMsg holds only the ImageMsg set most recently,
     * which only case 13 sets, and it is passed into every completion and error.
     */
    private class MediaUploaderListener implements BitmapUploader.TBitMapUploaderListener {

        private ChattingTask.ImageMsg imageMsg;
        private boolean isWorkmate = false;
        public void setWorkmate(boolean workmate) {
            isWorkmate = workmate;
        }
        public void setMsg(ChattingTask.ImageMsg msg) {
            imageMsg = msg;
        }

        @Override
        public void onCompleted(String url, String filePath,final String thumbnailPath,
                                String imageUrl, String picName, boolean isOriginal) {
            // Hands everything to task 17, including the workmate flag held at completion time.
            mChattingTask.startWorkById(17, imageUrl, url, filePath, thumbnailPath, isOriginal, imageMsg, isWorkmate, picName);
        }

        @Override
        public void onError(String url, String filePath, String msgId ,boolean isWorkmate) {
            // The isWorkmate parameter here shadows the field. filePath is shown to the user only
            // for non-workmate chats, and task 16 then updates the message.
            if (!isWorkmate) {
                fragment.showMsg(filePath);
            }
            mChattingTask.startWorkById(16, msgId,imageMsg);
        }
    }

    /**
     * Results that arrive while the hosting Activity is finishing are dropped.
     */
    @Override
    public void onTaskFinish(int id, ArrayList<Object> objects) {
        LogUtils.i(TAG, "onTaskFinish() called with: id = [" + id + "], objects = [" + objects + "]");
        if(context != null && context instanceof Activity && ((Activity)context).isFinishing()) {
            LogUtils.i(TAG, "jdoe onTaskFinish() called ignore ");
            return;
        }
        switch (id) {
            case 1: {
                LogUtils.d(TAG, "数据处理完毕，通知前台刷新。。。");

                if (mChattingMsgAdapter == null)
                    return;
                // Task 1 returns the message list at index 0 and the load params at index 1. The
                // params may hold the top or bottom anchor placed there by handlePullResult.
                if (objects != null && !objects.isEmpty()) {
                    List<TbChatMessages> msgList = (List<TbChatMessages>)objects.get(0);
                    Map<String, Object> params = (Map<String, Object>) objects.get(1);
                    TbChatMessages topItem = null;
                    TbChatMessages bottomItem = null;
                    if (params != null) {
                        topItem = (TbChatMessages) params.get("load_params_top_item");
                        bottomItem = (TbChatMessages) params.get("load_params_bottom_item");
                    }

                    if (msgList != null && !msgList.isEmpty()) {
                        LogUtils.d(TAG, "聊天信息TaskFinish，得到结果 list size = " + msgList.size());
                        // A message still marked sending that HttpManager is no longer tracking is
                        // shown as failed.
                        for (int i = 0; i < msgList.size(); i++) { // 未发送成功的，默认设置为发送失败
                            if (msgList.get(i).state == TbChatMessages.MS_SENDING
                                    && !HttpManager.getInstance().isSendingMsg(msgList.get(i).msgid)) {
                                msgList.get(i).state = TbChatMessages.MS_FAILED;
                            }
                        }
                        // Append mode only. When there is no author anchor and the newest
                        // non-draft loaded message is dated at or after the current last item, the
                        // list and card filter are wiped before adding. For example, a bottom item
                        // at 10:00 and newest loaded at 10:05 replaces the list.
                        if (bottomItem != null) {
                            LogUtils.d(TAG, "聊天信息加载TaskFinish，列表最新上一条消息为 : "+bottomItem.toString());
                            TbChatMessages newestMsg = msgList.get(0);
                            LogUtils.d(TAG, "聊天信息加载TaskFinish，列表最新消息为 : "+newestMsg.toString());
                            if (newestMsg.state == TbChatMessages.MS_DRAFT) {
                                //草稿消息，取第二条消息
                                newestMsg = CollectionUtils.objectAtIndex(msgList, 1);

                            }
                            if (null != newestMsg) {
                                if (!hasAuthorMsg()) {
                                    // 只有列表没有author消息时才清除上次数据
                                    if (DateUtils.isDateLaterEqualThan(newestMsg.datetime, bottomItem.datetime)) {
                                        LogUtils.d(TAG, "上一次的最新记录没有本次记录新，需要清除上次记录并加载本次最新记录");
                                        mChattingMsgAdapter.removeAll();
                                        if(null != mOrderProductMessageFilter){
                                            mOrderProductMessageFilter.clear();
                                        }
                                    }
                                }
                            }
                        }
                        LogUtils.d(TAG, "加载聊天结果到会话中");
                        // Adds the messages, queues read receipts for any unseen ones, and
                        // reapplies the read marker whenever mReadMaxMid is nonzero.
                        addMsgs2List(msgList);
                        updateUserMessageReadStatus(msgList);
                        if (mReadMaxMid != 0) {
                            mChattingMsgAdapter.updateReadByMid(mReadMaxMid, mMyPin);
                            long readStart = System.currentTimeMillis();
                            LogUtils.d("排查进入会话页面慢", "-9- 刷新已读状态ByMid");
                            mChattingTask.startWorkById(24, mAppPin, mReadMaxMid);
                            long readConsume = System.currentTimeMillis() - readStart;
                            LogUtils.d("排查进入会话页面慢", "-13- 刷新已读状态ByMid 总耗时："+readConsume);
                        }

                    }else {
                        LogUtils.d(TAG,"未获取到聊天信息");
                        // With no messages, this only makes sure the adapter is attached, or
                        // refreshes it.
                        setListViewAdapter();
                    }
                    // 最后刷新并且显示最后一条消息
                    if (topItem == null && bottomItem == null) {
                        // Runs only on a load with no anchor (first load or a "-1" reset). Search
                        // entry scrolls to the author message and posts 4007 after 4500 ms; normal
                        // entry scrolls to the bottom.
                        if (hasAuthorMsg()) {
                            int position = mChattingMsgAdapter.getAuthorPosition();
                            if(position >= 0) {
                                viewCallback.scrollToPosition(position);
                                Message message = Message.obtain();
                                message.what = 4007;

                                viewCallback.processUiMsg(message, 4500);

                            }

                        } else {
                            if (null != viewCallback.getListView()&& null != mChattingMsgAdapter) {
                                viewCallback.getListView().scrollToPosition(mChattingMsgAdapter.getItemCount() - 1);
                            }
                            viewCallback.scrollToBottomByMessager();
                        }
                    }

                    mChattingMsgAdapter.notifyDataSetChanged();
                    LogUtils.d(TAG, "数据处理完毕，通知会话列表进行刷新。");
                }

                // Called after every task 1 result; the first-load flags limit the roam to once
                // per mode.
                sendPullMessage();
                TimeTracker.end(TimeTracker.TrackEvent.TS_SESSION);
                break;
            }
            case 15:
                if(mChattingMsgAdapter == null)
                    return;

                // A product missing from local storage is fetched over HTTP; getProductInfo also
                // saves it.
                final TbProduct product = (TbProduct) objects.get(0);
                final String msgProductId = (String) objects.get(1);
                long pid = (Long) objects.get(2);
                if (product == null) {
                    getProductInfo(msgProductId, pid);
                } else {
                    mChattingMsgAdapter.updateItemProduct(msgProductId, product);
                }
                break;
            case 26:
                if (mChattingMsgAdapter == null)
                    return;
                // Same pattern as products: a stored order updates the item directly, a missing
                // one is fetched by order id.
                final String msgOrderId = (String) objects.get(0);
                long oid = (Long) objects.get(1);
                IepOrder order = (IepOrder) objects.get(2);
                if (order == null) {
                    getOrderInfo(msgOrderId, oid);
                } else {
                    mChattingMsgAdapter.updateItemOrder(msgOrderId, order);
                }

                break;
            case 27:
                if (mChattingMsgAdapter == null)
                    return;
                String msgId = (String) objects.get(0);
                CardDataBean.PortalDataBean.CardBean card = (CardDataBean.PortalDataBean.CardBean) objects.get(1);
                mChattingMsgAdapter.updateItemCoupon(msgId, card);
                break;

            case 9:
                if(mChattingMsgAdapter == null) {
                    return ;
                }
                // Fewer than three result entries are ignored. A missing stored preview falls back
                // to getUrlInfo.
                if (null != objects && objects.size() >= 3) {
                    final TbUrlInfo urlInfo = (TbUrlInfo)objects.get(0);
                    final String url =  (String)objects.get(1);
                    final String msgId2 =  (String)objects.get(2);
                    if (urlInfo == null) {
                       getUrlInfo(msgId2,url);

                    } else {
                        mChattingMsgAdapter.updateUrlInfo(msgId2, urlInfo);
                    }
                }

                break;

            case 4:
                taskProcessMsg(objects);
                break;
            case 13:
                if (mChattingMsgAdapter == null) {
                    return;
                }

                if (objects != null && objects.size() > 0) {
                    // Single-image path. The ImageMsg is remembered on the shared listener, and
                    // the original path is uploaded with the flag true.
                    ChattingTask.ImageMsg imageMsg = (ChattingTask.ImageMsg) objects.get(0);
                    mChattingMsgAdapter.addChatMsg(imageMsg.msg);
                    mediaUploaderListener.setMsg(imageMsg);
                    HttpManager.UploadBitmapMessage(fragment.getActivity(), imageMsg.originalPath, imageMsg.msg.id, mediaUploaderListener,true,mMyPin);
                    viewCallback.scrollToBottomByMessager();
                }
                break;

            case 7:
                if (mChattingMsgAdapter == null)
                    return;

                if (objects != null && objects.size() > 0) {
                    boolean isOriginal = (Boolean) objects.get(0);
                    ArrayList<ChattingTask.ImageMsg> images = (ArrayList<ChattingTask.ImageMsg>) objects.get(1);
                    // Each image is added and then uploaded, as original or thumbnail per the
                    // task's flag; the listener's stored ImageMsg is not changed here.
                    for (ChattingTask.ImageMsg img : images) {
                        mChattingMsgAdapter.addChatMsg(img.msg);
                        HttpManager.UploadBitmapMessage(fragment.getActivity(), isOriginal ? img.originalPath : img.thumbnailPath, img.msg.id, mediaUploaderListener,false,mMyPin);
                    }
                    viewCallback.scrollToBottomByMessager();
                }
                break;
            case 12: {
                if(mChattingMsgAdapter == null)
                    return ;
                // The result is either a list of messages or a single one. All packets are sent
                // before the batch goes into the list.
                Object msgObject=objects.get(0);
                List<BaseMessage> msgs=new ArrayList<>();
                if(msgObject instanceof ArrayList){
                    msgs.addAll((ArrayList)msgObject);
                }else if(msgObject instanceof BaseMessage){
                    msgs.add((BaseMessage)msgObject);
                }
                int size=CollectionUtils.size(msgs);
                for (int i = 0; i < size; i++) {
                    BaseMessage imageBaseMessage=msgs.get(i);
                    ServiceManager.getInstance().sendPacket(imageBaseMessage);
                }
                mChattingMsgAdapter.insertChatMsgBatch(msgs);
                mChattingMsgAdapter.notifyDataSetChanged();
                viewCallback.scrollToBottomByMessager();
                break;
            }

            case 10:
                if (CollectionUtils.isListNotEmpty(objects)) {
                    if (mChattingMsgAdapter == null) {
                        return;
                    }
                    Object obj = objects.get(0);
                    // Task 11 gets the same object. Its result only dismisses the request dialog
                    // opened by sendTxtMessage(urls). Link previews are requested for each
                    // inserted message that has a url.
                    mChattingTask.startWorkById(11, obj);
                    List<BaseMessage> msgs = new ArrayList<>();
                    if(obj instanceof ArrayList) {
                        msgs.addAll((ArrayList)obj);
                    }
                    List<TbChatMessages> messages = mChattingMsgAdapter.insertChatMsgBatch(msgs);

                    int size = CollectionUtils.size(messages);
                    for (int i = 0; i < size; i++) {
                        TbChatMessages createChatMessage = messages.get(i);
                        if (createChatMessage != null && !TextUtils.isEmpty(createChatMessage.url) && createChatMessage.mUrlInfo == null) {
                            mChattingTask.startWorkById(9, createChatMessage.url, createChatMessage.msgid);
                        }

                    }
                    viewCallback.scrollToBottomByMessager();
                }
                break;
            case 16:{
                if(mChattingMsgAdapter == null)
                    return ;
                // Tasks 16, 18 and 19 each return the updated message first. 16 uses its content,
                // 18 its url, and 19 adds a video id.
                TbChatMessages msg = (TbChatMessages) objects.get(0);
                mChattingMsgAdapter.updateImageState(msg, msg.content);
                mChattingMsgAdapter.notifyDataSetChanged();
            } break;
            case 18: {
                if(mChattingMsgAdapter == null)
                    return ;
                TbChatMessages msg = (TbChatMessages) objects.get(0);
                mChattingMsgAdapter.updateImageState(msg, msg.url);
                mChattingMsgAdapter.notifyDataSetChanged();
                break;
            }

            case 19: {
                if (mChattingMsgAdapter == null)
                    return;
                TbChatMessages msg = (TbChatMessages) objects.get(0);
                String videoId = (String) objects.get(1);
                mChattingMsgAdapter.updateVideoState(msg, videoId);
                mChattingMsgAdapter.notifyDataSetChanged();
                break;
            }

            case 22: {
                // A null result keeps the customer info already held. The name and plus/exclusive
                // mark are refreshed from whichever info remains.
                UserEntity reObj = (UserEntity) objects.get(0);
                if (reObj != null) {
                    mCustomerInfo = reObj;
                }
                if (mCustomerInfo != null) {
                    viewCallback.setShowName(LogicHelper.getNameByUserEntity(mCustomerInfo));
                    int exclusive = LogicHelper.getUserMarkDrawableResId(mCustomerInfo.getPlus(), mCustomerInfo.getExclusive());
                    viewCallback.setUserMark(exclusive);
                }
            }
            break;

            case 11: {
                fragment.dismissRequestDialog();
            }
            break;

            default:
                break;

        }

    }

    private void taskProcessMsg(ArrayList<Object> objects) {
        // Order matters. The read marker is raised first, so that the receipt and later read
        // updates cover this message. It is then added as live, acked, and tracked. The list is
        // refreshed and scrolled even when no message came back.
        if (mChattingMsgAdapter == null)
            return;

        if (objects != null && objects.size() > 0) {
            TbChatMessages msg = (TbChatMessages) objects.get(0);
            updateReadMaxMid(msg);//更新最大消息mid
            addMsg2List(true, msg);
            sendReadAck(msg);
            receiveMsgShowPoint(msg);
        }
        mChattingMsgAdapter.printAllMessages();
        mChattingMsgAdapter.notifyDataSetChanged();
        mChattingMsgAdapter.getRecyclerView().requestLayout();
        viewCallback.scrollToBottomByMessager();
    }

    private void updateUserMessageReadStatus(List<?> list) {
        // Nothing is sent while the view is in the background. A null list means every adapter
        // item. For example, three messages with one already seen send the other two; a non-empty
        // list starts task 2 even when nothing is new.
        if (viewCallback.isBackground()) {
            return;
        }
        if (list == null) {
            list = mChattingMsgAdapter.items();
        }
        List<TbChatMessages> unreadList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (Object obj : list) {
                if (obj instanceof TbChatMessages) {
                    TbChatMessages msg = (TbChatMessages) obj;
                    if (!mMessageReadStatusSet.contains(msg.msgid)) {
                        unreadList.add(msg);
                        mMessageReadStatusSet.add(msg.msgid);
                    }
                }
            }
            mChattingTask.startWorkById(2, mTo, mCurrentChattingApp, unreadList);
        }
    }

    private void sendReadAck(final TbChatMessages msg) {
        // In the foreground the receipt goes out at once. In the background it is queued, but only
        // if the callback is a Fragment whose activity is alive, and not if an equal message is
        // already queued.
        boolean isBackground = viewCallback.isBackground();
        if (!isBackground) {
            mChattingTask.startWorkById(2, mTo, mCurrentChattingApp, new ArrayList<TbChatMessages>(){{add(msg);}});
        } else if (viewCallback instanceof Fragment){
            Fragment f = (Fragment) viewCallback;
            if(f.getActivity() != null && !f.getActivity().isFinishing() && !mPendingMsgList.contains(msg)) {
                mPendingMsgList.add(msg);
            }
        }

    }

    public UserEntity getCustomerInfo() {
        return mCustomerInfo;
    }

    public void getProductInfo(final String msgid, final long pid) {
        // The fetched product updates the listed item and is saved to the product table. Failures
        // leave the item unchanged, and setup exceptions are swallowed.
        LogUtils.i(TAG, msgid);

        final TProduct tProduct = new TProduct(mMyPin);
        tProduct.setOnEventListener(new HttpTaskRunner.IEventListener() {
            public void onFinished(Message msg) {
                if (AsyncUtils.checkInValid(fragment)) {
                    return;
                }
                if(mChattingMsgAdapter == null)
                    return ;
                if (tProduct.responseSuccess() && tProduct.mProductData != null) {
                    final TbProduct products = new TbProduct();
                    products.fillByIepProduct(tProduct.mProductData);
                    mChattingMsgAdapter.updateItemProduct(msgid, products);
                    ProductDbHelper.updateProduct(mMyPin, products);
                }
            }
        });
        try {
            tProduct.pid = pid;
            tProduct.aid = WaiterManager.getInstance().getAidByPin(mMyPin);
            fragment.addAutoFinishTasker(tProduct);
            tProduct.execute();
        } catch (Exception e) {
            return;
        }
    }

    public void getUrlInfo(final String msgId, final String url) {
        // Empty ids or urls are ignored; otherwise UiFlavorsManager gets this presenter along with
        // the id and url.
        if(TextUtils.isEmpty(msgId)) {
            return;
        }
        if(TextUtils.isEmpty(url)) {
            return;
        }
        UiFlavorsManager.getInstance().getUrlInfo(this, msgId, url);
    }

    public void getUrlInfoFromGlobal(final String msgId,final String url) {
         // A null response or a failed request falls back to a placeholder preview titled with the
         // raw url. A usable result is stored through task 8 and applied to the item.
         THttpChatRequest.getInstance().executeUrlInfoRequest(new HttpCallBack<TbUrlInfoNew.TbUrlInfoNewResult> () {
            @Override
            public void onSucceed(TbUrlInfoNew.TbUrlInfoNewResult urlNew) {
                if(AsyncUtils.checkInValid(fragment)) {
                    return;
                }
                if (mChattingTask == null || mChattingMsgAdapter == null) {
                    return ;
                }
                if(urlNew != null) {
                    TbUrlInfo urlInfo = switchUrlInfo(urlNew.result);
                    if (urlInfo != null) {
                        mChattingTask.startWorkById(8, urlInfo);
                        mChattingMsgAdapter.updateUrlInfo(msgId, urlInfo);
                    }
                } else{
                    resetUrlInfo(url, msgId);
                }
            }
            @Override
            public void onFailure(final Exception pException) {
                LogUtils.i("getUrlInfoFromTH onFailure:" + pException.getMessage());
                resetUrlInfo(url, msgId);
            }
        }, mMyPin, url);
    }

    private void resetUrlInfo(String title, String msgId) {
        // A placeholder with empty price and image and the url as the title, so the item still
        // shows a preview.
        TbUrlInfo urlInfo = new TbUrlInfo();
        urlInfo.price = "";
        urlInfo.image = "";
        urlInfo.title = title;
        mChattingMsgAdapter.updateUrlInfo(msgId, urlInfo);
    }


    private TbUrlInfo switchUrlInfo(TbUrlInfoNew newInfo) {
        // Never returns null; a null input gives an empty TbUrlInfo.
        TbUrlInfo urlInfo = new TbUrlInfo();
        if(newInfo != null) {
            urlInfo.image = newInfo.imgurl;
            urlInfo.title = newInfo.name;
            urlInfo.price = newInfo.price3;
            urlInfo.url = newInfo.h5Url;
        }
        return urlInfo;
    }

    public void setListViewAdapter() {
        // Attaches the adapter if the list view has none; otherwise only refreshes it.
        if (viewCallback.getListView().getAdapter() == null ) {
            viewCallback.getListView().setAdapter(mChattingMsgAdapter);
            mChattingMsgAdapter.setRecyclerView(viewCallback.getListView());
        } else {
            mChattingMsgAdapter.notifyDataSetChanged();
        }
    }

    public void getUrlInfoFromChina(final String msgId,final String url) {
        // Only a successful response with data is applied and stored through task 8; failures
        // leave the item without a preview.
        final TGetUrlInfo mTGetUrlinfo = new TGetUrlInfo(mMyPin);

        mTGetUrlinfo.setOnEventListener(new HttpTaskRunner.IEventListener() {
            public void onFinished(Message msg) {
                if (AsyncUtils.checkInValid(fragment)) {
                    return;
                }
                if (mChattingTask == null || mChattingMsgAdapter == null) {
                    return ;
                }
                if (mTGetUrlinfo.responseSuccess() && mTGetUrlinfo.mUrlInfo != null) {
                    mChattingTask.startWorkById(8, mTGetUrlinfo.mUrlInfo);
                    mChattingMsgAdapter.updateUrlInfo(msgId, mTGetUrlinfo.mUrlInfo);
                }
            }
        });
        mTGetUrlinfo.url = url;
        LogUtils.d("获取urlInfo", url);
        mTGetUrlinfo.execute();
    }

    public void roam(TbChatMessages msg, boolean isRefresh) {
        // isRefresh is set before roaming, because the pull result and insertMsg read it to choose
        // the anchor and the insert position.
        this.isRefresh = isRefresh;
        mChatHistory.roam(msg, mReadMaxMid, isRefresh);
    }
    public void roam(String authorMid, boolean isRefresh) {
        this.isRefresh = isRefresh;
        mChatHistory.roam(authorMid, mReadMaxMid, isRefresh);
    }
    public void setViewCallback(ViewCallback viewCallback, IChattingFlavor flavor) {
        // viewCallback must also be a BaseNavBarFragment because of the cast. ChatHistory captures
        // mChattingMsgAdapter at this point, so the adapter has to be set first.
        this.viewCallback = viewCallback;
        this.fragment = (BaseNavBarFragment) viewCallback;
        mChatHistory = new ChatHistory(mMyPin, mCurrentChattingApp, mCurrentChattingUID, viewCallback, mChattingMsgAdapter, mChattingTask, null, flavor);

    }

    private void sendPullMessage() {
        // Roams only when the waiter exists and the chat is not with a workmate. Search entry
        // roams from the author mid; normal entry roams from "-1". Each happens once.
        if(WaiterManager.getInstance().getWaiter(mMyPin) != null && !mIsWorkmate) {
            if (hasAuthorMsg()) {
                if (mFirstSearchLoadHistory) {
                    mFirstSearchLoadHistory = false;
                    LogUtils.d(TAG, "搜索首次进入页面，开始拉取漫游信息...相当于一次上拉加载");
                    this.roam(mAuthorMid, isRefresh);
                }
            } else {
                if (mFirstLoadHistory) {
                    mFirstLoadHistory = false;
                    LogUtils.d(TAG, "首次正常进入页面开始拉取漫游信息...相当于一次下拉刷新");
                    this.roam("-1", isRefresh);
                }
            }
        }
    }

    public void listenDDPlugin(DDPluginDashboard dd_plugindashboard, ChatMsgPluginImpl instance) {
        // Must run before refreshPlugin, which reads chatMsgPluginImpl without a null check.
        this.chatMsgPluginImpl = instance;
        instance.setViewCallback(viewCallback);
        dd_plugindashboard.setDDPluginClickListener(instance);
        mPluginDashboard = dd_plugindashboard;
    }

    public void refreshPlugin() {
        // A one-shot flag: the dashboard reloads once and the flag is cleared.
        if (chatMsgPluginImpl.isRefreshPlugin) {
            chatMsgPluginImpl.isRefreshPlugin = false;
            if (mPluginDashboard != null) {
                mPluginDashboard.refreshPlugins(true);
            }
        }
    }

    public static void receiveMsgShowPoint(TbChatMessages msg) {
        // data track start
        TReceiveMsgPointParams mParams = new TReceiveMsgPointParams();
        // A msgRecType of "3" is logged as a pulled message; everything else is logged as a
        // received message shown to the user.
        mParams.setParams("clientRecShowChatMsg", msg);
        String BusinessParams = BaseGson.instance().gson().toJson(mParams);
        String eventId = TextUtils.equals(msg.msgRecType, "3") ? "DongdongChat_ClientPullMsg" : "DongdongChat_ClientRecShowChatMsg";
        String eventValue = BusinessParams;
        String ext1 = "DongdongChat_Main";
        LogUtils.v("DongdongChat_Client", BusinessParams);
        StaticUtil.onEvent(DDApp.getApplication(), eventId, eventValue, ext1);
        // data track end
    }

    public void sendPendingMsgRead() {
        // The queue is copied into a new list before it is cleared, so task 2 does not receive the
        // cleared list.
        if(mPendingMsgList != null && mPendingMsgList.size() >0) {
            LogUtils.d(TAG, "PendingMsg === >" + mPendingMsgList.size());
            mChattingTask.startWorkById(2, mTo, mCurrentChattingApp, new ArrayList<TbChatMessages>(mPendingMsgList));
            mPendingMsgList.clear();
        }

    }

    public void setIsWorkmate(boolean workmate) {
        // Keeps the uploader listener's flag in step with the presenter; the constructor set it
        // while the field was still false.
        this.mIsWorkmate = workmate;
        mediaUploaderListener.setWorkmate(workmate);
    }

    /**添加图片*/
    public void sendWorkmateImageMessage(String path, Sticker sticker) {
        // A sticker image is sent as original, with the same path used for the thumbnail, through
        // task 7.
        List<Image> images = new ArrayList<>();
        Image img = new Image();
        img.path = path;
        img.thumbnailPath = path;
        img.sticker = sticker;
        images.add(img);
        mChattingTask.startWorkById(7, mIsWorkmate, true, images);
    }

    /**选择添加表情*/
    public  void  doSmlieSend(Object obj) {
        // Anything that is not an Image is ignored.
        if(!(obj instanceof  Image) ) {
            return;
        }
       Image image = (Image) obj;
        sendWorkmateImageMessage(image.path, image.sticker);
    }

    public void copyToClipBoard(String txt, String successMsg, String faillMsg) {
        // Empty text does nothing and shows no toast. Any exception from the clipboard shows the
        // failure toast.
        if (!TextUtils.isEmpty(txt)) {
            try {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("", txt);
                cm.setPrimaryClip(clipData);
                ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, successMsg);
            } catch (Exception e) {
                ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, faillMsg);
            }
        }
    }
}
