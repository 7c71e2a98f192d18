/*
 * Shows a right-side order or after-sale card in a chat row and handles presses on it. Binding
 * fills the picture, id, time and price from the message's order and picks the number label by
 * card type. A tap, outside the ID flavor, formats the order id into one of two deep-link
 * templates and opens it with a view intent. A long press copies the card URL into the message
 * content and posts a long-click message to the chat item handler.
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
import android.widget.RelativeLayout;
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
 * 订单卡片
 */
public class GlobalRightOrderCardHolder extends BaseRightChatItemHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Templates for String.format whose single %s is replaced by the id without quotes; for
     * example, id "12345" gives serviceId the bare value 12345 in the params JSON.
     */
    private static final String AFTERSALE_DETAIL_OPEN_URL = "openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"JDTHReactSellerAfterSales\",\"param\":{\"serviceId\":%s}}";
    private static final String ORDER_DETAIL_OPEN_URL = "openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"JDTHReactSellerOrderCenter\",\"param\":{\"page\":\"orderDetail\",\"orderId\":%s}}";

    private RelativeLayout mOrderCardLayout;

    private TbChatMessages mTbChatMessages;

    private ProgressBar mCardPb;
    private ImageView mOrderPicImageView;
    private TextView mOrderIdTextView;
    private TextView mOrderPriceTextView;
    private TextView mOrderTimeTextView;
    private TextView mOrderTextView;

    private Context context;

    private final static int CORNER_MSG_ORDER_IMAGE_DP = 4;

    public GlobalRightOrderCardHolder(@NonNull Context context, @NonNull View itemView, @NonNull AbsChattingMessageAdapter chatAdapter
            , @NonNull ChattingUserInfo userInfo) {
        super(context, itemView, chatAdapter, userInfo);
        this.TAG = GlobalRightOrderCardHolder.class.getSimpleName();
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_right_order_card;
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        mOrderCardLayout = (RelativeLayout) itemView.findViewById(R.id.chat_item_right_order_rl);
        mCardPb = (ProgressBar) itemView.findViewById(R.id.chat_item_right_order_card_pb);
        mOrderPicImageView = (ImageView) itemView.findViewById(R.id.chat_item_right_order_img_iv);
        mOrderIdTextView = (TextView) itemView.findViewById(R.id.chat_item_right_order_id);
        mOrderPriceTextView = (TextView) itemView.findViewById(R.id.chat_item_right_order_price);
        mOrderTimeTextView = (TextView) itemView.findViewById(R.id.chat_item_right_order_time);
        mOrderTextView = (TextView) itemView.findViewById(R.id.chat_item_right_order_tv);
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages chatMessage, int position) {
        super.onBindViewHolder(chatMessage, position);

        this.mTbChatMessages = chatMessage;

        mOrderCardLayout.setOnClickListener(this);
        // Listeners are set before the null-order check, so a loading card still receives presses;
        // onClick then stops when no order data exists.
        mOrderCardLayout.setOnLongClickListener(this);

        // Without order data, the progress bar is shown and the image and texts are reset.
        if (chatMessage.order == null) {
            mCardPb.setVisibility(View.VISIBLE);
            mOrderPicImageView.setImageResource(R.drawable.ic_dd_goods_default);
            mOrderIdTextView.setText("");
            mOrderTimeTextView.setText("");
            mOrderPriceTextView.setText("");
            return;
        }

        mCardPb.setVisibility(View.GONE);
        //商品信息
        ImageLoader.getInstance().displayRoundCornersImage(mOrderPicImageView, chatMessage.order.img, R.drawable.ic_dd_goods_default, DensityUtil.dip2px(getContext(), CORNER_MSG_ORDER_IMAGE_DP));

        // orderId goes to String.valueOf(Object), so a null id shows as the text "null" rather
        // than as empty.
        mOrderIdTextView.setText(String.valueOf(chatMessage.order.orderId));

        mOrderTimeTextView.setText(chatMessage.order.time);

        // An empty price clears the price view.
        if (!TextUtils.isEmpty(chatMessage.order.orderPrice)) {
            // The price passes through splitString first, then replaceHtmlChars.
            String price = StringUtils.splitString(chatMessage.order.orderPrice);
            mOrderPriceTextView.setText(StringUtils.replaceHtmlChars(price));
        } else {
            mOrderPriceTextView.setText("");
        }

        // The label is chosen by card type, with the order check first. A message that is neither
        // type keeps the label text left by the previous bind.
        if (MessageUtils.isOrderCard(chatMessage)) {
            mOrderTextView.setText(StringUtils.string(getContext(), R.string.dd_order_number));

        } else if (MessageUtils.isAfterSaleCard(chatMessage)) {
            mOrderTextView.setText(StringUtils.string(getContext(), R.string.dd_aftersale_number));
        }

    }

    @Override
    public boolean isEnableEdit() {
        return false;
    }

    @Override
    public void onClick(View v) {

        // The ID flavor ignores taps entirely, before any handler or data check.
        if (UiFlavorsManager.getInstance().isID()) {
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

        // The same orderId field serves as the service id for after-sale cards.
        String orderId = mTbChatMessages.order.orderId;
        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        // After-sale is tested first here, the reverse of the label order in binding. A message
        // matching both checks would therefore show the order label but open the after-sale page.
        if (MessageUtils.isAfterSaleCard(mTbChatMessages)) {
            jump(String.format(AFTERSALE_DETAIL_OPEN_URL, orderId));

        } else if (MessageUtils.isOrderCard(mTbChatMessages)) {
            jump(String.format(ORDER_DETAIL_OPEN_URL, orderId));
        }

    }

    @Override
    public boolean onLongClick(View v) {

        if (getChatItemHandler() == null) {
            return false;
        }

        // A long press needs a non-empty URL from MessageUtils; with none, returning false leaves
        // the press unconsumed.
        String cardUrl = MessageUtils.getOrderUrlFormMessage(mTbChatMessages);
        if (TextUtils.isEmpty(cardUrl)) {
            return false;
        }

        // The message content is overwritten with the card URL before code 100 is posted, so the
        // receiver reads the URL as content. The change stays on the message object.
        mTbChatMessages.content = cardUrl;
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());

        Message msg = getChatItemHandler().obtain(100, mTbChatMessages, "RIGHT_ORDER_CARD_LONG_CLICK", bundle, mOrderCardLayout);
        getChatItemHandler().sendMessage(msg);

        return true;
    }

    private void jump(String url) {
        // startActivity throws ActivityNotFoundException when no installed app handles the link's
        // scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        getContext().startActivity(intent);
    }
}
