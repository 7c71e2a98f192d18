/*
 * Handles "vender_order_msg" packets by turning each into a TbNotice with the sending pin, a title
 * from string resources and a fixed type value. A read receipt is sent for every packet. If no
 * matching notice is stored yet, it saves the notice and may post a system notification.
 * progressOrderNotice then returns true, and only then does process send the broadcast that
 * refreshes the screens. A duplicate packet gets the receipt and nothing else.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import com.google.gson.JsonObject;

import jd.dd.database.framework.dbtable.TbNotice;
import jd.dd.database.framework.dbtable.TbNoticeType;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.vender_order_msg;
import jd.dd.service.WorkBenchCenter;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.R;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.NoticeDbHelper;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 订单消息
 */
public class OrderNoticeProcessor extends BaseMessageProcessor {
    @Override
    public boolean accept(final BaseMessage packet) {
        return TextUtils.equals(packet.type, "vender_order_msg");
    }

    @Override
    public void process(final BaseMessage packet) {
        // A false result, meaning the notice was already stored, skips the refresh broadcast.
        if (progressOrderNotice(packet)) {
            // 刷新各个界面
            sendBroadcast(packet);
        }
    }

    @Override
    protected String pickOutMyPin(final BaseMessage packet) {
        return packet.to.pin;
    }

    /**
     * 处理订单消息
     *
     * @param packet packet
     */
    private boolean progressOrderNotice(final BaseMessage packet) {
        final String myPin = pickOutMyPin(packet);
        final vender_order_msg notice = (vender_order_msg) packet;
        final vender_order_msg.Body body = notice.body;

        TbNotice tbNotice = new TbNotice();
        tbNotice.sender = packet.from.pin;
        tbNotice.messageId = packet.mid;
        tbNotice.noticeId = body.id;
        tbNotice.receiver = myPin;
        // The title comes from a localized resource, not from the packet.
        tbNotice.title = context.getString(R.string.label_order_message);
        tbNotice.content = body.content;
        // This fixed type value is the key notifyNotice uses to look up the notice type in
        // AppConfig's mNoticeTypes.
        tbNotice.type = 2;
        tbNotice.createTime = DateUtils.strToDate(body.sendTime,
                "yyyy-MM-dd HH:mm:ss");

        // 无论如何，都需要立即回执
        WorkBenchCenter.getInstance().getDispatcher().sendMessage(MessageFactory.createMessageReadReceipt(
                WaiterManager.getInstance().getAidByPin(myPin), myPin, null, packet.from.app, packet.mid));

        // 只有新订单消息进行消息入库，发给前端应用
        if (NoticeDbHelper.findNotice(packet.to.pin, tbNotice.sender, tbNotice.messageId,
                tbNotice.receiver) == null) {

            // 插入消息
            NoticeDbHelper.saveNotice(packet.to.pin, tbNotice);

            // 发送通知提醒
            notifyNotice(packet, tbNotice, packet.from.app, packet.from.clientType);
            // True tells process that a new notice was saved and the screens should be refreshed.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Posts a system notification for a saved order notice, but only if the receiver matches the
     * pin taken from the packet (ignoring case) and the notice type is known and has notification
     * turned on.
     */
    private void notifyNotice(BaseMessage packet, TbNotice notice, String from, String clientType) {
        final String myPin = pickOutMyPin(packet);
        if (!notice.receiver.equalsIgnoreCase(myPin)) {
            return;
        }

        // A negative type or a type with no entry in mNoticeTypes counts as unsupported and ends
        // here without a notification.
        TbNoticeType type = AppConfig.getInst().mNoticeTypes.get(notice.type);
        // 暂不支持的消息类型
        if (notice.type < 0 || type == null) {
            return;
        }

        // The first entry's own type field selects a second entry, and that second entry's notify
        // flag decides whether to notify.
        TbNoticeType notifyType = AppConfig.getInst().mNoticeTypes.get(type.type);
        if (notifyType.notify) { // 该类型开启通知时才发送通知
            final JsonObject param = new JsonObject();
            // Any exception while filling the payload is printed, and the partly filled payload is
            // still sent below.
            try {
                final String result = "140001";
                // Null app or client type values are written as empty strings so the payload
                // always has these keys.
                param.addProperty("app", from == null ? "" : from);
                param.addProperty("clientType", clientType == null ? "" : clientType);
                param.addProperty("pin", notice.sender);
                param.addProperty("id", Long.valueOf(notice.messageId));
                param.addProperty("type", result);
            } catch (Exception e) {
                e.printStackTrace();

            }
            String p = param.toString();
            // The notification id is the sender's hash code, or 0 for an empty sender, so every
            // order notice from one sender uses the same id.
            int messageId = TextUtils.isEmpty(notice.sender) ? 0 : notice.sender.hashCode();
            AppConfig.getInst().mNotifier.notify(myPin, messageId, notice.title, notice.content, 0L,
                    false, p);
        }
    }

}
