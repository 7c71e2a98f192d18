/*
 * Sets the revoke flag on a chat_list row after a revoke packet. It finds the conversation key,
 * loads that row, and updates it only when the revoked message is still the row's last one. It
 * returns 0 when nothing is marked, otherwise the value ChatListDao.update returns.
 */
package jd.dd.contentproviders.data.runnable;

import android.content.Context;

import androidx.annotation.NonNull;

import jd.dd.contentproviders.data.dao.ChatListDao;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.pojo.UidTempPojo;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * Marks the conversation whose last message was revoked.
 */
public class RevokeRunnable extends BaseDataRunnable<Integer> {
    private final String mUuid;
    private final BaseMessage mPacket;

    public RevokeRunnable(Context context, String myPin, String uuid, BaseMessage packet) {
        super(context, myPin);
        mUuid = uuid;
        mPacket = packet;
    }

    @Override
    protected boolean check() {
        return mPacket != null;
    }

    @Override
    protected Integer doInBackgroundSafe(@NonNull String myPin) {
        String conversation;
        // A group packet is keyed by its gid. Any other packet is keyed by the peer's app pin; a
        // packet with no peer stops here with 0.
        if (mPacket.gid != null && !mPacket.gid.isEmpty()) {
            conversation = mPacket.gid;
        } else {
            UidTempPojo uid = LogicUtils.pickUidFromPacket(mPacket);
            if (uid == null) {
                return 0;
            }
            conversation = uid.getTargetAppPin();
        }
        ChatListEntity entity = ChatListDao.query(getContext(), myPin, conversation);
        // A null uuid skips the message-id match, so the stored last message is marked whatever
        // its id.
        if (entity == null || (mUuid != null && !mUuid.equals(entity.getMsgId()))) {
            return 0;
        }
        ChatListEntity change = new ChatListEntity(myPin);
        change.setTargetUserAppPin(conversation);
        change.setRevokeStatus(1);
        return ChatListDao.update(getContext(), change);
    }
}
