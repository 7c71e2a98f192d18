/*
 * Maps chat template messages to view-type codes and builds the matching card view holders.
 * getTemplateItem reads a message's nativeId, its side from LogicHelper.isRightMsg and its card
 * kind, and picks one of the codes 3000 to 3008, or -1. createViewHolder turns such a code into a
 * holder. UiFlavorImpl passes both calls here, so the two methods must agree on the same
 * constants.
 */
package jd.dd.waiter.flavor;

import android.text.TextUtils;
import android.view.View;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.MessageUtils;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;
import jd.dd.waiter.v2.adapters.chatting.viewholder.GlobalCardAnswerHolder;
import jd.dd.waiter.v2.adapters.chatting.viewholder.GlobalLeftCouponCardHolder;
import jd.dd.waiter.v2.adapters.chatting.viewholder.GlobalLeftGoodCardHolder;
import jd.dd.waiter.v2.adapters.chatting.viewholder.GlobalLeftOrderCardHolder;
import jd.dd.waiter.v2.adapters.chatting.viewholder.GlobalRightCouponCardHolder;
import jd.dd.waiter.v2.adapters.chatting.viewholder.GlobalRightGoodCardHolder;
import jd.dd.waiter.v2.adapters.chatting.viewholder.GlobalRightOrderCardHolder;

public class GlobalViewHolderFactory {
    /**
     * From 3001 upward, odd codes are left-side cards and even codes are right-side cards; 3000 is
     * the single answer-card type.
     */
    public static final int TYPE_LEFT_GOOD_CARD = 3001;
    public static final int TYPE_RIGHT_GOOD_CARD = 3002;
    public static final int TYPE_LEFT_ORDER_CARD = 3003;
    public static final int TYPE_RIGHT_ORDER_CARD = 3004;
    public static final int TYPE_LEFT_COUPON_CARD = 3005;
    public static final int TYPE_RIGHT_COUPON_CARD = 3006;
    public static final int TYPE_LEFT_AFTERSALE_CARD = 3007;
    public static final int TYPE_RIGHT_AFTERSALE_CARD = 3008;

    public static final int TYPE_CARD_ANSWER = 3000;

    /**
     * Returns null for any code not listed, including the -1 that getTemplateItem gives for
     * unrecognised messages, so callers must handle null. Every holder is built with contentView's
     * own context.
     */
    public static BaseViewHolder<TbChatMessages> createViewHolder(View contentView, int viewType,
                                                                            AbsChattingMessageAdapter adapter,
                                                                            ChattingUserInfo chattingUserInfo) {
        BaseViewHolder<TbChatMessages> viewHolder = null;
        switch (viewType) {
            case TYPE_CARD_ANSWER:
                viewHolder = new GlobalCardAnswerHolder(contentView.getContext(), contentView, adapter,chattingUserInfo);
                break;
            case TYPE_LEFT_GOOD_CARD:
                viewHolder = new GlobalLeftGoodCardHolder(contentView.getContext(), contentView, adapter,chattingUserInfo);
                break;
            case TYPE_RIGHT_GOOD_CARD:
                viewHolder = new GlobalRightGoodCardHolder(contentView.getContext(), contentView, adapter,chattingUserInfo);
                break;
            case TYPE_LEFT_ORDER_CARD:
            // After-sale cards keep their own codes but share the order card holders.
            case TYPE_LEFT_AFTERSALE_CARD:
                viewHolder = new GlobalLeftOrderCardHolder(contentView.getContext(), contentView, adapter,chattingUserInfo);
                break;
            case TYPE_RIGHT_ORDER_CARD:
            case TYPE_RIGHT_AFTERSALE_CARD:
                viewHolder = new GlobalRightOrderCardHolder(contentView.getContext(), contentView, adapter,chattingUserInfo);
                break;
            case TYPE_LEFT_COUPON_CARD:
                viewHolder = new GlobalLeftCouponCardHolder(contentView.getContext(), contentView, adapter,chattingUserInfo);
                break;
            case TYPE_RIGHT_COUPON_CARD:
                viewHolder = new GlobalRightCouponCardHolder(contentView.getContext(), contentView, adapter,chattingUserInfo);
                break;
            default:
        }
        return viewHolder;
    }

    public static int getTemplateItem(TbChatMessages entity) {
        // A null or empty nativeId yields -1 without anything else being inspected; entity itself
        // must be non-null.
        if (TextUtils.isEmpty(entity.nativeId)) {
            return -1;
        }

        switch (entity.nativeId) {
            case "00020020":
                return TYPE_CARD_ANSWER;
            // After-sale is checked before product and order, so a message that passes several
            // checks gets the after-sale code. If none pass, the break leads to -1.
            case "40100021":
                if (LogicHelper.isRightMsg(entity)) {
                    if (MessageUtils.isAfterSaleCard(entity)) {
                        return TYPE_RIGHT_AFTERSALE_CARD;
                    } else if (MessageUtils.isProductCard(entity)) {
                        return TYPE_RIGHT_GOOD_CARD;
                    } else if (MessageUtils.isOrderCard(entity)) {
                        return TYPE_RIGHT_ORDER_CARD;
                    }
                } else {
                    if (MessageUtils.isAfterSaleCard(entity)) {
                        return TYPE_LEFT_AFTERSALE_CARD;
                    } else if (MessageUtils.isProductCard(entity)) {
                        return TYPE_LEFT_GOOD_CARD;
                    } else if (MessageUtils.isOrderCard(entity)) {
                        return TYPE_LEFT_ORDER_CARD;
                    }
                }
                break;
            // A message with this nativeId that fails isCouponCard falls out of the switch to -1,
            // as does any nativeId not listed.
            case "40300021":
                if (LogicHelper.isRightMsg(entity)) {
                    if (MessageUtils.isCouponCard(entity)) {
                        return TYPE_RIGHT_COUPON_CARD;
                    }
                } else {
                    if (MessageUtils.isCouponCard(entity)) {
                        return TYPE_LEFT_COUPON_CARD;
                    }
                }
        }
        return -1;
    }
}
