/*
 * Shows an order or after-sale card message and opens its detail page on tap. onBindViewHolder
 * fills the image, id, time and price from the message's order, or shows the progress bar and
 * blanks them when no order is attached. It labels the id as an order number or an after-sale
 * number according to MessageUtils. onClick formats the order id into one of two deep-link
 * templates and starts an ACTION_VIEW activity. onLongClick replaces the message content with the
 * order URL from MessageUtils and posts the message to the chat item handler.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dd.ddui.R;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.MessageUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.adapters.chatting.handler.Message;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

/**
 * 订单卡片 global
 */
public class GlobalLeftOrderCardHolder extends BaseLeftChatItemHolder implements View.OnClickListener, View.OnLongClickListener {

    private static final int CORNER_MSG_ORDER_IMAGE_DP = 4;
    /**
     * %s is replaced by the raw order id without quotes. For example, id 12345 makes the URI end
     * in "orderId":12345}}.
     */
    private static final String ORDER_DETAIL_OPEN_URL = "openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"JDTHReactSellerOrderCenter\",\"param\":{\"page\":\"orderDetail\",\"orderId\":%s}}";
    /**
     * Filled the same way, with the order id placed unquoted after "serviceId":.
     */
    private static final String AFTERSALE_DETAIL_OPEN_URL = "openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"JDTHReactSellerAfterSales\",\"param\":{\"serviceId\":%s}}";

    private Context context;
    private TbChatMessages mTbChatMessages;
    private ProgressBar mPb;

    private ImageView mOrderPicImageView;
    private TextView mOrderIdTextView;
    private View mOrderLayout;
    private TextView mOrderPriceTextView;
    private TextView mOrderTimeTextView;
    private TextView mOrderTextView;

    public GlobalLeftOrderCardHolder(@NonNull Context context, @NonNull View view, @NonNull AbsChattingMessageAdapter adapter, @NonNull ChattingUserInfo chattingUserInfo) {
        super(context, view, adapter, chattingUserInfo);
        TAG = GlobalLeftOrderCardHolder.class.getSimpleName();
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_left_order_card;
    }

    @Override
    public void onViewHolderCreated(View view) {
        super.onViewHolderCreated(view);

        mOrderLayout = view.findViewById(R.id.chat_item_left_order_layout);
        mPb = (ProgressBar) view.findViewById(R.id.chat_item_left_order_pb);
        mOrderPicImageView = (ImageView) view.findViewById(R.id.chat_item_left_order_pic);
        mOrderIdTextView = (TextView) view.findViewById(R.id.chat_item_left_order_id);
        mOrderPriceTextView = (TextView) view.findViewById(R.id.chat_item_left_order_price);
        mOrderTimeTextView = (TextView) view.findViewById(R.id.chat_item_left_order_time);
        mOrderTextView = (TextView) view.findViewById(R.id.chat_item_left_order_tv);
    }


    @Override
    public void onBindViewHolder(@NonNull TbChatMessages messages, int position) {
        super.onBindViewHolder(messages, position);

        mTbChatMessages = messages;
        mOrderLayout.setOnClickListener(this);
        mOrderLayout.setOnLongClickListener(this);


        // Without an order, the spinner shows and the fields are blanked, so a recycled holder
        // does not display a previous order.
        if (messages.order == null) {
            mPb.setVisibility(View.VISIBLE);
            mOrderPicImageView.setImageResource(R.drawable.ic_dd_goods_default);
            mOrderIdTextView.setText("");
            mOrderTimeTextView.setText("");
            mOrderPriceTextView.setText("");
            return;
        }

        mPb.setVisibility(View.GONE);
        ImageLoader.getInstance().displayRoundCornersImage(mOrderPicImageView, messages.order.img, R.drawable.ic_dd_goods_default, DensityUtil.dip2px(getContext(), CORNER_MSG_ORDER_IMAGE_DP));
        mOrderIdTextView.setText(String.valueOf(messages.order.orderId));
        mOrderTimeTextView.setText(messages.order.time);
        // A non-empty price goes through splitString and then replaceHtmlChars. An empty price
        // clears the text so an old value does not remain.
        if (!TextUtils.isEmpty(messages.order.orderPrice)) {
            String strOrderPrice = StringUtils.splitString(messages.order.orderPrice);
            String price = StringUtils.replaceHtmlChars(strOrderPrice);
            mOrderPriceTextView.setText(price);
        } else {
            mOrderPriceTextView.setText("");
        }

        // The label is set only when one of the two card kinds matches; otherwise it keeps its
        // earlier text.
        if (MessageUtils.isOrderCard(messages)) {
            mOrderTextView.setText(StringUtils.string(getContext(), R.string.dd_order_number));
        } else if (MessageUtils.isAfterSaleCard(messages)) {
            mOrderTextView.setText(StringUtils.string(getContext(), R.string.dd_aftersale_number));
        }
    }

    @Override
    public void onClick(View v) {
        // This check runs before every other one, so with isID no detail page ever opens.
        if (UiFlavorsManager.getInstance().isID()) {
            //印尼暂时不支持
            return;
        }
        if (getChatItemHandler() == null) {
            return;
        }
        if (mTbChatMessages == null) {
            return;
        }
        if (mTbChatMessages.order == null) {
            return;
        }

        String strOrderId = mTbChatMessages.order.orderId;
        if (TextUtils.isEmpty(strOrderId)) {
            return;
        }

        // The after-sale check comes first, so a message matching both kinds opens the after-sale
        // page. A message matching neither does nothing.
        if (MessageUtils.isAfterSaleCard(mTbChatMessages)) {
            String url = String.format(AFTERSALE_DETAIL_OPEN_URL, strOrderId);
            jump(url);
        } else if (MessageUtils.isOrderCard(mTbChatMessages)) {
            String url = String.format(ORDER_DETAIL_OPEN_URL, strOrderId);
            jump(url);
        }


    }

    @Override
    public boolean onLongClick(View v) {
        if (getChatItemHandler() == null) {
            return false;
        }
        // An empty URL from MessageUtils leaves the long press unconsumed.
        String orderUrl = MessageUtils.getOrderUrlFormMessage(mTbChatMessages);
        if (TextUtils.isEmpty(orderUrl)) {
            return false;
        }
        // The message content is overwritten with the order URL before the message is posted as
        // code 100 with the long-click tag.
        mTbChatMessages.content = orderUrl;
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        Message message = getChatItemHandler().obtain(100, mTbChatMessages, "LEFT_ORDER_CARD_LONG_CLICK", bundle, mOrderLayout);
        getChatItemHandler().sendMessage(message);
        return true;
    }


    private void jump(String url) {
        // The formatted deep link is parsed into the intent's data URI. When no installed app
        // handles its scheme, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        getContext().startActivity(intent);
    }


    @Override
    public boolean isEnableEdit() {
        // Returns false, so this card reports editing as disabled.
        return false;
    }
}
