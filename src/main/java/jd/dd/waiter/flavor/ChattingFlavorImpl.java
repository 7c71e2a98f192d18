/*
 * Supplies this flavor's chat-screen behaviour. History comes from a PullHistoryFetcher and emoji
 * data from BigJoyDataLoader. addTemplateCardMessage rebuilds an incoming template message as a
 * coupon, product or order card copy, and GlobalViewHolderFactory.getTemplateItem maps that copy's
 * nativeId to a view type. refreshTemplateMessage later asks the ChattingTask to load any card
 * payload that is still missing. The long-press menu gains translate entries, and guides are not
 * shown.
 */
package jd.dd.waiter.flavor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import jd.dd.database.framework.dbtable.TbChatInfo;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.bigsmile.BigJoyDataLoader;
import jd.dd.waiter.ui.chat.model.history.ChatHistory;
import jd.dd.waiter.ui.chat.model.history.PullHistoryFetcher;
import jd.dd.waiter.ui.controller.chatting.OrderProductMessageManager;
import jd.dd.waiter.ui.task.ChattingTask;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;
import jd.dd.waiter.ui.widget.emoji.EmojiHandleCallback;
import jd.dd.waiter.ui.widget.emoji.data.BaseDataLoader;
import jd.dd.waiter.util.ChatMessageSendUtils;
import jd.dd.waiter.util.MessageUtils;
import jd.dd.waiter.v2.flavors.ChattingFlavorAdapter;
import jd.dd.waiter.v2.guide.GuideManager;

public class ChattingFlavorImpl extends ChattingFlavorAdapter {

    @Override
    public ChatHistory.HistoryFetcher getHistoryFetcher(String venderId, String buyer, String app_key, String waiter) {
        return new PullHistoryFetcher(venderId, buyer, app_key, waiter);
    }


    /**
     * Returns a new message built from msg, or null when msg is not a coupon card and no product
     * or order card is allowed to show. msg itself is changed by the parse calls. Coupon cards are
     * handled first and returned before any id check.
     */
    @Override
    public TbChatMessages addTemplateCardMessage(String pid, TbChatMessages msg, OrderProductMessageManager mOrderProductMessageManager) {
        TbChatMessages baseMessage = null;
        if (MessageUtils.isCouponCard(msg)){
            baseMessage = ChatMessageSendUtils.createTemplateCardMsg(msg.from2, msg.to2, msg.app_pin, msg.reserve1, msg.gid, msg.content, null, msg.datetime, pid);
            baseMessage.app = msg.app;
            baseMessage.mid = msg.mid;
            baseMessage.datetime = msg.datetime;
            baseMessage.userInfo = msg.userInfo;
            baseMessage._data = msg._data;
            // The parse has to run before the next line, because it is what fills msg.coupon,
            // which is then copied.
            MessageUtils.parseCouponMessageData(msg);
            baseMessage.coupon = msg.coupon;
            // refreshTemplateMessage and GlobalViewHolderFactory test this nativeId for coupon
            // cards, so the copy is routed to the coupon holders.
            baseMessage.nativeId = "40300021";
            return baseMessage;
        }

        // Both ids are read into locals before any parsing, and are read again after parsing so the
        // checks below use the values parsing fills in.
        long pidInMsg = msg.pid;
        long orderId = msg.orderId;
        // The message body is parsed only when both ids are 0, and after-sale cards go through the
        // order parser. For example, a product card arriving with pid 0 and orderId 0 gets its pid
        // from parseProductMessageData.
        if (pidInMsg == 0 && orderId == 0 ) {
            if (MessageUtils.isOrderCard(msg)||MessageUtils.isAfterSaleCard(msg)) {
                MessageUtils.parseOrderMessageData(msg);
            } else if (MessageUtils.isProductCard(msg)) {
                MessageUtils.parseProductMessageData(msg);
            }
            pidInMsg = msg.pid;
            orderId = msg.orderId;
        }

        // When neither id is above 0, no card is built and the method returns null.
        if (pidInMsg > 0 || orderId > 0) {
            TbChatInfo tmp = new TbChatInfo();
            tmp.pid = pidInMsg;
            tmp.orderId = orderId;
            long msgTime = DateUtils.convertDateTime2MsecAsLong(msg.datetime);
            // The product branch is tried first, so a message with both a pid and an orderId
            // becomes a product card when goods info may show; the order branch runs only
            // otherwise. The manager is dereferenced here, so it must be non-null whenever
            // isShowGoodsInfo returns true. Its answer depends on the id and on the message time
            // in milliseconds.
            if (CommonUtil.isShowGoodsInfo(pidInMsg, orderId) &&
                    mOrderProductMessageManager.showProductMessage(pidInMsg, msgTime)) {
                baseMessage = ChatMessageSendUtils.createTemplateCardMsg(msg.from2, msg.to2, msg.app_pin, msg.reserve1, msg.gid, msg.content, tmp, msg.datetime, pid);
                baseMessage.app = msg.app;
                baseMessage.mid = msg.mid;
                baseMessage.datetime = msg.datetime;
                baseMessage.pid = pidInMsg;
                baseMessage.userInfo = msg.userInfo;
                baseMessage._data = msg._data;
                // As with coupons, parsing comes before cardDataBean and product are copied from
                // msg.
                MessageUtils.parseProductMessageData(msg);
                baseMessage.cardDataBean = msg.cardDataBean;
                baseMessage.product = msg.product;
            } else if (CommonUtil.isShowOrderInfo(orderId) &&
                    mOrderProductMessageManager.showOrderMessage(orderId, msgTime)) {
                baseMessage = ChatMessageSendUtils.createTemplateCardMsg(msg.from2, msg.to2, msg.app_pin, msg.reserve1, msg.gid, msg.content, tmp, msg.datetime, pid);
                baseMessage.app = msg.app;
                baseMessage.mid = msg.mid;
                baseMessage.datetime = msg.datetime;
                baseMessage.orderId = orderId;
                baseMessage.userInfo = msg.userInfo;
                baseMessage._data = msg._data;
                // The same order holds here: parse first, so cardDataBean and order are filled
                // before they are copied.
                MessageUtils.parseOrderMessageData(msg);
                baseMessage.cardDataBean = msg.cardDataBean;
                baseMessage.order = msg.order;
            }
        }
        return baseMessage;
    }

    @Override
    public void refreshTemplateMessage(TbChatMessages message, ChattingTask mChatTask) {
        // For this card id both checks can fire on one message, starting work 15 for a missing
        // product and work 26 for a missing order.
        if (TextUtils.equals(message.nativeId, "40100021")) {
            if (message.pid > 0 && message.product == null) {
                mChatTask.startWorkById(15, message);
            }
            if (message.orderId > 0 && message.order == null) {
                mChatTask.startWorkById(26, message);
            }
        }
        // Coupon cards with no parsed coupon start work 27; a card that already holds a coupon
        // starts nothing.
        if (TextUtils.equals(message.nativeId, "40300021") && MessageUtils.isCouponCard(message)) {
            if (message.coupon == null){
                mChatTask.startWorkById(27, message);
            }
        }
    }

    @Override
    public BaseDataLoader getEmojiDataLoader(String host, Context context) {
        return new BigJoyDataLoader(host);
    }

    /**
     * 获取表情图文详情
     */
    @Override
    public void sendEmojiRequest(String host, int cmd, EmojiHandleCallback callback, Object... params) {
        // Only cmd 4 starts a request; the callback (if any) is told once the emoji package is
        // downloaded and unpacked. Any other value does nothing, and the callback is not invoked.
        switch (cmd) {
            case 4:
                new BigJoyDataLoader(host).getHttpEmoji(updated -> {
                    if (callback != null) {
                        callback.onSuccess(updated);
                    }
                });
                break;
        }
    }

    @Override
    public void addLongClickMenu(List menus) {
        super.addLongClickMenu(menus);
        if (menus == null) {
            return;
        }
        // The three translate tags are appended after whatever the base class added, and only when
        // the list is non-null; the base method is still called when it is null.
        menus.add(ChatMenuDialogManager.ITEM_TAG_TRANSLATE_ENG);
        menus.add(ChatMenuDialogManager.ITEM_TAG_TRANSLATE_TH);
        menus.add(ChatMenuDialogManager.ITEM_TAG_TRANSLATE_ZH);
    }

    @Override
    public Object getBigJoyLoader(String host) {
        return new BigJoyDataLoader(host);
    }

    @Override
    public int getEmojiType() {
        return 2;
    }

    @Override
    public int getChatMenuWinType() {
        return 2;
    }

    @Override
    public void showGuide(Activity context, GuideManager.GuideListener listener) {
        // 去除所有引导页
    }
}
