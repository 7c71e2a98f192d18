package jd.dd.waiter.ui.chat.adapter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.database.framework.dbtable.TbProduct;
import jd.dd.database.framework.dbtable.TbUrlInfo;
import jd.dd.entities.IepOrder;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.CardDataBean;
import jd.dd.network.tcp.protocol.down.chat_translate_result;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.adapters.chatting.handler.AbstractChatClickHandler;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;

/**
 * The messages of one chat (single or group), oldest first, as the rows of the chat's list: adds,
 * inserts and removes them, and applies what arrives later (send state, server id, read marks,
 * revokes, translations, product/order/coupon/link details). Row views come from the concrete
 * adapter; clicks inside rows go to the click handler set here.
 */
public abstract class AbsChattingMessageAdapter extends RecyclerView.Adapter<BaseViewHolder<TbChatMessages>> {
    protected static final String TAG = "ChattingMessageAdapter";

    /** Item view types; the long-press menu reads them (bundle_key_item_type). */
    public static final int TYPE_LEFT_TEXT = 100;
    public static final int TYPE_RIGHT_TEXT = 101;
    public static final int TYPE_LEFT_IMAGE = 102;
    public static final int TYPE_RIGHT_IMAGE = 103;
    public static final int TYPE_LEFT_VIDEO = 104;
    public static final int TYPE_RIGHT_VIDEO = 105;
    public static final int TYPE_SYS_RED_PACKET = 106;
    public static final int TYPE_TIP = 107;

    protected final Activity mActivity;
    protected final ChattingUserInfo mChattingUserInfo;
    private final List<TbChatMessages> mItems = new ArrayList<>();
    /** Group members shown on rows, by getGroupMemberCacheKey(pin). */
    private final Map<String, TbGroupUserInfo> mMemberCache = new HashMap<>();
    /** Messages ticked while the check boxes show. */
    private final ArrayList<String> mCheckedMsgIds = new ArrayList<>();

    private RecyclerView mRecyclerView;
    private AbstractChatClickHandler mChatClickHandler;
    private ChatMenuDialogManager mChatMenuDialogManager;
    private boolean mShowCheckBox;
    private long mReadMaxMid;

    public AbsChattingMessageAdapter(Activity activity, ChattingUserInfo chattingUserInfo) {
        mActivity = activity;
        mChattingUserInfo = chattingUserInfo == null ? new ChattingUserInfo() : chattingUserInfo;
    }

    /** The cache key of a group member (by pin). */
    public static String getGroupMemberCacheKey(String pin) {
        return "group_member_" + (pin == null ? "" : pin.toLowerCase());
    }

    public void putCache(String key, TbGroupUserInfo info) {
        mMemberCache.put(key, info);
    }

    /** The cached group member of the pin, or null. */
    public TbGroupUserInfo getGroupMember(String pin) {
        return mMemberCache.get(getGroupMemberCacheKey(pin));
    }

    public ChattingUserInfo getChattingUserInfo() {
        return mChattingUserInfo;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setChatClickHandler(AbstractChatClickHandler handler) {
        mChatClickHandler = handler;
    }

    public AbstractChatClickHandler getChatClickHandler() {
        return mChatClickHandler;
    }

    public void setMenuDialog(ChatMenuDialogManager manager) {
        mChatMenuDialogManager = manager;
    }

    public ChatMenuDialogManager getChatMenuDialogManager() {
        return mChatMenuDialogManager;
    }

    /** Shows (or hides) the check boxes that pick messages; hiding forgets the picks. */
    public void setShowCheckBox(boolean show) {
        mShowCheckBox = show;
        if (!show) {
            mCheckedMsgIds.clear();
        }
    }

    public boolean isShowCheckBox() {
        return mShowCheckBox;
    }

    /** Ticks or unticks a message while the check boxes show. */
    public void setChecked(String msgId, boolean checked) {
        mCheckedMsgIds.remove(msgId);
        if (checked && msgId != null) {
            mCheckedMsgIds.add(msgId);
        }
    }

    public boolean isChecked(String msgId) {
        return mCheckedMsgIds.contains(msgId);
    }

    /** The msgids of the ticked messages. */
    public ArrayList<String> getDeleteMsgids() {
        return mCheckedMsgIds;
    }

    // ---------------------------------------------------------------- the list

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public boolean isEmpty() {
        return mItems.isEmpty();
    }

    public Object getItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    /** The list itself (oldest first). */
    public List<TbChatMessages> items() {
        return mItems;
    }

    /** Appends the message without redrawing. */
    public void addNoNotifyUI(TbChatMessages msg) {
        if (msg != null) {
            CommonUtil.checkAndFormatMsg(mChattingUserInfo.getmMyPin(), msg);
            mItems.add(msg);
        }
    }

    /** Puts the message at index (clamped to the list) without redrawing. */
    public void insertNoNotifyUI(int index, TbChatMessages msg) {
        if (msg != null) {
            CommonUtil.checkAndFormatMsg(mChattingUserInfo.getmMyPin(), msg);
            mItems.add(Math.max(0, Math.min(index, mItems.size())), msg);
        }
    }

    /** Appends the message unless one with its msgid is listed already; returns it. */
    public TbChatMessages addChatMsg(TbChatMessages msg) {
        if (msg == null) {
            return null;
        }
        if (findMsgIndex(msg.msgid) < 0) {
            CommonUtil.checkAndFormatMsg(mChattingUserInfo.getmMyPin(), msg);
            mItems.add(msg);
        }
        return msg;
    }

    /** Appends the message of a packet (sent or received); returns its row, null for other packets. */
    public TbChatMessages addChatMsg(BaseMessage message) {
        return addChatMsg(toChatMessage(message));
    }

    /** Appends the messages of the packets; returns their rows. */
    public List<TbChatMessages> insertChatMsgBatch(List<BaseMessage> messages) {
        List<TbChatMessages> result = new ArrayList<>();
        if (messages == null) {
            return result;
        }
        for (BaseMessage message : messages) {
            TbChatMessages msg = addChatMsg(message);
            if (msg != null) {
                result.add(msg);
            }
        }
        return result;
    }

    /** The row of a packet: a group message when the packet (or this chat) has a group. */
    protected TbChatMessages toChatMessage(BaseMessage message) {
        if (message == null) {
            return null;
        }
        String myPin = mChattingUserInfo.getmMyPin();
        if (!TextUtils.isEmpty(message.gid)) {
            return TbGroupChatMessage.fillData(myPin, message);
        }
        TbChatMessages msg = TbChatMessages.convertToTbChatMsg(myPin, message);
        if (msg != null && TextUtils.isEmpty(msg.mypin)) {
            msg.mypin = myPin;
        }
        return msg;
    }

    public void remove(int index) {
        if (index >= 0 && index < mItems.size()) {
            mItems.remove(index);
        }
    }

    /** Removes the message (by msgid). */
    public void remove(TbChatMessages message) {
        if (message != null) {
            remove(findMsgIndex(message.msgid));
        }
    }

    public void removeAll() {
        mItems.clear();
        notifyDataSetChanged();
    }

    /** The index of the message with the msgid, -1 when it is not listed. */
    public int findMsgIndex(String msgId) {
        if (msgId == null) {
            return -1;
        }
        for (int i = 0; i < mItems.size(); i++) {
            if (TextUtils.equals(msgId, mItems.get(i).msgid)) {
                return i;
            }
        }
        return -1;
    }

    public TbChatMessages findMsgbyMsgId(String msgId) {
        int index = findMsgIndex(msgId);
        return index < 0 ? null : mItems.get(index);
    }

    /** The position of the message the chat was opened at (anchor), -1 when there is none. */
    public int getAuthorPosition() {
        String anchor = mChattingUserInfo.getAnchor();
        for (int i = 0; i < mItems.size(); i++) {
            TbChatMessages msg = mItems.get(i);
            if (msg.isAnchorMsg || (!TextUtils.isEmpty(anchor) && TextUtils.equals(anchor, msg.msgid))) {
                return i;
            }
        }
        return -1;
    }

    // ---------------------------------------------------------------- later changes of a message

    /** The send state of a message (2 sending, 3 sent, 4 failed). */
    public void updateItemSendState(String msgId, int state) {
        TbChatMessages msg = findMsgbyMsgId(msgId);
        if (msg != null) {
            msg.state = state;
            notifyDataSetChanged();
        }
    }

    /** The server's id of a message once it is acknowledged. */
    public void updateMid(String msgId, long mid) {
        TbChatMessages msg = findMsgbyMsgId(msgId);
        if (msg != null) {
            msg.mid = mid;
        }
    }

    /** The read mark of one message. */
    public void updateReadStatus(String msgId, int readStatus) {
        TbChatMessages msg = findMsgbyMsgId(msgId);
        if (msg != null) {
            msg.readStatus = readStatus;
            notifyDataSetChanged();
        }
    }

    /** The highest message id the other side has read. */
    public void updateReadMaxMid(long mid) {
        mReadMaxMid = Math.max(mReadMaxMid, mid);
    }

    /** Marks the messages myPin sent up to the server id mid as read. */
    public void updateReadByMid(long mid, String myPin) {
        for (TbChatMessages msg : mItems) {
            if (msg.mid > 0 && msg.mid <= mid && TextUtils.equals(myPin, msg.from2)) {
                msg.readStatus = 1;
            }
        }
    }

    /** Shows the message (by msgid or uuid) as recalled. */
    public void updateRevokeMessage(String msgId) {
        for (TbChatMessages msg : mItems) {
            if (TextUtils.equals(msgId, msg.msgid) || TextUtils.equals(msgId, msg.uuid)) {
                msg.revokeStatus = "1";
                msg.revokeTime = System.currentTimeMillis();
            }
        }
        notifyDataSetChanged();
    }

    /** Takes a message deleted for everyone out of the list. */
    public void updateDeleteMessage(String msgId) {
        int index = findMsgIndex(msgId);
        if (index >= 0) {
            mItems.remove(index);
            notifyDataSetChanged();
        }
    }

    /** Puts each translation of the result on its message (status 2 done, 3 failed). */
    public void updateChatTranslateResult(chat_translate_result.Body body) {
        if (body == null || body.data == null) {
            return;
        }
        for (chat_translate_result.Msg translated : body.data) {
            TbChatMessages msg = findMsgbyMsgId(translated.id);
            if (msg == null) {
                continue;
            }
            boolean ok = body.code == 0 && translated.success;
            msg.translateStatus = ok ? 2 : 3;
            msg.chatTranslateContent = ok ? translated.content : null;
        }
        notifyDataSetChanged();
    }

    /** The state of the red packet (1 opened, 2 expired) on the messages that carry it, kept in code. */
    public void updateRedPacketMsg(String envelope, int state) {
        if (TextUtils.isEmpty(envelope)) {
            return;
        }
        for (TbChatMessages msg : mItems) {
            if (msg._data != null && msg._data.contains(envelope)) {
                msg.code = String.valueOf(state);
            }
        }
        notifyDataSetChanged();
    }

    public void updateItemOrder(String msgId, IepOrder order) {
        TbChatMessages msg = findMsgbyMsgId(msgId);
        if (msg != null) {
            msg.order = order;
            notifyDataSetChanged();
        }
    }

    public void updateItemProduct(String msgId, TbProduct product) {
        TbChatMessages msg = findMsgbyMsgId(msgId);
        if (msg != null) {
            msg.product = product;
            notifyDataSetChanged();
        }
    }

    public void updateItemCoupon(String msgId, CardDataBean.PortalDataBean.CardBean card) {
        TbChatMessages msg = findMsgbyMsgId(msgId);
        if (msg != null) {
            msg.coupon = card;
            notifyDataSetChanged();
        }
    }

    public void updateUrlInfo(String msgId, TbUrlInfo urlInfo) {
        TbChatMessages msg = findMsgbyMsgId(msgId);
        if (msg != null) {
            msg.mUrlInfo = urlInfo;
            notifyDataSetChanged();
        }
    }

    /** After an upload: the listed copy of the image message takes its new url and state. */
    public void updateImageState(TbChatMessages msg, String url) {
        TbChatMessages listed = msg == null ? null : findMsgbyMsgId(msg.msgid);
        if (listed == null) {
            return;
        }
        listed.url = url;
        listed.state = msg.state;
        listed.fileStatus = msg.fileStatus;
        listed.thumbnail_url = msg.thumbnail_url;
    }

    /** After an upload: the listed copy of the video message takes the uploaded video's id and state. */
    public void updateVideoState(TbChatMessages msg, String videoId) {
        TbChatMessages listed = msg == null ? null : findMsgbyMsgId(msg.msgid);
        if (listed == null) {
            return;
        }
        listed.state = msg.state;
        listed.fileStatus = msg.fileStatus;
        if (!TextUtils.isEmpty(msg.url)) {
            listed.url = msg.url;
        }
        if (!TextUtils.isEmpty(videoId)) {
            listed.md5 = videoId;
        }
    }

    /** Logs every listed message (debugging a list that looks wrong). */
    public void printAllMessages() {
        for (int i = 0; i < mItems.size(); i++) {
            LogUtils.d(TAG, i + ": " + mItems.get(i));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<TbChatMessages> holder, int position) {
        holder.onBindViewHolder(mItems.get(position), position);
    }
}
