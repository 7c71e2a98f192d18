/*
 * Handles "group_member_delete" packets. After the group id is checked, the system message built
 * from the packet is dispatched if it has content. The listed members' pins are then deleted from
 * the group's user records on the database thread for the recipient's pin. The packet is
 * rebroadcast only after that deletion succeeds. pickOutMyPin returns null because the owning pin
 * is read from the recipient field directly.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_group_member_delete;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

public class GroupMemberDeleteProcessor extends BaseMessageProcessor {
    @Override
    public boolean accept(BaseMessage message) {
        return message.type.equals("group_member_delete");
    }

    @Override
    public void process(BaseMessage packet) {
        down_group_member_delete result = null;
        if (packet != null && packet instanceof down_group_member_delete) {
            result = (down_group_member_delete) packet;
        }
        if (result == null || result.body == null || result.body.gid == null) {
            LogUtils.e("group member delete, empty result");
            return;
        }
        //存储消息
        TbGroupChatMessage tbGroupChatMessages = CommonUtil.groupSysMsgToTbChatMessages(packet);
        if (!TextUtils.isEmpty(tbGroupChatMessages.content)) {
            WorkBenchCenter.getInstance().getDispatcher().putToIncomeMsgProcesser(tbGroupChatMessages);
        }
        // These values are copied into finals so the anonymous runnable can use them after process
        // returns.
        final String myPin = result.to.pin;
        final String gid = result.body.gid;
        final List<member> mebmers = result.body.mebmers;
        //删除联系人/群成员
        ContentDatabaseManager.getInstance().post(myPin, new ContentDatabaseManager.OnDatabaseOperationRunnable<String>() {
            @Override
            public String doInBackground() {
                List<String> list = new ArrayList<>();
                // Only each member's raw pin is collected; it is not combined with an app as
                // formatAppPin does in the other group handlers.
                for (member groupMember : mebmers) {
                    list.add(groupMember.pin);
                }
                GroupUserService.deleteGroupUsers(myPin, gid, list);
                return myPin;
            }

            @Override
            public void onSuccess(String result) {
                // The broadcast sits in onSuccess, so listeners are told only after the deletion
                // task has run.
                sendBroadcast(packet);
            }
        });
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return null;
    }
}
