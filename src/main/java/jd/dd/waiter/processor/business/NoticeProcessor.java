/*
 * Handles "single_notice" packets by building a TbNotice from the packet body, with the configured
 * server id as sender and the packet's to.pin as receiver. It always sends a read receipt first,
 * whether or not the notice was seen before. Only when NoticeDbHelper finds no stored notice with
 * the same sender, message id and receiver does it go on. In that case it saves the notice and
 * queues a system-notice user and chat-list update on the database queue keyed by the same pin. It
 * then broadcasts the notice and raises a reminder built by convertToChatMsg.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbNotice;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.single_notice;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.service.WorkBenchCenter;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.NoticeDbHelper;
import jd.dd.waiter.processor.BaseMessageProcessor;

/**
 * 系统通知
 */
public class NoticeProcessor extends BaseMessageProcessor {
    @Override
    public boolean accept(final BaseMessage packet) {
        // A null or different type string yields false, so only this exact type reaches process.
        return TextUtils.equals(packet.type, "single_notice");
    }

    @Override
    public void process(final BaseMessage packet) {
        progressNotice(packet);
    }

    @Override
    protected String pickOutMyPin(final BaseMessage packet) {
        // The receiving account is the packet's to.pin; progressNotice uses it as the database
        // owner key, receipt sender and receiver field alike.
        return packet.to.pin;
    }

    /**
     * 处理系统通知
     *
     * @param packet packet
     */
    private void
    progressNotice(final BaseMessage packet) {
        final String myPin = pickOutMyPin(packet);
        final single_notice notice = (single_notice) packet;
        final single_notice.Body noticeBody = notice.body;

        TbNotice tbNotice = new TbNotice();
        // The sender is the configured server id, not packet.from.pin, so the duplicate lookup,
        // the chat-list update and the reminder's app_pin are all keyed on that id.
        final String fromPin  = ConfigCenter.getServer();
        tbNotice.sender = fromPin;
        tbNotice.senderApp = packet.from.app;
        tbNotice.messageId = packet.mid;
        tbNotice.noticeId = noticeBody.id;
        tbNotice.receiver = myPin;
        tbNotice.title = noticeBody.title;
        tbNotice.content = noticeBody.content;
        // The body's createTime string must follow the year-month-day, 24-hour time pattern given
        // here to be parsed into the record.
        tbNotice.createTime = DateUtils.strToDate(noticeBody.createTime, "yyyy-MM-dd HH:mm:ss");
        tbNotice.type = noticeBody.nType;
        tbNotice.url = noticeBody.url;
        tbNotice.state = 0;

        // 无论如何，都需要立即回执
        WorkBenchCenter.getInstance().getDispatcher().sendMessage(MessageFactory.createMessageReadReceipt(
                WaiterManager.getInstance().getAidByPin(myPin), myPin, null, packet.from.app, packet.mid));

        // 检查数据库，如果是新来的消息，则更新会话等数据库，并进行本地通知
        if (NoticeDbHelper.findNotice(myPin, tbNotice.sender, tbNotice.messageId, tbNotice.receiver) == null) {
            // 插入通知消息
            NoticeDbHelper.saveNotice(myPin, tbNotice);

            // Posting under myPin runs this work on that account's database queue; any exception
            // inside is caught and dropped, so the broadcast and reminder below are issued
            // whatever happens to this work.
            ContentDatabaseManager.getInstance().post(myPin, new Runnable() {
                @Override
                public void run() {
                    //处理系统通知入库
                    try {
                        // The system-notice user entry is created before the chat list is updated
                        // from the original packet.
                        UserService.createSystemNotice(context, myPin);
                        // 更新会话
                        ChatListService.updateWhenNewNoticeCome(context, myPin, fromPin, (single_notice) packet);
                    } catch (Exception e) {
                    }
                }
            });

            // 发送系统通知广播并提醒
            BCLocaLightweight.notifySystemNotice(context, tbNotice);
            // The reminder is given a chat message rather than the TbNotice, so it carries the raw
            // createTime string and the server-based app pin.
            AppConfig.getInst().notifyRemind(myPin, convertToChatMsg(fromPin, notice));
        }
    }

    /**
     * Copies content, mid and the unparsed createTime into a TbChatMessages and joins the server
     * id with the sender's app through CommonUtil.formatAppPin to form app_pin.
     */
    private TbChatMessages convertToChatMsg(String fromPin, single_notice notice) {
        TbChatMessages chat = new TbChatMessages();
        chat.content = notice.body.content;
        chat.mid = notice.mid;
        chat.datetime = notice.body.createTime;
        chat.from2 = fromPin;
        chat.app_pin = CommonUtil.formatAppPin(fromPin, notice.from.app);
        chat.app = notice.from.app;
        return chat;
    }

}
