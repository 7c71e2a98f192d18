/*
 * Handles "revoke_message" packets by checking that the body carries a uuid. A packet with a
 * non-empty gid goes to the group-chat path and any other to the single-chat path. Each path posts
 * to the per-pin database queue a check of whether the message with the body's mid is stored
 * locally. Only when it is found does onSuccess mark it revoked with status "1" and the current
 * time, broadcast the revoke and queue a RevokeRunnable on the same pin's queue.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.pojo.UidTempPojo;
import jd.dd.contentproviders.data.runnable.RevokeRunnable;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.up.revoke_message;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

/**
 * 撤回消息
 */
public class RevokeMessageProcessor extends BaseMessageProcessor {
    {
        // TAG is the inherited field, set per instance in this initializer.
        TAG = RevokeMessageProcessor.class.getSimpleName();
    }

    @Override
    public boolean accept(final BaseMessage packet) {
        return TextUtils.equals(packet.type, "revoke_message");
    }

    @Override
    public void process(final BaseMessage packet) {
        final revoke_message revoke = (revoke_message) packet;
        revoke_message.Body body = revoke.body;

        // A missing body or an empty uuid is logged and the packet is dropped, so both paths below
        // can use body.uuid without checks.
        if (body == null || TextUtils.isEmpty(body.uuid)) {
            LogUtils.e("撤回消息失败，body :" + body);
            return;
        }

        LogUtils.d("撤回，uuid:" + body.uuid);
        // The group id alone chooses the path; a null or empty gid is treated as a single chat.
        if (!TextUtils.isEmpty(packet.gid)) {
            dealGroupChatRevoke(packet);
        } else {
            dealSingleChatRevoke(packet);
        }
    }

    /**
     * The group path takes the account pin straight from to.pin and looks the message up by gid
     * and mid, passing null for the third argument.
     */
    private void dealGroupChatRevoke(final BaseMessage packet) {
            final String myPin = packet.to.pin;
            final revoke_message revoke = (revoke_message) packet;
            final String uuid = revoke.body.uuid;
            final Long mid = revoke.body.mid;
            /**
             * 在消息队列中执行
             */
            ContentDatabaseManager.getInstance().post(
                myPin, new ContentDatabaseManager.OnDatabaseOperationRunnable<Boolean>() {
                    @Override
                    public Boolean doInBackground() throws Exception {
                        return GroupMessageDbService.isChatMsgExist(myPin, packet.gid, null, mid);
                    }

                    @Override
                    public void onSuccess(Boolean b) {
                        // If the message is not stored locally, nothing is updated or broadcast.
                        if (b) {
                            GroupMessageDbService.updateMsgRevokeStatus(myPin, uuid, "1", System.currentTimeMillis());
                            // The group broadcast passes null as the target app pin, whereas the
                            // single-chat broadcast passes the peer's app pin.
                            BCLocaLightweight.notifyRevokeMessage(context, uuid, null, myPin);
                            // RevokeRunnable is queued on the same pin's database queue after the
                            // status update has been written.
                            ContentDatabaseManager.getInstance().post(myPin, new RevokeRunnable(
                                context, myPin, uuid, packet));
                        }
                    }
                });
    }

    /**
     * The single-chat path gets both the account pin and the peer's app pin from
     * LogicUtils.pickUidFromPacket; when that yields null the revoke is dropped.
     */
    private void dealSingleChatRevoke(final BaseMessage packet) {
        final revoke_message revoke = (revoke_message) packet;
        revoke_message.Body body = revoke.body;

        final UidTempPojo uid = LogicUtils.pickUidFromPacket(packet);
        if (uid == null) {
            return;
        }
        final String myPin = uid.getSelfPin();
        final String uuid = body.uuid;
        final Long mid = body.mid;
        /**
         * 在消息队列中执行
         */
        ContentDatabaseManager.getInstance().post(myPin, new ContentDatabaseManager.OnDatabaseOperationRunnable<Boolean>() {
            @Override
            public Boolean doInBackground() throws Exception {
                // Existence is checked inside the conversation with the peer's app pin, matched by
                // mid with null for the third argument.
                return ChatDbHelper.isChatMsgExist(myPin, uid.getTargetAppPin(), null, mid);
            }

            @Override
            public void onSuccess(Boolean b) {
                if (b) {
                    ChatDbHelper.updateMsgRevokeStatus(myPin, uuid, "1", System.currentTimeMillis());
                    BCLocaLightweight.notifyRevokeMessage(context, uuid, uid.getTargetAppPin(), myPin);
                    ContentDatabaseManager.getInstance().post(myPin, new RevokeRunnable(context, myPin, uuid, packet));
                }
            }
        });
    }


    @Override
    protected String pickOutMyPin(final BaseMessage packet) {
        // The revoke paths above do not call this; they take the pin from to.pin or from the
        // picked uid.
        return LogicUtils.pickMyPinFromPacket(packet);
    }
}
