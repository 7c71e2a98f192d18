package jd.dd.contentproviders.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import jd.dd.contentproviders.data.dao.ChatListDao;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.down.down_chat_transfer_in;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.R;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.util.LogUtils;

public class TransferRunnable extends BaseDataRunnable<Integer> {

    private down_chat_transfer_in packet;
    private OnTransferListener mOnTransferListener;


    public TransferRunnable(Context context, String myPin, down_chat_transfer_in packet, OnTransferListener mOnTransferListener) {
        super(context, myPin);
        this.packet = packet;
        this.mOnTransferListener = mOnTransferListener;
    }

    @Override
    protected Integer doInBackgroundSafe(@NonNull String myPin) {
        String appPin = CommonUtil.formatAppPin(packet.body.customer, packet.body.appId);
        //查询当前是否存在对应的会话 存在则更新会话 不存在则插入一条新的会话
        ChatListEntity entity = ChatListService.queryByAppPin(getContext(), myPin, appPin);
        if (entity == null) {
            entity = new ChatListEntity(myPin);
            entity.setTargetUserApp(packet.body.appId);
            entity.setTargetUserAppPin(appPin);
            entity.setTargetUserPin(packet.body.customer);
            entity.setVisible(1);
        }
        String targetUserName = packet.body.customer;
        UserEntity userEntity = UserService.queryByAppPin(getContext(), myPin, appPin);
        if (userEntity != null && !TextUtils.isEmpty(userEntity.getNote())) {
            targetUserName = userEntity.getNote();
        }
        entity.setMsgContent(TextUtils.isEmpty(packet.body.reason) ?
            String.format(getContext().getString(R.string.chat_transfer_in_no_reason),
                packet.body.waiter, targetUserName) :
            String.format(getContext().getString(R.string.chat_transfer_in_with_reason),
                packet.body.waiter, targetUserName, packet.body.reason));
        entity.setMsgKind("sys");
        entity.setMsgMid(0L);
        entity.setMsgDatetime(packet.datetime);
        entity.setIsSent(0);
        entity.setMsgSendStatus(1);
        entity.setMsgTimestamp(LogicUtils.timestamp(packet));
        entity.setSortTimestamp(LogicUtils.timestamp(packet));
        //获取未读消息数
        entity.setMsgUnreadCount((int) ChatDbHelper.countForUnreadMsgsAllChatBypin(myPin, appPin));

        //先尝试更新会话，未更新到任何会话则插入一条新会话
        int count = ChatListService.updateOneChat(getContext(), entity);
        if (count == 0) {
            LogUtils.log("转接消息，转接过来一条新会话，插入1条新会话，appPin:" + appPin);
            ChatListDao.insert(getContext(), entity);
        } else {
            LogUtils.log("转接消息，转接过来一条会话，更新1条会话，appPin:" + appPin);
        }
        return null;
    }

    @Override
    protected boolean check() {
        return packet != null;
    }

    @Override
    public void onSuccess(Integer integer) {
        LogUtils.log("转接消息,处理完成");
        if (mOnTransferListener == null) {
            return;
        }
        TbChatMessages protocol = null;
        try {
            protocol = convertToChatMsg(packet);
        } catch (Exception e) {
            LogUtils.log("转接消息,转换消息失败:" + e);
        }
        if (protocol == null) {
            return;
        }
        mOnTransferListener.onSuccess(protocol);
    }

    private TbChatMessages convertToChatMsg(down_chat_transfer_in packet) {
        if (packet == null) {
            return null;
        }
        TbChatMessages chatMessages = new TbChatMessages();
        chatMessages.fillMsgByTransferIn(getMyPin(), getContext(), packet);
        return chatMessages;
    }

    public interface OnTransferListener {
        void onSuccess(TbChatMessages chatMsg);
    }
}
