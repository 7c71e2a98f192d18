/*
 * Shows a right-side product card in a chat row and turns presses on it into handler messages or
 * page openings. Binding first resets the picture to a default, then fills the rounded image, name
 * and price from the message's product when one exists. A tap resolves a target URL and, depending
 * on the build flavor, either posts a message to the chat item handler or opens a web page through
 * the router. A long press copies the product URL into the message content and posts a long-click
 * message carrying the card view.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.weltetia.amon.router.Router;

import dd.ddui.R;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbProduct;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.adapters.chatting.handler.Message;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

/**
 * 商品卡片
 */
public class GlobalRightGoodCardHolder extends BaseRightChatItemHolder implements View.OnClickListener, View.OnLongClickListener {

    private RelativeLayout mGoodsCardLayout;

    /**
     * Message from the latest bind; the click and long-click handlers read its product and may
     * overwrite its content field.
     */
    private TbChatMessages mTbChatMessages;

    private ProgressBar mCardPb;
    private TextView mGoodsNameTextView;
    private TextView mGoodsPriceTextView;
    private ImageView mGoodsPicImageView;

    private final static int CORNER_MSG_GOODS_IMAGE_DP = 4;

    public GlobalRightGoodCardHolder(@NonNull Context context, @NonNull View itemView, @NonNull AbsChattingMessageAdapter chatAdapter
            , @NonNull ChattingUserInfo userInfo) {
        super(context, itemView, chatAdapter, userInfo);
        this.TAG = GlobalRightGoodCardHolder.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_right_goods_card;
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        mGoodsCardLayout = (RelativeLayout) itemView.findViewById(R.id.chat_item_right_goods_rl);
        mCardPb = (ProgressBar) itemView.findViewById(R.id.chat_item_right_goods_card_pb);
        mGoodsNameTextView = (TextView) itemView.findViewById(R.id.chat_item_right_goods_name_tv);
        mGoodsPriceTextView = (TextView) itemView.findViewById(R.id.chat_item_right_goods_price_tv);
        mGoodsPicImageView = (ImageView) itemView.findViewById(R.id.chat_item_right_goods_img_iv);
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages chatMessage, int position) {
        super.onBindViewHolder(chatMessage, position);

        this.mTbChatMessages = chatMessage;

        mGoodsCardLayout.setOnClickListener(this);
        mGoodsCardLayout.setOnLongClickListener(this);

        // Resetting the image first keeps a recycled row from showing the previous product's
        // picture when this message has no product.
        mGoodsPicImageView.setImageResource(R.drawable.ic_dd_goods_default);

        // Without product data, the progress bar stays as it was and the name and price are
        // cleared.
        if (chatMessage.product == null) {
            mGoodsNameTextView.setText("");
            mGoodsPriceTextView.setText("");
            return;
        }

        // The spinner is hidden only once product data exists. The image then loads with the
        // default drawable as placeholder and a 4 dp corner radius converted to pixels, e.g. 8 px
        // at density 2.
        mCardPb.setVisibility(View.GONE);
        //商品信息
        ImageLoader.getInstance().displayRoundCornersImage(mGoodsPicImageView, chatMessage.product.imgurl, R.drawable.ic_dd_goods_default, DensityUtil.dip2px(getContext(), CORNER_MSG_GOODS_IMAGE_DP));
        mGoodsNameTextView.setText(chatMessage.product.name);
        // The price passes through replaceHtmlChars before display, while the name is shown as
        // stored.
        mGoodsPriceTextView.setText(StringUtils.replaceHtmlChars(chatMessage.product.price));

    }

    @Override
    public boolean isEnableEdit() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Without a chat item handler no branch runs, including the router branch, which does not
        // itself use the handler.
        if (getChatItemHandler() == null) {
            return;
        }

        if (v.getId() == R.id.chat_item_right_goods_rl) {

            TbProduct product = mTbChatMessages.product;
            if (product == null) {
                return;
            }

            String url = product.url;
            String name = product.name;
            // The product URL is preferred. When it is empty, the message's own content is used as
            // the URL, and if that is empty too the tap is ignored.
            if (TextUtils.isEmpty(url)) {
                url = mTbChatMessages.content;
            }
            if (TextUtils.isEmpty(url)) {
                return;
            }

            Bundle bundle = new Bundle();
            // Only two flavors act. ID posts message code 7 with the URL and title; TH opens the
            // URL in a web activity through the router. Any other flavor builds the bundle and
            // does nothing with it.
            if (UiFlavorsManager.getInstance().isID()) {
                bundle.putSerializable("bundle_key_goods_url", url);
                bundle.putString("bundle_key_goods_title", name);
                Message msg = getChatItemHandler().obtain(7, mTbChatMessages, bundle);
                getChatItemHandler().sendMessage(msg);
            } else if (UiFlavorsManager.getInstance().isTH()) {
                bundle.putString("webopenurl", url);
                Router.build(getContext(), "/JmWebview/JmSimpleWebActivity").with(bundle).navigate();
            }
        } else if (v.getId() == R.id.chatting_item_goods_send) {

            if (mTbChatMessages.product == null) {
                return;
            }

            //填充商品
            Bundle bundle = new Bundle();
            // The product object goes into the bundle as a Serializable, and message code 6
            // carries it to the handler.
            bundle.putSerializable("bundle_key_product", mTbChatMessages.product);
            Message msg = getChatItemHandler().obtain(6, mTbChatMessages, bundle);
            getChatItemHandler().sendMessage(msg);
        }

    }

    @Override
    public boolean onLongClick(View v) {
        if (getChatItemHandler() == null) {
            return false;
        }

        // The long press is consumed only when a handler exists and the product has a non-empty
        // URL; otherwise false leaves it unhandled.
        if (mTbChatMessages.product == null) {
            return false;
        }

        if (TextUtils.isEmpty(mTbChatMessages.product.url)) {
            return false;
        }

        // The message content is overwritten with the product URL before dispatch, so the code 100
        // receiver reads the URL as content. The change stays on the message object.
        mTbChatMessages.content = mTbChatMessages.product.url;
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());

        Message msg = getChatItemHandler().obtain(100, mTbChatMessages, "RIGHT_GOODS_CARD_LONG_CLICK", bundle, mGoodsCardLayout);
        getChatItemHandler().sendMessage(msg);
        // Returns true after dispatching, so the long press is consumed.
        return true;
    }

}
