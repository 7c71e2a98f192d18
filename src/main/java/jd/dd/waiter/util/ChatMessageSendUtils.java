package jd.dd.waiter.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.framework.dbtable.TbChatInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.entities.Sticker;
import jd.dd.waiter.ui.main.LogicHelper;

/**
 * Builds the chat messages a chat screen sends or shows, and sends them over the long connection.
 * The MessageFactory builders take (myPin, type, msgId, aid, from, to, gid, app, datetime,
 * timestamp, mid, state, ...): a message of the waiter is built from his pin to the contact (or
 * the group) with his session aid, in state sending while the network is up, failed otherwise.
 * Methods named send* also send the packet; create* only build (and where noted, store) it.
 */
public class ChatMessageSendUtils {

    private ChatMessageSendUtils() {
    }

    private static String now() {
        return SyncTimeHelper.getInstance().currentDateSync();
    }

    private static String timestamp() {
        return String.valueOf(SyncTimeHelper.getInstance().currentTimestampSync());
    }

    private static String aid(String myPin) {
        return WaiterManager.getInstance().getAidByPin(myPin);
    }

    private static int sendState() {
        return CommonUtil.isNetworkAvailable() ? TbChatMessages.MS_SENDING : TbChatMessages.MS_FAILED;
    }

    private static TbChatMessages body(BaseMessage message) {
        return message instanceof chat_message ? ((chat_message) message).body : null;
    }

    /** Sends a built chat packet over the long connection. */
    public static void sendChatPacket(BaseMessage message) {
        ServiceManager.getInstance().sendPacket(message);
    }

    /**
     * Builds and sends a text message of myPin to `to` (gid for a group). The caller stores it.
     *
     * @param atUsers the members mentioned with @, or null
     */
    public static BaseMessage sendTextMessage(String content, String to, String gid, String app, String myPin,
                                               List<TbChatMessages.AtUser> atUsers) {
        BaseMessage message = MessageFactory.createMessageChatWithoutSave(myPin, "text", null, aid(myPin), myPin, to, gid,
                app, now(), timestamp(), 0, sendState(), content, 0, null, null, null, null, null, null, null, 0, null, null,
                0, null, null, null, null, null, null);
        TbChatMessages body = body(message);
        if (body != null) {
            body.mypin = myPin;
            body.atUsers = atUsers;
        }
        sendChatPacket(message);
        return message;
    }

    /** Builds, stores and sends a text message between colleagues. */
    public static BaseMessage sendWorkmateTextMessage(String content, String to, String gid, String app, String myPin) {
        BaseMessage message = MessageFactory.createWorkmateMessageChat(myPin, "text", null, aid(myPin), myPin, to, gid, app,
                now(), timestamp(), 0, sendState(), content, null, null, null, null, null, null, null, 0, null, null, 0, null,
                null, null, null, null);
        sendChatPacket(message);
        return message;
    }

    /** Builds and sends the invitation to become the customer's exclusive waiter (a template card). */
    public static BaseMessage sendInviteExclusive(String to, String gid, String app, String myPin) {
        BaseMessage message = MessageFactory.createMessageChatWithoutSave(myPin, "template2", null, aid(myPin), myPin, to,
                gid, app, now(), timestamp(), 0, sendState(), null, 0, null, null, null, null, null, null, null, 0, null,
                null, 0, null, null, null, null, null, null);
        sendChatPacket(message);
        return message;
    }

    /**
     * Builds and stores a text line of the chat that is shown but not sent (a tip such as a
     * transfer result); a sys line shows as a centred tip.
     */
    public static BaseMessage createTextMessage(String myPin, String content, String to, String gid, String app, int mt,
                                                boolean sys) {
        return MessageFactory.createMessageChat(myPin, sys ? "sys" : "text", null, aid(myPin), myPin, to, gid, app, now(),
                timestamp(), 0, TbChatMessages.MS_READ, content, mt, null, null, null, null, null, null, null, 0, null,
                null, 0, null, null, null, null, null);
    }

    /** Builds and stores the invitation to evaluate that the server asked to show. */
    public static BaseMessage createChatInviteEvaluate(String myPin, String content, String to, String gid, String app,
                                                       int mt) {
        return MessageFactory.createMessageChat(myPin, "text_invite", null, aid(myPin), myPin, to, gid, app, now(),
                timestamp(), 0, TbChatMessages.MS_READ, content, mt, null, null, null, null, null, null, null, 0, null,
                null, 0, null, null, null, null, null);
    }

    /**
     * Builds and stores one text message per link (a forwarded card travels as its link), not
     * sent yet.
     */
    public static List<BaseMessage> createMessageChatBatch(List<String> contents, String myPin, String to, String gid,
                                                           String app) {
        List<BaseMessage> messages = new ArrayList<>();
        if (contents == null) {
            return messages;
        }
        for (String content : contents) {
            if (TextUtils.isEmpty(content)) {
                continue;
            }
            String url = content.startsWith("http") ? content : null;
            messages.add(MessageFactory.createMessageChatWithPid(myPin, "text", null, aid(myPin), myPin, to, gid, app,
                    now(), timestamp(), 0, sendState(), content, 0, url, null, null, null, null, null, null, 0, null,
                    null, 0, null, null, null, null, null, 0));
        }
        return messages;
    }

    /**
     * Builds and stores an image message of a local picture (path, its thumbnail) before upload.
     */
    public static BaseMessage createImageMessage(String myPin, String msgId, String thumbnailPath, String path,
                                                 String width, String height, String to, String gid, String app,
                                                 Sticker sticker) {
        return MessageFactory.createMessageChat(myPin, "image", msgId, aid(myPin), myPin, to, gid, app, now(),
                timestamp(), 0, sendState(), null, 0, path, width, height, thumbnailPath, path, null, null, 0, null,
                null, 0, null, null, null, null, null, sticker);
    }

    /** The same as {@link #createImageMessage} between colleagues. */
    public static BaseMessage createWorkmateImageMessage(String msgId, String thumbnailPath, String path, String width,
                                                         String height, String to, String gid, String app, String myPin,
                                                         Sticker sticker) {
        return MessageFactory.createWorkmateMessageChat(myPin, "image", TextUtils.isEmpty(msgId) ? null : msgId,
                aid(myPin), myPin, to, gid, app, now(), timestamp(), 0, sendState(), null, path, width, height,
                thumbnailPath, path, null, null, 0, null, null, 0, null, null, null, null, null, sticker);
    }

    /**
     * Builds and stores a video message: url once uploaded (else empty), the local file and its
     * thumbnail, between colleagues as a staff message.
     */
    public static BaseMessage createVideoMessage(String myPin, String url, String localFilePath, String thumbnail,
                                                 int width, int height, String to, String gid, String app,
                                                 String format, long size, long duration) {
        if (LogicHelper.isWorkmate(app)) {
            return MessageFactory.createVideoWorkmateMessageChat(myPin, "video", null, aid(myPin), myPin, to, gid, app,
                    now(), 0, sendState(), url, width, height, thumbnail, localFilePath, size, duration, format,
                    timestamp());
        }
        return MessageFactory.createVideoMessageChat(myPin, "video", null, aid(myPin), myPin, to, gid, app, now(), 0,
                sendState(), url, width, height, thumbnail, localFilePath, size, duration, format, timestamp());
    }

    /**
     * A goods or order card shown above a message that carries a pid or an order id (not stored,
     * not sent): the message's sides, a new msgid and the ids in its chat info.
     */
    public static TbChatMessages createTemplateCardMsg(String from, String to, String appPin, String reserve1, String gid,
                                                       String content, TbChatInfo chatInfo, String datetime,
                                                       String myPin) {
        TbChatMessages card = MessageFactory.createTbChatMessage(gid);
        card.msgid = MessageFactory.createMsgId();
        card.mypin = myPin;
        card.from2 = from;
        card.to2 = to;
        card.app_pin = appPin;
        card.reserve1 = reserve1;
        card.gid = gid;
        card.content = content;
        card.datetime = datetime;
        card.type = "template2";
        card.nativeId = TbChatMessages.NATIVECODE_COMMON_TEMPLATE;
        card.state = TbChatMessages.MS_READ;
        card.direction = TextUtils.equals(myPin, from) ? TbChatMessages.DIRECTION_UP : TbChatMessages.DIRECTION_DOWN;
        card.chatinfo = chatInfo;
        if (chatInfo != null) {
            card.pid = chatInfo.pid;
            card.orderId = chatInfo.orderId;
        }
        return card;
    }

    /** The goods the customer asks about, shown as a card above his message. */
    public static TbChatMessages createConsultGoods(String myPin, TbChatMessages consult, TbChatInfo chatInfo) {
        return createConsultCard(myPin, consult, chatInfo, TbChatMessages.NATIVECODE_CLIENT_CONSULT_GOODS);
    }

    /** The order the customer asks about, shown as a card above his message. */
    public static TbChatMessages createConsultOrder(String myPin, TbChatMessages consult, TbChatInfo chatInfo) {
        return createConsultCard(myPin, consult, chatInfo, TbChatMessages.NATIVECODE_CLIENT_CONSULT_ORDER);
    }

    private static TbChatMessages createConsultCard(String myPin, TbChatMessages consult, TbChatInfo chatInfo,
                                                    String nativeId) {
        TbChatMessages card = createTemplateCardMsg(consult.from2, consult.to2, consult.app_pin, consult.reserve1,
                consult.gid, consult.content, chatInfo, consult.datetime, myPin);
        card.nativeId = nativeId;
        card.app = consult.app;
        card.mid = consult.mid;
        card.userInfo = consult.userInfo;
        card.url = consult.url;
        return card;
    }
}
