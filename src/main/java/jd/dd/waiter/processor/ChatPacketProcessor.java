package jd.dd.waiter.processor;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupChatMessage;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.chat_translate_result;
import jd.dd.network.tcp.protocol.down.down_ack;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;

/**
 * The down packets of the chats that no business processor handles: an incoming chat message is
 * stored in the waiter's database (unread; a group's in the group table) and a single chat's
 * conversation in the chat list takes it as its last message with its unread count (a new one from
 * someone else reminds the waiter); the stored message is posted to the chat list (its reply timer),
 * a translate answer to the chat; the server's ack of a
 * sent message stores its mid and the sent state; each of these packets (and the server's search
 * answers) is then told to the chat screens (service.notify).
 */
public class ChatPacketProcessor extends BaseMessageProcessor {
    private static final Set<String> TYPES = new HashSet<>(Arrays.asList("chat_message", "staff_message", "ack",
            "failure", "server_msg", "chat_invite_evaluate", "broadcast", "status_sub", "chat_transfer_result",
            "chat_transfer_in", "get_card", "event_message", "check_session_read_result", "search_universe", "search_new",
            "chat_translate_result"));

    @Override
    public boolean accept(BaseMessage message) {
        return message != null && TYPES.contains(message.type);
    }

    @Override
    public void process(BaseMessage packet) {
        String myPin = pickOutMyPin(packet);
        if (!TextUtils.isEmpty(myPin)) {
            if ("chat_message".equals(packet.type) || "staff_message".equals(packet.type)) {
                if (TextUtils.isEmpty(packet.gid)) {
                    TbChatMessages msg = TbChatMessages.convertToTbChatMsg(myPin, packet);
                    if (msg != null) {
                        boolean isNew = !ChatDbHelper.isChatMsgExist(myPin, msg.app_pin, msg.msgid, msg.mid);
                        ChatDbHelper.updateChatMessage(myPin, msg);
                        ChatListService.updateNewChatMessage(context, myPin, msg);
                        ChatListService.computeUnreadCount(context, myPin, msg.app_pin);
                        BCLocaLightweight.notifyUpdateChatList(context, msg);
                        if (isNew && !myPin.equalsIgnoreCase(msg.from2)) {
                            AppConfig.getInst().notifyRemind(myPin, msg);
                        }
                    }
                } else {
                    TbGroupChatMessage groupMsg = GroupMessageDbService.saveChatMessage(myPin, packet);
                    if (groupMsg != null) {
                        BCLocaLightweight.notifyUpdateChatList(context, groupMsg);
                    }
                }
            } else if (packet instanceof chat_translate_result) {
                BCLocaLightweight.notifyChatTranslateResult(context, ((chat_translate_result) packet).body);
            } else if (packet instanceof down_ack) {
                down_ack.Body body = ((down_ack) packet).body;
                if (body != null && ("chat_message".equals(body.type) || "staff_message".equals(body.type))) {
                    sent(myPin, packet.id, body.mid);
                }
            }
        }
        sendBroadcast(packet);
    }

    /** The waiter's message (single chat or group) reached the server with the mid. */
    private static void sent(String myPin, String msgid, long mid) {
        if (ChatDbHelper.updateMsgSent(myPin, msgid, mid, TbChatMessages.MS_SENDED) > 0) {
            return;
        }
        TbGroupChatMessage groupMsg = GroupMessageDbService.getChatMessageByMsgId(myPin, msgid);
        if (groupMsg != null) {
            groupMsg.mid = mid;
            groupMsg.state = TbChatMessages.MS_SENDED;
            GroupMessageDbService.updateChatMessage(myPin, groupMsg);
        }
    }
}
