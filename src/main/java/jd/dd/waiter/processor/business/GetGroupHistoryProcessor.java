/*
 * Handles "pull_result" packets that carry pulled chat history. process checks the packet, then
 * routes it by the body's group id: a non-empty gid stores the messages as group chat rows, and
 * anything else stores them as one-to-one chat rows. It then rebroadcasts the original packet.
 * Both save paths take the owning pin from body.uid, and pickOutMyPin returns null because it is
 * not used here.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_pull_result;
import jd.dd.network.tcp.protocol.down.group_message;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

public class GetGroupHistoryProcessor extends BaseMessageProcessor {
    @Override
    public boolean accept(BaseMessage message) {
        return message.type.equals("pull_result");
    }

    /**
     * @param baseMessage 群历史消息
     */
    @Override
    public void process(BaseMessage baseMessage) {
        down_pull_result packet = null;
        if (baseMessage != null && baseMessage instanceof down_pull_result) {
            packet = (down_pull_result) baseMessage;
        }
        // If any of these is missing there is no owner pin to store under, so the packet is logged
        // and dropped without a broadcast.
        if (packet == null || packet.body == null || packet.body.uid == null) {
            LogUtils.e("group history return empty result");
            return;
        }
        // A null or empty gid, such as "", selects the single-chat path.
        if (!TextUtils.isEmpty(packet.body.gid)) {
            saveGroupPullResult(packet);
        } else {
            saveSinglePullResult(packet);
        }

        // The broadcast runs only after one of the two save paths has returned.
        sendBroadcast(baseMessage);
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return null;
    }

    private void saveGroupPullResult(down_pull_result pktGroupHistory) {
        List<group_message> list = pktGroupHistory.body.msgs;
        String pin = pktGroupHistory.body.uid.pin;
        String gid = pktGroupHistory.body.gid;
        // fillHistory turns the protocol group messages into table rows tied to pin and gid, and
        // the whole list is then saved in one call.
        List<TbGroupChatMessage> listGroupMessages = TbGroupChatMessage.fillHistory(pin, gid, list);
        GroupMessageDbService.saveChatMessageList(pin, gid, listGroupMessages);
    }

    private void saveSinglePullResult(down_pull_result pullResult) {
        String pin = pullResult.body.uid.pin;
        List<TbChatMessages> listGroupMessages = TbChatMessages.fillPullHistory(pin, pullResult.body.msgs);
        ChatDbHelper.saveChatMessageList(pin, listGroupMessages);
    }
}
