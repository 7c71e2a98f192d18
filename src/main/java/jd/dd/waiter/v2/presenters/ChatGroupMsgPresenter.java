/*
 * Runs the group chat screen. It takes in view components, server packets, service commands and
 * in-app broadcasts, and turns them into adapter updates or background jobs on a shared
 * ChattingGroupTask. Jobs are started with startWorkById and an op id, and their results come back
 * through onTaskFinish under the same id, which then updates the message list, title bar and
 * scroll position. The expected call order is constructor, then setViewComponents and initial,
 * then loading. ChatHistory captures whatever adapter is set when initial runs. release saves the
 * draft, and unregisterReceiver detaches the helper and the task.
 */
package jd.dd.waiter.v2.presenters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.mta.params.TReceiveMsgPointParams;
import jd.dd.network.http.HttpManager;
import jd.dd.network.http.okhttp.NetCallBack;
import jd.dd.network.http.upload.BitmapUploader;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_ack;
import jd.dd.network.tcp.protocol.down.down_check_session_read;
import jd.dd.network.tcp.protocol.down.down_group_out;
import jd.dd.network.tcp.protocol.down.down_pull_result;
import jd.dd.network.tcp.protocol.down.down_server_msg;
import jd.dd.network.tcp.protocol.down.down_status_sub;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.utils.BaseGson;
import jd.dd.utils.CollectionUtils;
import jd.dd.utils.DateUtils;
import jd.dd.utils.ToastUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CoreState;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.State;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.ui.base.BaseHelpInterface;
import jd.dd.waiter.ui.base.BaseHelper;
import jd.dd.waiter.ui.base.BaseWorkTask;
import jd.dd.waiter.ui.chat.ChattingStatusView;
import jd.dd.waiter.ui.chat.IChattingView;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.model.history.ChatHistory;
import jd.dd.waiter.ui.chat.utils.TranslateUtils;
import jd.dd.waiter.ui.chat.widget.internation.ChattingBottomPanel;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.task.ChattingGroupTask;
import jd.dd.waiter.ui.task.ChattingTask;
import jd.dd.waiter.ui.utils.span.ImageSpanEx;
import jd.dd.waiter.ui.widget.toploadlistview.PullToTopLoadListView;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.UIBCLocalLightweight;
import jd.dd.waiter.v2.adapters.chatting.handler.MessageQuoteUtil;
import jd.dd.waiter.v2.base.AbstractPresenter;
import jd.dd.waiter.v2.contracts.ChatMsgContracts;
import jd.dd.waiter.v2.data.remote.GroupChatRequest;
import jd.dd.waiter.v2.data.runnable.ChattingDataTask;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

/**
 * 群聊界面的操作逻辑与界面分离
 */
public class ChatGroupMsgPresenter extends AbstractPresenter<ChatMsgContracts.View> implements BaseHelpInterface, BaseWorkTask.BaseWorkInterface, ChatMsgContracts.Presenter<TbGroupChatMessage> {
    /**
     * Shared task obtained in initial. Every background job in this class goes through it, and its
     * results arrive in onTaskFinish because initial registers this presenter as its listener.
     */
    public ChattingGroupTask mChattingTask;
    private AbsChattingMessageAdapter mChattingMsgAdapter;
    private ChatHistory mChatHistory;
    /**
     * Highest server mid known to be read. It starts at -10, only rises through updateReadMaxMid,
     * and is replaced outright by a check_session_read_result packet.
     */
    private long mReadMaxMid = -10L;
    /**
     * Stays true until onLoadLocalMessage starts the first roam. It steers both the scroll choice
     * in case 1 and whether resetPullToRefreshState enables pulling.
     */
    private boolean mFirstLoadHistory = true;
  // 是否是第一次加载数据
    private boolean mFirstLoad = true;
    /**
     * Filled from the op 23 result. It decides pull-to-refresh in resetPullToRefreshState and is
     * returned by hasMoreHistory.
     */
    private boolean hasBeforeMsg = true;
    private RecyclerView mRecyclerView;
    private ChattingStatusView mStateViewHolder; //标题栏状态
    /**
     * Cached by getChatGroupInfo. While it is null, updateUserMessageReadStatus and the dnd
     * broadcast do nothing.
     */
    private TbGroupInfo groupInfo;//缓存群资料
    private PullToTopLoadListView mHostPanelView;
    private ChattingUserInfo info;
    private IChattingView iChattingView;
    public BaseHelper baseHelper;
    public String mAuthorMsgId;
    /**
     * A single listener instance serves every upload. It reports for the ImageMsg most recently
     * given to setMsg.
     */
    public MediaUploaderListener mediaUploaderListener = new MediaUploaderListener();
    /**
     * Turns upload outcomes into task jobs: a failure becomes op 16 and a success becomes op 17,
     * which carries the url, md5, original flag and message.
     */
    private class MediaUploaderListener implements BitmapUploader.TBitMapUploaderListener {

        private ChattingTask.ImageMsg imageMsg;

        /**
         * Called in the op 13 branch of onTaskFinish before the video upload is queued.
         */
        public void setMsg(ChattingTask.ImageMsg imageMsg) {
            this.imageMsg = imageMsg;
        }

        @Override
        public void onError(String _rid, String _tip, final String from, boolean silentUpload) {
            // Silent uploads skip the toast, but the failure is still reported to the task.
            if (silentUpload == false) {
                ToastUtils.showToast(_tip);
            }
            mChattingTask.startWorkById(16, from, imageMsg);
        }

        @Override
        public void onCompleted(String _rid, String url, String md5, String from, String oriPath, boolean _isOri) {
            // Hands the task everything it needs to finish the send: the upload id, url, md5,
            // original flag, the bound ImageMsg and the original path.
            mChattingTask.startWorkById(17, from, _rid, url, md5, _isOri, imageMsg, false, oriPath);
        }
    }

    /**
     * Only stores the view. initial must follow before anything that reads info or mChattingTask.
     */
    public ChatGroupMsgPresenter(ChatMsgContracts.View view) {
        super(view);
    }

    /**
     * Binds the presenter to one conversation. It registers as the singleton task's listener,
     * gives the task the user info, builds the ChatHistory that roam uses, and creates a
     * BaseHelper with this presenter as its callback.
     */
    public void initial(ChattingUserInfo info) {
        this.TAG = ChatGroupMsgPresenter.class.getSimpleName();
        this.info = info;
        // The application context is used because the task is a process-wide singleton.
        mChattingTask = ChattingGroupTask.getSingleTask(mActivity.getApplicationContext());
        mChattingTask.setListener(this);
        mChattingTask.setChattingUserInfo(info);
        // The adapter reference is captured here, so it is null unless setViewComponents already
        // ran.
        mChatHistory = new ChatHistory(info.getmMyPin(), null, null, null, mChattingMsgAdapter, mChattingTask, info.getGroup(), null);
        this.baseHelper = new BaseHelper(mActivity.getApplicationContext(), this);
    }

    /**
     * 加载草稿箱
     */
    @Override
    public void loadDraft() {
        // A conversation opened at an anchor message never gets a draft prefilled.
        if (info.hasAnchor()) {
            return;
        }
        // The draft is read on the database queue keyed by the user's pin, and onFinish receives
        // the stored text.
        ChattingDataTask loadChatMsgDraftTask = new ChattingDataTask(mActivity.getApplicationContext(), info.getmMyPin(), 2, info.getGroup());
        loadChatMsgDraftTask.setOnTaskFinish(new ChattingDataTask.OnTaskFinish<String>() {
            @Override
            public void onFinish(String draft) {
                // A draft consisting of exactly "@" is stored as " @" before smiley parsing. Every
                // other draft passes through unchanged.
                if (TextUtils.equals(draft, "@")) {
                    draft = " " + draft;
                }
                // Needs iChattingView from setViewComponents. Otherwise this callback dereferences
                // null.
                ChatGroupMsgPresenter.this.iChattingView.fillText(StringUtils.parseSmily(draft));
            }
        });
        ContentDatabaseManager.getInstance().post(info.getmMyPin(), loadChatMsgDraftTask);
    }

    // 加载上一页聊天信息
    @Override
    public void loadLocalMessage(TbGroupChatMessage bottomItem, String authorMsgId) {
        // A null bottomItem means the first load. A non-null one means an older page is being
        // pulled, so any running fling is stopped before rows are inserted above it.
        if (bottomItem != null) {
            // 下拉加载缓存消息时，要先停止滚动
            mView.stopScroll();
        }
        // The task reads these two keys for op 1, and the result returns in case 1 of
        // onTaskFinish. dealRoamMessage builds the same map.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("load_params_top_item", bottomItem);
        map.put("load_params_author_msg_id", authorMsgId);
        mChattingTask.startWorkById(1, map);
    }


    @Override
    public void getChatGroupMember(String myPin, String groupId) {
        // Two sources update the UI. The local op 26 query refreshes it from stored members (case
        // 26), then the network request refreshes it again, so the title and list can update
        // twice.
        mChattingTask.startWorkById(26, info.getmMyPin(), info.getGroup());
        GroupChatRequest.getGroupChatMember(new NetCallBack<List<TbGroupUserInfo>>() {
            @Override
            public void success(List<TbGroupUserInfo> chatMemberList) {
                // The network callback may arrive after the view has gone, in which case nothing
                // is touched.
                if (mView == null) {
                    return;
                }
                if (chatMemberList == null) {
                    return;
                }
                // Every entry whose pin matches myPin writes the role, so the last match wins.
                for (TbGroupUserInfo groupUserInfo : chatMemberList) {
                    if (LogicUtils.comparePins(groupUserInfo.userEntity.getUserPin(), myPin)) {
                        info.setRole(groupUserInfo.role);
                    }
                }
                mView.refreshGroupMemberInfo(chatMemberList);
                // The title shows the member count, for example setTitle(null, 12) for twelve
                // members.
                mStateViewHolder.setTitle(null, chatMemberList.size());
            }

            // A network failure leaves whatever the local op 26 query already displayed.
            @Override
            public void fail(Exception e) {

            }
        }, myPin, groupId);
    }

    /**
     * 复制到剪贴板
     */
    @Override
    public void copyToClipBoard(String content, String toast_success, String toast_failed) {
        // Empty content writes nothing to the clipboard and shows no toast.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // Any exception while reaching the clipboard service shows the failure toast instead of
        // the success one.
        try {
            ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("", content));
            ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_success, toast_success);
        } catch (Exception e) {
            ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, toast_failed);
        }
    }


    @Override
    public void onTaskFinish(int op_id, final ArrayList<Object> objects) {
        LogUtils.d(TAG, "onTaskFinish()  id = [" + op_id + "], objects = [" + objects + "]");
        if (mActivity != null && mActivity.isFinishing()) {
            LogUtils.i(TAG, "tester group onTaskFinish() called ignore ");
            return;
        }

        switch (op_id) {
            case 26: {// 查询群成员列表
                taskQueryGroupMember(objects);
                break;
            }
            case 1: {// 加载上一页聊天信息
                LogUtils.d(TAG, "数据处理完毕，通知前台刷新。。。");
                if (objects != null && objects.size() > 0) {
                    // Read before insertion. Index 0 is the oldest row and the last index is the
                    // newest, so these mark the current edges of the list.
                    final TbGroupChatMessage bottomItem = getFirstItem();
                    final TbGroupChatMessage topItem = getLatestItem();
                    // The list is treated as newest first: element 0 is the latest message.
                    final List<TbGroupChatMessage> list = (List<TbGroupChatMessage>) objects.get(0);
                    LogUtils.d(TAG, "漫游加入列表  bottomItem = [" + topItem + "]");
                    int index = -1;
                    LogUtils.d(TAG, "漫游加入列表  最新记录 = [" + (list == null || list.isEmpty() ? null : list.get(0)) + "]");
                    // 判断获取的聊天记录是否为空
                    if (list == null || list.isEmpty()) {
                        LogUtils.d(TAG, "未获取到聊天信息");
                    } else {
                        LogUtils.d(TAG, "聊天信息TaskFinish，得到结果 list size = " + list.size());
                        // A message saved as sending that HttpManager no longer reports as in
                        // flight is shown as failed rather than left spinning.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).state == TbChatMessages.MS_SENDING) {
                                // 不在发送中的消息标记为发送失败
                                if (!HttpManager.getInstance().isSendingMsg(list.get(i).msgid)) {
                                    list.get(i).state = TbChatMessages.MS_FAILED;
                                }
                            }
                        }
                        if (topItem != null) {
                            LogUtils.d(TAG, "聊天信息加载TaskFinish，列表最新上一条消息为 : " + topItem.toString());
                            // Compares the newest loaded message with the newest message on
                            // screen. If the loaded one is the same age or newer, the adapter is
                            // emptied, so that no gap remains between old and new rows. For
                            // example, a screen newest at 10:00 and a loaded newest at 10:05
                            // triggers the clear.
                            TbChatMessages latestItem = list.get(0);
                            LogUtils.d(TAG, "聊天信息加载TaskFinish，列表最新消息为 : " + latestItem.toString());
                            // 第一条记录为草稿时，取第二条记录
                            TbChatMessages firstItemMessage = latestItem;
                            if ((latestItem.state == TbChatMessages.MS_DRAFT)) {
                                // A leading draft is not a real message, so the second entry is
                                // compared instead. The null check covers the case where no second
                                // entry is returned.
                                firstItemMessage = CollectionUtils.objectAtIndex(list, 1);
                            }
                            if (firstItemMessage != null) {
                                // With an anchor the existing rows are always kept, so the
                                // anchored position is not lost.
                                if (!info.hasAnchor()) {
                                    // 如果得到记录的最新记录，比上一次加载过的最新记录新，就清空adapter，重新加载最近的聊天记录
                                    if (DateUtils.isDateLaterEqualThan(firstItemMessage.datetime, topItem.datetime)) {
                                        LogUtils.d(TAG, "上一次的最新记录没有本次记录新，需要清除上次记录并加载本次最新记录");
                                        mChattingMsgAdapter.removeAll();
                                    }
                                }
                            }
                        }
                        LogUtils.d(TAG, "加载聊天结果到会话中");
                        // addMsgs2List inserts each entry at index 0, and the list is newest
                        // first, so the final order is oldest on top. index counts only real
                        // inserts, excluding drafts and duplicates.
                        index = addMsgs2List(list);
                        updateUserMessageReadStatus();
                        undateSelfMessageReadStatus();
                    }

                    // Scroll choice. The first result after roaming starts goes to the bottom. An
                    // initial load goes to the anchor or the bottom. A page of older messages goes
                    // to index - 1, which keeps the previously top row in view: for example, 20
                    // inserted rows scroll to position 19.
                    if (!mFirstLoadHistory && mFirstLoad) {// 第一次加载，直接滚动到最底部
                        mFirstLoad = false;
                        mView.scrollToBottom();
                    } else if (bottomItem == null) {// 这是第一次加载，刚进入会话界面的情况
                        if (info.hasAnchor()) {// 有锚点时滚动到锚点消息
                            // A negative position means the anchor is not in the list. Neither the
                            // scroll nor the refresh-complete call is made here in that case.
                            int position = mChattingMsgAdapter.getAuthorPosition();
                            if (position >= 0) {
                                mView.scrollToPosition(position);
                                mHostPanelView.onRefreshComplete();
                            }
                        } else {// 没有锚点,滚动到最底部
                            if (mRecyclerView != null && mChattingMsgAdapter != null) {
                                mView.scrollToPosition(mChattingMsgAdapter.getItemCount() - 1);
                            }
                            mView.scrollToBottom();
                        }
                    } else if (-1 == index && bottomItem == null) {// 没有数据
                        mView.scrollToBottom();
                    } else if (index > 0) {// 加载缓存消息
                        mView.scrollToPosition(index - 1);
                    } else {
                        mView.scrollToPosition(index);
                    }

                    // Asks whether anything older than the new first row exists. The answer comes
                    // back in case 23 and sets pull-to-refresh.
                    mChattingTask.startWorkById(23, getFirstItem(), info.getmAppPin());
                    mChattingMsgAdapter.notifyDataSetChanged();
                }
                // Runs even when the task returned nothing, so an empty first load can still start
                // the first roam or end the loading state.
                onLoadLocalMessage();
                break;
            }
            case 4: {// 处理查询到的任务（监听TaskFinish结果）
                taskProcessMsg(objects);
                break;
            }
            case 12: {// 发送图片链接
                if (mChattingMsgAdapter == null) {
                    return;
                }
                // The result is either a list of messages or a single BaseMessage. Both are
                // normalised into msgs, and each is sent over the socket before the batch is
                // shown.
                Object result = objects.get(0);
                List msgs = new ArrayList<>();
                if (result instanceof ArrayList) {
                    msgs.addAll((ArrayList) result);
                } else if (result instanceof BaseMessage) {
                    msgs.add((BaseMessage) result);
                }
                int size = CollectionUtils.size(msgs);
                for (int i = 0; i < size; i++) {
                    ServiceManager.getInstance().sendPacket((BaseMessage) msgs.get(i));
                }
                mChattingMsgAdapter.insertChatMsgBatch(msgs);
                mChattingMsgAdapter.notifyDataSetChanged();
                mView.scrollToBottom();
                break;
            }
            case 13: {// 上传媒体文件（监听TaskFinish结果）
                if (mChattingMsgAdapter == null) {
                    return;
                }
                if (objects != null && objects.size() > 0) {
                    // Video path: the placeholder row is added, the shared listener is bound to
                    // this message, and the upload is queued with silent reporting so no failure
                    // toast appears.
                    ChattingTask.ImageMsg imgMsg = (ChattingTask.ImageMsg) objects.get(0);
                    mChattingMsgAdapter.addChatMsg(imgMsg.msg);
                    mediaUploaderListener.setMsg(imgMsg);
                    // 使用上传队列，须加入到队列中,并发送
                    HttpManager.UploadBitmapMessage(mView.getFragmentActivity(), imgMsg.originalPath, imgMsg.msg.id,
                            mediaUploaderListener, true, info.getmMyPin());
                    mView.scrollToBottom();
                }
                break;
            }
            case 7: {// 上传图片（监听TaskFinish结果）
                if (mChattingMsgAdapter == null) {
                    return;
                }
                if (objects != null && objects.size() > 0) {
                    // objects holds the original flag at index 0 and the image messages at index
                    // 1. The flag picks the original file or the thumbnail for every upload in the
                    // batch.
                    boolean isOriginal = (Boolean) objects.get(0);
                    ArrayList<ChattingTask.ImageMsg> msgs = (ArrayList<ChattingTask.ImageMsg>) objects.get(1);
                    for (ChattingTask.ImageMsg imgMsg : msgs) {
                        mChattingMsgAdapter.addChatMsg(imgMsg.msg);
                        // 使用上传队列，须加入到队列中,并发送
                        HttpManager.UploadBitmapMessage(mView.getFragmentActivity(),
                                isOriginal ? imgMsg.originalPath : imgMsg.thumbnailPath, imgMsg.msg.id, mediaUploaderListener, false,info.getmMyPin());
                    }
                    mView.scrollToBottom();
                }
                break;
            }
            case 18: {// 图片上传成功（监听TaskFinish结果）
                if (mChattingMsgAdapter == null) {
                    return;
                }
                TbChatMessages msg = (TbChatMessages) objects.get(0);
                // The image row is updated with the uploaded url carried on the message.
                mChattingMsgAdapter.updateImageState(msg, msg.url);
                mChattingMsgAdapter.notifyDataSetChanged();
                break;
            }
            case 23: {// 判断是否还有更早的消息（监听TaskFinish结果）
                if (objects != null && objects.size() > 0) {
                    // Parsing through toString accepts either a Boolean or a "true"/"false"
                    // string.
                    hasBeforeMsg = Boolean.parseBoolean(objects.get(0).toString());
                    LogUtils.d(TAG, "是否还存在更早的信息(mHasBeforeMsg): " + hasBeforeMsg);
                    resetPullToRefreshState();
                }
                break;
            }
            case 19: {// 视频上传成功（监听TaskFinish结果）
                if (mChattingMsgAdapter == null) {
                    return;
                }
                TbChatMessages msg = (TbChatMessages) objects.get(0);
                String md5 = (String) objects.get(1);
                // The video row is updated with the md5 returned alongside the message.
                mChattingMsgAdapter.updateVideoState(msg, md5);
                mChattingMsgAdapter.notifyDataSetChanged();
                break;
            }
            case 16: { //上传或发送失败后更新消息状态 (监听TaskFinish结果）
                if (mChattingMsgAdapter == null) {
                    return;
                }
                TbGroupChatMessage msg = (TbGroupChatMessage) objects.get(0);
                // The failed row is redrawn with its current content as the image state.
                mChattingMsgAdapter.updateImageState(msg, msg.content);
                mChattingMsgAdapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }

    // 当前会话在前台时，更新用户消息的已读状态
    private void updateUserMessageReadStatus() {
        // Read status is only pushed while the screen is visible and the group info is cached.
        if (mView.isBackground()) {
            return;
        }
        TbGroupInfo groupInfo = this.groupInfo;
        if (groupInfo == null) {
            return;
        }
        // Op 2 receives the cached group's gid.
        mChattingTask.startWorkById(2, groupInfo.gid);
    }

    //查询群成员列表，数据回显刷新UI
    private void taskQueryGroupMember(ArrayList<Object> objects) {
        // An empty task result or an empty member list leaves both the title count and the member
        // list unchanged.
        if (CollectionUtils.isListEmpty(objects)) {
            return;
        }
        LogUtils.d("queryGroupMember", "查询群成员列表结束，count:" + objects.size());
        List<TbGroupUserInfo> chatMemberList = (List<TbGroupUserInfo>) objects.get(0);
        if (CollectionUtils.isListEmpty(chatMemberList)) {
            return;
        }
        //设置人数
        mStateViewHolder.setTitle(null, chatMemberList.size());
        mView.refreshGroupMemberInfo(chatMemberList);
    }


    /**
     * 来自 Application 内部广播的通知
     */
    @Override
    public void onLocalLightweightNotify(Intent intent) {
        // Broadcasts are told apart by the "key" extra, and the payload travels in "value" and
        // "value2".
        if (intent == null) {
            return;
        }
        String type = intent.getStringExtra("key");
        switch (type) {
            case "image_upload_complete": {// 图片上传成功
                String url = intent.getStringExtra("value");
                mChattingTask.startWorkById(18, url);
                break;
            }

            // 对方消息撤回,刷新UI，并继续刷新群资料
            case "left_revoke_message": {
                String msgId = intent.getStringExtra("value");
                mChattingMsgAdapter.updateRevokeMessage(msgId);
            }
            case "event_chat_dnd":
                // Reloads group info from the database only when a cached copy exists, because its
                // gid is required.
                if (groupInfo != null) {
                    getChatGroupInfo(info.getmMyPin(), groupInfo.gid);
                }
                break;
            case "video_upload_complete": {// 视频上传成功
                String url = intent.getStringExtra("value");
                String fileMd5 = intent.getStringExtra("value2");
                mChattingTask.startWorkById(19, url, fileMd5);
                break;
            }

            case "image_upload_err": {// 图片上传失败
                String from = intent.getStringExtra("value");
                intent.getStringExtra("value2");
                // A null ImageMsg is passed, so the task locates the message from the value extra
                // alone.
                mChattingTask.startWorkById(16, from, null);
                break;
            }

            case "video_upload_error": {// 视频上传失败
                String from = intent.getStringExtra("value");
                mChattingTask.startWorkById(16, from, null);
                break;
            }
            case "event_emoji_data_update":
                if (iChattingView != null && iChattingView instanceof ChattingBottomPanel) {
                    ((ChattingBottomPanel) iChattingView).notifyEmojiUpdate();
                }
                break;
            case "chat_message_cleared": {// 清空聊天记录
                String chatPin = intent.getStringExtra("value");
                // The cleared chat's id is compared case-insensitively with this group, and only a
                // match empties the list.
                if (info.getGroup() != null && chatPin != null && chatPin.equalsIgnoreCase(info.getGroup())) {
                    mChattingMsgAdapter.removeAll();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage packet) {
        LogUtils.d(TAG, " type = [" + packet.type + "]  \t id = [" + packet.id + "]  ");
        String type = packet.type;
        switch (type) {
            case "group_out": {// 退群
                dealGroupOutMessage((down_group_out) packet);
                break;
            }
            case "group_member_in":
            case "group_invite":
            case "group_member_delete": {
                // Any membership change re-runs the local member query, which refreshes the title
                // count and the member list.
                mChattingTask.startWorkById(26, info.getmMyPin(), info.getGroup());
                break;
            }
            case "chat_message": {
                // New chat messages for other groups are ignored. Matching ones go through op 4
                // into taskProcessMsg.
                if (packet.gid.equalsIgnoreCase(info.getGroup())) {
                    mChattingTask.startWorkById(4, packet);
                }
                break;
            }
            case "ack": {// Receive ack packet
                down_ack ack = (down_ack) packet;
                if (ack.body != null) {
                    down_ack.Body body = ack.body;
                    // Chat and staff acks, and a repeat result for an already delivered message,
                    // all give the row its server mid and set its send state to 3.
                    if ("chat_message".equals(body.type) || TextUtils.equals("staff_message", body.type) ||
                            (TextUtils.equals("chat_message_result", body.type) && TextUtils.equals("chat_message_repeat", body.code))) {
                        //更新消息状态
                        mChattingMsgAdapter.updateMid(packet.id, body.mid);
                        mChattingMsgAdapter.updateItemSendState(packet.id, 3);
                    } else if (TextUtils.equals("revoke_message", body.type)) {
                        // Revoke acks are matched by the body uuid, while delete acks are matched
                        // by the packet id.
                        mChattingMsgAdapter.getChatMenuDialogManager().groupRevokeSuccess(body.uuid, mView.getFragmentActivity(), mChattingMsgAdapter);
                    } else if (TextUtils.equals("del_message", body.type)) {

                        mChattingMsgAdapter.getChatMenuDialogManager().groupMsgDelSuccess(packet.id, mView.getFragmentActivity(), mChattingMsgAdapter);
                    }
                }
                break;
            }
            case "check_session_read_result": {// 查询某个聊天阅读结果
                if (packet instanceof down_check_session_read) {
                    down_check_session_read body = (down_check_session_read) packet;
                    if (body.body != null) {
                        // The server's read mark replaces the local value outright, even when it
                        // is lower, and the read state is then redrawn.
                        mReadMaxMid = body.body.mid;
                        updateReadByMid();
                    }
                }
                break;
            }
            case "pull_result": {//漫游结果
                dealRoamMessage(packet);
                break;
            }

            case "status_sub": {//客户状态变更推送
                // The title is refreshed for each item that matches the current chatting uid and
                // comes from an app other than this client's. Several matches refresh it several
                // times.
                if (packet instanceof down_status_sub) {
                    down_status_sub msg = (down_status_sub) packet;
                    if (msg.body != null) {
                        if (!TextUtils.isEmpty(info.getmCurrentChattingUID())) {
                            for (down_status_sub.status_sub_item item : msg.body) {
                                if (!TextUtils.isEmpty(item.uid) &&
                                        info.getmCurrentChattingUID().equalsIgnoreCase(item.uid) &&
                                        !ConfigCenter.getClientApp(info.getmMyPin()).equals(item.app)) {
                                    // 更新标题的客户信息
                                    mStateViewHolder.setCustomerStatus(info.getmAppPin(), info);
                                }
                            }
                        }
                    }
                }
                break;
            }

            case "server_msg": {// 接收服务器返回的消息信息
                down_server_msg downMsg = (down_server_msg) packet;
                // The instanceof check also rejects a null body.
                if (downMsg.body instanceof down_server_msg.Body) {
                    ToastUtils.showToast(downMsg.body.msg);
                }
                break;
            }

            case "failure": { // 接收服务器返回的错误信息
                failure msgs = (failure) packet;
                // A failure packet with no body or an empty message returns early, so none of the
                // type branches run.
                if (msgs.body == null) {
                    return;
                }
                String text = msgs.body.msg;
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                if ("chat_message".equals(msgs.body.type)) {
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, text);
                    // A failed chat message marks its row with send state 4 alongside the toast.
                    mChattingMsgAdapter.updateItemSendState(packet.id, 4);
                } else if ("chat_transfer_result".equals(msgs.body.type) ||
                        "chat_transfer_group".equals(msgs.body.type)) { //转接消息
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, text);
                } else if ("push_into_blacklist".equals(msgs.body.type)) { // 加黑名单失败

                } else if ("revoke_message".equals(msgs.body.type)) { // 消息撤回失败
                    mChattingMsgAdapter.getChatMenuDialogManager().revokeFailure();
                } else if ("set_roster".equals(msgs.body.type)) {// 添加黑名单失败
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, text);
                } else if ("remove_roster".equals(msgs.body.type)) {
                    ToastUtils.showToastAsSquare(R.drawable.ic_dd_toast_fail, text);
                } else if (TextUtils.equals("del_message", msgs.body.type)) {
                    mChattingMsgAdapter.getChatMenuDialogManager().deleteMsgFail();
                }
                break;
            }
            default:
                break;
        }
    }


    /**
     * 处理接收到的漫游消息,需要处理起始mid也需要刷新界面
     */
    private void dealRoamMessage(BaseMessage packet) {
        LogUtils.d(TAG, "收到漫游结果  packet = [" + packet + "]");
        // A non-empty startMid is resolved to the stored message, and the reload treats it as the
        // top item. An empty startMid sends an empty map, which is handled like a first load.
        down_pull_result pullRoamMsg = (down_pull_result) packet;
        String startMid = pullRoamMsg.body.startMid;
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(startMid)) {
            //起始mid存在
            TbGroupChatMessage item = GroupMessageDbService.getChatMessageByMId(info.getmMyPin(), startMid);
            map.put("load_params_top_item", item);
        }
        mChattingTask.startWorkById(1, map);
    }

    private void dealGroupOutMessage(down_group_out packet) {
        String from = packet.from.pin;
        String gid = packet.body.gid;
        //是本人退出当前群
        if (LogicUtils.comparePins(from, info.getmMyPin()) && TextUtils.equals(gid, info.getGroup())) {
            mActivity.finish();
        } else {
            mChattingTask.startWorkById(26, info.getmMyPin(), info.getGroup());
        }
    }

    @Override
    public void onServiceCommand(int commandId, Object oParam, Object extra) {
        LogUtils.d(TAG, "接收到服务端消息：，消息类型为：" + commandId);

        switch (commandId) {
            case 1024:
            case 1025: {
                // The loading title stays while the state is STATUS_AUTH_WAITING and is hidden in
                // any other state.
                if (CoreState.currentState() != State.STATUS_AUTH_WAITING) {
                    mStateViewHolder.hideLoaingTitle();
                }
                break;
            }
            case 1165: {// 接收到私信。。。
                TbChatMessages msg = (TbChatMessages) oParam;
                // The message must belong to this account and to this group. It then marks the
                // title online, goes through op 4, and clears any typing indicator.
                if (!WaiterManager.getInstance().comparePins(
                        info.getmMyPin(), msg.mypin)) {// 不是与该用户相关的，就不予处理！
                    break;
                }
                // 不是当前群的消息不处理
                if (!LogicUtils.comparePins(info.getGroup(), msg.gid)) {
                    break;
                }
                mStateViewHolder.setTitleState(State.STATUS_ONLINE);
                mChattingTask.startWorkById(4, msg);
                // 隐藏对方正在输入状态
                if (mStateViewHolder.isShowWritting()) {
                    mStateViewHolder.hideWrittingTitle();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 发送文本消息.
     */
    @Override
    public void sendTxtMessage(String txtMessage, boolean afterSend, List<TbChatMessages.AtUser> atUsers) {
        // Blank text or an offline account stops the send. The offline case also shows a toast.
        if (!isOnline(false, txtMessage)) {
            return;
        }

        // The group id is passed for both of the first two target arguments, and the message is
        // built for this account's pin with the @ users.
        BaseMessage msg = ChatMessageSendUtils.sendTextMessage(txtMessage, info.getGroup(), info.getGroup(),
                null, info.getmMyPin(), atUsers);
        afterSendBaseMessage(msg, afterSend);
    }

    private void sendClick(List<TbChatMessages.AtUser> atUsers) {
        // Sends whatever is in the input box. A box holding only a quote sends just the quoted
        // input message, as returned by getQuoteInputMessage.
        Editable text = iChattingView.getEditContent();
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // 引用输入模式下只发送引用后的消息内容
        MessageQuoteUtil messageQuoteUtil = new MessageQuoteUtil();
        if (messageQuoteUtil.isQuoteInputModel(text.toString())) {
            String quoteInputMessage = messageQuoteUtil.getQuoteInputMessage(text.toString());
            text = new SpannableStringBuilder(quoteInputMessage);
        }

        // Embedded ImageSpanEx images turn the send into alternating text and image messages.
        // Without them one text message is sent.
        ImageSpanEx[] msgSpans = text.getSpans(0, text.length(), ImageSpanEx.class);
        if (msgSpans != null && msgSpans.length > 0) {

            sendWordMessage(text, msgSpans, atUsers);
        } else {
            clickSendTxtMessage(text.toString(), atUsers);
        }
    }

    /**
     * Splits mixed content in order. For example, "ab[img1]cd[img2]ef" sends "ab", img1, "cd",
     * img2 and then "ef". Each pass sends the text before the span and the span's image, then
     * keeps only the remainder after the span.
     */
    private void sendWordMessage(Editable text, ImageSpanEx[] msgSpans, List<TbChatMessages.AtUser> atUsers) {
        for (int i = 0; i < msgSpans.length; i++) {
            ImageSpanEx tempSpan = msgSpans[i];
            int spanStart = text.getSpanStart(tempSpan);
            // A span missing from the current remainder reports -1 and is skipped without sending.
            if (spanStart < 0) {
                LogUtils.e(TAG, "异常保护，第" + i + "次, ERROR: start :" + spanStart + ",text:" + text);
                continue;
            }

            // 发送文字文本消息
            CharSequence txtMsg = text.subSequence(0, spanStart);
            if (!TextUtils.isEmpty(txtMsg)) {
                LogUtils.d(TAG, "发送图文混排消息，第" + i + "条,发送文本消息：" + txtMsg);
                clickSendTxtMessage(txtMsg.toString(), atUsers);
            }

            // 发送图片消息
            if (!TextUtils.isEmpty(tempSpan.getLocalPath())) {
                LogUtils.d(TAG, "发送图文混排消息，第" + i + "条,发送图片：" + tempSpan.getLocalPath());
                clickSendImgMessage(tempSpan.getLocalPath());
            }

            // The remainder keeps its spans, so later spans are found again relative to the
            // shortened text.
            text = (Editable) text.subSequence(text.getSpanEnd(tempSpan), text.length());
        }

        // 发送最后的文本消息
        if (!TextUtils.isEmpty(text)) {
            LogUtils.d(TAG, "发送图文混排消息，最后一条,发送文本消息：" + text);
            clickSendTxtMessage(text.toString(), atUsers);
        }
    }

    /**
     * ！！！上传原图！！！发送图片消息
     */
    private void clickSendImgMessage(String imgPath) {
        // Images typed into the input are always sent as originals.
        if (!TextUtils.isEmpty(imgPath)) {
            sendImgMessage(imgPath, info.ismIsWorkmate(), true);
        }
    }

    public void sendImgMessage(String imgPath, boolean fromWorkTalk, boolean isOriginal) {
        // Nothing is sent without a target, an adapter, an online account and a task. Only the
        // offline case tells the user.
        if (TextUtils.isEmpty(info.getmTo()) ||
                mChattingMsgAdapter == null) {
            return;
        }

        if (LogicHelper.isOfflineByPin(info.getmMyPin())) { // 可以接收消息，但是不能发送消息
            ToastUtils.showToast(R.string.tip_dd_offline);
            return;
        }

        if (mChattingTask == null) {
            return;
        }

        // The single path serves as both the original and the thumbnail, so either choice in op 7
        // uploads the same file.
        List<Image> list = new ArrayList<Image>();
        Image img = new Image();
        img.path = imgPath;
        img.thumbnailPath = imgPath;
        list.add(img);
        mChattingTask.startWorkById(7, fromWorkTalk, isOriginal, list);
    }

    @Override
    public void sendImage(boolean isOriginal, ArrayList<Image> list) {
        // Unlike sendImgMessage, this path does not check the online state before queueing op 7.
        mChattingTask.startWorkById(7, info.ismIsWorkmate(), isOriginal, list);
    }

    @Override
    public void sendVideo(String videoPath) {
        // Op 13 prepares the video message. Its result returns to case 13, which queues the
        // upload.
        mChattingTask.startWorkById(13, info.ismIsWorkmate(), videoPath);
    }

    // 加载漫游信息
    @Override
    public void roam(TbGroupChatMessage msg) {
        LogUtils.d(TAG, "roam()  msg = [" + (msg == null ? null : msg.msgid) + "]");
        // The current read mark is handed to ChatHistory, and the roam result comes back as a
        // pull_result packet.
        mChatHistory.roam(msg, mReadMaxMid, true);
    }

    /**
     * 发送任务完成后的UI操作 集中放在这里
     *
     * @param scroll 是否清空输入框
     */
    private void afterSendBaseMessage(BaseMessage msg, boolean scroll) {
        // Without an adapter the UI steps are skipped, but the message is still saved to the
        // database below.
        if (mChattingMsgAdapter != null) {
            TbChatMessages addedMsg = mChattingMsgAdapter.addChatMsg(msg);
            mChattingMsgAdapter.notifyDataSetChanged();
            if (addedMsg != null) {
                // 请求链接信息
                if (!TextUtils.isEmpty(addedMsg.url) && addedMsg.mUrlInfo == null) {
                    // A message with a url but no fetched link info triggers op 9 to load the
                    // preview.
                    mChattingTask.startWorkById(9, addedMsg.url, addedMsg.msgid);
                }
            }
            // Despite the scroll name, the flag decides whether the input box is cleared. @ users
            // are cleared and the list scrolls either way.
            if (scroll == true) {
                iChattingView.fillText(null);
            }
            iChattingView.clearAtUsers();
            mView.scrollToBottom();
        }

        // The database write runs on the shared chat database executor, off the UI thread, after
        // the row is already shown.
        DDThreadFactory.obtainThreadDispatcher()
                .getGlobalChatDBExecutor().submit(new Runnable() {
            @Override
            public void run() {
                LogUtils.log("郡聊消息已经发出，现在将数据存储到数据库中");
                GroupMessageDbService.saveChatMessage(info.getmMyPin(), msg);

            }
        });

    }

    /**
     * 在线状态
     */
    private boolean isOnline(boolean needCheckTo, String txtMessage) {
        // Blank or whitespace-only text fails without any toast.
        if (TextUtils.isEmpty(txtMessage) || TextUtils.isEmpty(txtMessage.trim())) {
            return false;
        }

        return isOnline(needCheckTo);
    }


    /**
     * 在线状态
     */
    private boolean isOnline(boolean needCheckTo) {
        // A missing adapter fails silently and an offline account fails with a toast. When
        // needCheckTo is set, an empty target also fails.
        if (mChattingMsgAdapter == null) {
            return false;
        }
        if (LogicHelper.isOfflineByPin(info.getmMyPin())) { // 可以接收消息，但是不能发送消息
            ToastUtils.showToast(R.string.tip_dd_offline);
            return false;
        }
        return !(needCheckTo && TextUtils.isEmpty(info.getmTo()));
    }

    /**
     * 处理查询到的任务（监听TaskFinish结果）
     */
    private void taskProcessMsg(ArrayList<Object> objects) {
        if (mChattingMsgAdapter == null) {
            return;
        }
        if (objects != null && objects.size() > 0) {
            // Order matters: the read mark is raised before the row is added, then the receive
            // event is logged.
            TbGroupChatMessage msg = (TbGroupChatMessage) objects.get(0);
            updateReadMaxMid(msg);
            addMsg2List(true, msg);
            sendReadAck(msg);
            receiveMsgShowPoint(msg);
        }

        // The refresh and the scroll to the bottom run even when no message came back.
        mChattingMsgAdapter.printAllMessages();
        mChattingMsgAdapter.notifyDataSetChanged();
        mChattingMsgAdapter.getRecyclerView().requestLayout();
        mView.scrollToBottom();
    }

    private void sendReadAck(TbGroupChatMessage msg) {
    }

    //新消息收到打点
    public static void receiveMsgShowPoint(TbGroupChatMessage msg) {
        //clientRecShowChatMsg	终端收到并展示聊天消息
        TReceiveMsgPointParams receiveMsgPointParams = new TReceiveMsgPointParams();
        receiveMsgPointParams.setParams("clientRecShowChatMsg", msg);
        String json = BaseGson.instance().gson().toJson(receiveMsgPointParams);

        String eventId = "DongdongChat_ClientRecShowChatMsg";
        if (TextUtils.equals(msg.msgRecType, "3")) {
            eventId = "DongdongChat_ClientPullMsg";
        }
        LogUtils.v("DongdongChat_Client", json);
        StaticUtil.onEvent(DDApp.getApplication(), eventId, json, "DongdongChat_Main");
    }

    // 根据服务器消息更新最大实际阅读mid
    private void updateReadMaxMid(TbGroupChatMessage packet) {
        // Messages with no sender are ignored. The mark only rises, and a zero mid is ignored: at
        // 100, a mid of 105 moves it to 105, while 90 or 0 leaves it at 100.
        if (packet == null) {
            return;
        }
        if (packet.from == null) {
            return;
        }
        long mid = packet.mid;
        if (mReadMaxMid < mid && mid != 0L) {
            mReadMaxMid = mid;
            mChattingMsgAdapter.updateReadMaxMid(mReadMaxMid);
        }
    }

    /**
     * 根据mid更新阅读界面
     */
    private void updateReadByMid() {
        // Redraws the read state of the user's own messages and sends op 24 with the app pin and
        // the mark.
        if (mReadMaxMid != 0L) {
            LogUtils.d(TAG, "MESSAGE_DOWN_CHECK_SESSION_READ 最大mid ：" + mReadMaxMid);
            mChattingMsgAdapter.updateReadMaxMid(mReadMaxMid);
            mChattingMsgAdapter.updateReadByMid(mReadMaxMid, info.getmMyPin());
            mChattingMsgAdapter.notifyDataSetChanged();
            mChattingTask.startWorkById(24, info.getmAppPin(), mReadMaxMid);
        }
    }

    /**
     * 根据服务端返回重新设置下PullToRefreshHostPanelListView状态
     */
    private void resetPullToRefreshState() {
        // Pulling is allowed only when nothing older exists or the first roam has not yet started,
        // and then only if roaming is enabled. With no waiter or no settings it defaults to true.
        // For example, hasBeforeMsg true after the first roam gives false.
        boolean canPullToRefresh = false;
        // 是否可以开启下拉拉去历史消息！!
        if (!hasBeforeMsg || mFirstLoadHistory) {
            // 用户设置项中是否设置开启漫游
            Waiter waiter = WaiterManager.getInstance().getWaiter(info.getmMyPin());
            canPullToRefresh = waiter != null && waiter.getMySetting() != null ? waiter.getMySetting().msg_roaming : true;
        } else {
            canPullToRefresh = false;
        }
        mHostPanelView.setCanPullToRefresh(canPullToRefresh);
    }

    /**
     * 加载本地消息
     */
    private void onLoadLocalMessage() {
        Waiter waiter = WaiterManager.getInstance().getWaiter(info.getmMyPin());
        // The first roam starts once, and only with roaming enabled, a non-workmate chat and no
        // anchor. Every other load ends the refresh and hides the loading title.
        boolean isLoadHistory = waiter != null &&
                waiter.getMySetting() != null && waiter.getMySetting().msg_roaming &&
                //非同事会话，是第一次加载历史记录，而且没有锚点
                info.ismIsWorkmate() == false && mFirstLoadHistory && info.hasAnchor() == false;
        if (isLoadHistory) {
            // 如果第一次进会话界面，拉取漫游记录
            mFirstLoadHistory = false;
            LogUtils.d(TAG, "首次进入页面开始拉取漫游信息...");
            roam(null);
        } else {
            mHostPanelView.onRefreshComplete();
            mStateViewHolder.hideLoaingTitle();
        }
    }

    /**
     * 每次更新聊天列表后，都要通知UI 更新阅读状态
     */
    private void undateSelfMessageReadStatus() {
        // Same read update as updateReadByMid but without notifying the adapter. Op 24 gets the
        // group id here.
        if (mReadMaxMid != 0L) {
            mChattingMsgAdapter.updateReadByMid(mReadMaxMid, info.getmMyPin());
            mChattingTask.startWorkById(24, info.getGroup(), mReadMaxMid);
        }
    }

    /**
     * 消息插入到表顶，返回插入的条数
     */
    private int addMsgs2List(final List<TbGroupChatMessage> messages) {
        // Returns the number of rows actually inserted. Drafts and duplicates are not counted.
        int index = 0;
        for (TbGroupChatMessage msg : messages) {
            if (addMsg2List(false, msg)) {
                index++;
            }
        }
        return index;
    }

    /**
     * 添加信息到会话列表,返回是否添加成功
     */
    private boolean addMsg2List(boolean isForward, TbGroupChatMessage msg) {
        LogUtils.d(TAG, "addMsg2List()  refresh = [" + isForward + "], msg = [" + msg + "]");
        LogUtils.i(TAG, msg.toString());
        // A draft row is never listed. Its non-empty content, with smileys applied, goes into the
        // input box instead.
        if (TbChatMessages.MS_DRAFT == msg.state) { // 草稿
            String content = msg.content;
            if (!TextUtils.isEmpty(content)) {
                CharSequence fillText = SmilyParser.getInstance().addSmileySpans(content);
                iChattingView.fillText(fillText.toString());
            }
            return false;
        }
        //查消息是不是已经存在了
        if (isMsgExist(msg)) {
            return false;
        }
        // 请求链接信息
        if (!TextUtils.isEmpty(msg.url) && msg.mUrlInfo == null) {
            mChattingTask.startWorkById(9, msg.url, msg.msgid);
        }
        // Translation runs for the app's configured language before the row is shown.
        TranslateUtils.doChatTranslate(info.getmMyPin(), msg, AppConfig.getInst().mLang);
        //插入模板卡片
        TbGroupChatMessage templateCard = addTemplateCardMessage(msg);
        LogUtils.d(TAG, "addMsg2List() called with: refresh = [" + isForward + "], msg = [" + msg + "]");
        // Incoming messages are appended at the bottom, while history pages are inserted at index
        // 0. When a card exists it sits directly above its message in both orders.
        if (isForward) {
            if (templateCard != null) {
                setContentUrl(templateCard);
                mChattingMsgAdapter.addNoNotifyUI(templateCard);
            }
            mChattingMsgAdapter.addNoNotifyUI(msg);
        } else {
            if (templateCard != null) {
                mChattingMsgAdapter.insertNoNotifyUI(0, msg);
                setContentUrl(templateCard);
                mChattingMsgAdapter.insertNoNotifyUI(0, templateCard);
            } else {
                mChattingMsgAdapter.insertNoNotifyUI(0, msg);
            }
        }
        mChattingMsgAdapter.notifyDataSetChanged();
        return true;
    }

    /**
     * 添加模板卡片消息
     */
    private TbGroupChatMessage addTemplateCardMessage(TbGroupChatMessage msg) {
        // Null messages, non-template messages and messages whose pid and orderId are both zero
        // get no card.
        if (msg == null) {
            return null;
        }

        LogUtils.i(TAG, msg.toString());

        // 不是模板消息不插入卡片
        if (isTemplateMessage(msg) == false) {
            return null;

        } else {
            long messagePid = msg.pid;
            long messageOrderId = msg.orderId;
            //pid 和orderId都是0不插入卡片
            if (messagePid == 0 && messageOrderId == 0) {
                return null;
            }
            TbChatInfo chatInfo = new TbChatInfo();
            chatInfo.pid = messagePid;
            chatInfo.orderId = messageOrderId;
            DateUtils.convertDateTime2MsecAsLong(msg.datetime);
        }

        return null;
    }

    /**
     * 是否为模板消息
     */
    private static boolean isTemplateMessage(TbChatMessages msg) {
        // The flavor manager decides which messages count as templates.
        UiFlavorsManager instance = UiFlavorsManager.getInstance();
        return instance.isTemplateMessage(msg);
    }

    public static void setContentUrl(TbGroupChatMessage dbTemplateCard) {
        if (dbTemplateCard == null) {
            return;
        }

        if (!TextUtils.isEmpty(dbTemplateCard.url)) {
            if (dbTemplateCard.url.startsWith("http")) {
                dbTemplateCard.content = dbTemplateCard.url;
            } else {
                dbTemplateCard.content = "http:" + dbTemplateCard.url;
                dbTemplateCard.url = dbTemplateCard.content;
            }

        } else if (dbTemplateCard.product != null) {
            if (!TextUtils.isEmpty(dbTemplateCard.product.url)) {
                if (dbTemplateCard.product.url.startsWith("http")) {
                    dbTemplateCard.content = dbTemplateCard.product.url;
                } else {
                    dbTemplateCard.content = "http:" + dbTemplateCard.product.url;
                    dbTemplateCard.product.url = dbTemplateCard.content;
                }
            }
        }
    }


    /**
     * 查消息是不是已经存在了
     */
    private boolean isMsgExist(TbChatMessages msg) {
        // Linear scan by msgid. TextUtils.equals also treats two null ids as equal.
        if (mChattingMsgAdapter != null && mChattingMsgAdapter.items() != null) {
            // 按MsgID比对列表中已有的消息
            for (TbChatMessages item : mChattingMsgAdapter.items()) {
                if (TextUtils.equals(msg.msgid, item.msgid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取第一条消息
     */
    public TbGroupChatMessage getFirstItem() {
        // Index 0 holds the oldest row. Returns null when there is no adapter or the list is
        // empty.
        TbGroupChatMessage bottomItem = null;
        if (mChattingMsgAdapter != null && !mChattingMsgAdapter.isEmpty()) {
            bottomItem = (TbGroupChatMessage) mChattingMsgAdapter.getItem(0);
        }
        return bottomItem;
    }

    /**
     * 获取最近一条消息
     */
    public TbGroupChatMessage getLatestItem() {
        // The last index holds the newest row, with the same null result for a missing or empty
        // adapter.
        TbGroupChatMessage topItem = null;
        if (mChattingMsgAdapter != null && !mChattingMsgAdapter.isEmpty()) {
            int size = mChattingMsgAdapter.getItemCount();
            topItem = (TbGroupChatMessage) mChattingMsgAdapter.getItem(size - 1);
        }
        return topItem;
    }

// ###########################################################################
//                             发送过程相关
// ###########################################################################

    @Override
    public void onServiceSentPacket(BaseMessage packet) {
        // Reacts to the user's own chat messages and to every staff message, mapping the packet's
        // send state onto the row: 4 becomes 3 and 3 becomes 4. Other states change nothing.
        if (packet == null || packet.from == null) {
            return;
        }

        // 自己发送消息
        if ((TextUtils.equals("chat_message", packet.type) &&
                packet.from.pin.equalsIgnoreCase(info.getmMyPin())) || TextUtils.equals("staff_message", packet.type)) {
            if (mChattingMsgAdapter == null) {
                return;
            }
            if (4 == packet.sendState) {
                mChattingMsgAdapter.updateItemSendState(packet.id, 3);
            } else if (3 == packet.sendState) {
                mChattingMsgAdapter.updateItemSendState(packet.id, 4);
            }
            LogUtils.log("=DDUI= fragmentChatting onServiceSentPacket() 发完消息更新UI");
        }
    }

    // ###########################################################################
//                             Destroy
// ###########################################################################
    public void release() {
        //处理草稿箱保存
        // get last chat message and draft
        TbGroupChatMessage lastMsg = null;
        // The newest listed row is paired with the input text so the conversation list can show
        // both.
        if (mChattingMsgAdapter != null && mChattingMsgAdapter.items() != null && !mChattingMsgAdapter.items().isEmpty()) {
            List<TbChatMessages> items = mChattingMsgAdapter.items();
            lastMsg = (TbGroupChatMessage) items.get(items.size() - 1);
            LogUtils.d(TAG, "get last chat message when destroy : " + lastMsg);
        }

        // 保存草稿
        updateChatList(iChattingView.getEditContent().toString(), lastMsg);

    }

    /**
     * 更新聊天列表与草稿（需要传入当前聊天的最新一条消息）
     */
    private void updateChatList(String text, TbGroupChatMessage lastItem) {
        // With no listed message nothing is saved and no broadcast is sent, even if text was
        // typed.
        ChattingDataTask dt;
        if (lastItem == null) {
            return;
        }
        // The timestamp is recomputed from the message before it is stored with the draft.
        lastItem.timestamp = String.valueOf(LogicUtils.chatMsgTimestamp(lastItem));
        // Typed text is saved as a draft together with the group id. Empty text instead stores a
        // null draft together with the last message.
        if (!TextUtils.isEmpty(text)) {
            Object content[] = new Object[2];
            content[0] = info.getGroup();
            content[1] = text;
            dt = new ChattingDataTask(mView.getFragmentActivity(), info.getmMyPin(), 0, content);
            ContentDatabaseManager.getInstance().post(info.getmMyPin(), dt);
        } else {
            Object content[] = new Object[3];
            content[0] = info.getGroup();
            content[1] = null;
            content[2] = lastItem;
            dt = new ChattingDataTask(mView.getFragmentActivity(), info.getmMyPin(), 1, content);
            ContentDatabaseManager.getInstance().post(info.getmMyPin(), dt);
        }

        // Tells the rest of the app that this chat closed, carrying the last message.
        UIBCLocalLightweight.notifyChattingFinished(mView.getFragmentActivity(), info.getmMyPin(), lastItem);
    }

    /**
     * 从UI获取到的view相关组件传入Presenter
     */
    public void setViewComponents(AbsChattingMessageAdapter msgAdapter, ChattingStatusView mStateView, IChattingView iChattingview, RecyclerView recyclerView, PullToTopLoadListView hostPanelView) {
        // These references must be set before any load or send, because most methods use them
        // without null checks. The send button is wired to sendClick here.
        mChattingMsgAdapter = msgAdapter;
        mRecyclerView = recyclerView;
        mStateViewHolder = mStateView;
        iChattingView = iChattingview;
        mHostPanelView = hostPanelView;
        iChattingView.setSendClickListener(new ChattingBottomPanel.SendClickListener() {
            @Override
            public void onSendClick(List<TbChatMessages.AtUser> atUsers) {
                sendClick(atUsers);
            }
        });
    }

    // 点击发送文本消息
    private void clickSendTxtMessage(String txt, List<TbChatMessages.AtUser> atUsers) {
        // Empty segments are dropped, so mixed sends never produce blank text messages.
        if (TextUtils.isEmpty(txt)) {
            return;
        }
        // 发送消息
        sendTxtMessage(txt, true, atUsers);
    }

    /**
     * 是否可以拉取历史消息，是否有更多数据可以拉取
     */
    public boolean hasMoreHistory() {
        return hasBeforeMsg;
    }

    /**
     * 反注册
     */
    public void unregisterReceiver() {
        // Both steps are null-safe, and after them no task results or packets reach this
        // presenter.
        if (baseHelper != null) {
            baseHelper.destroy();
        }
        if (mChattingTask != null) {
            mChattingTask.unregister();
        }
    }

    //发送ImageLink
    public void sendImageAsUrl(String webImage, String desc) {
        // Op 12 builds the link message. Its result returns to case 12, which sends it and adds it
        // to the list.
        if (TextUtils.isEmpty(webImage)) {
            return;
        }

        mChattingTask.startWorkById(12, info.ismIsWorkmate(), webImage, desc);
    }


    public void getChatGroupInfo(String myPin, String groupId) {
        // The cache is overwritten even with null, and a null result leaves the title untouched.
        groupInfo = GroupInfoService.queryGroupInfo(myPin, groupId);
        if (groupInfo == null) {
            return;
        }
        LogUtils.d(TAG, "getChatGroupInfo()  myPin = [" + myPin + "], groupName = [" + groupInfo.groupName + "]");
        mStateViewHolder.notifyGroupInfo(groupInfo);

    }

}
