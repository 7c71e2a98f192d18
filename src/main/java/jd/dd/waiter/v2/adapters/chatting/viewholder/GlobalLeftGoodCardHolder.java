/*
 * Shows a product card message in the chat list and routes taps on it. onBindViewHolder fills the
 * image, name and price from the message's product, or resets them to placeholders when there is
 * no product. onClick opens the product link: depending on the UI flavor, it goes through the chat
 * item handler or through a router-launched web page. onClick also handles a send button by
 * posting the product to the handler. onLongClick copies the product URL into the message content
 * and posts a long-click message to the handler. Both click methods read the message stored by the
 * last onBindViewHolder.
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
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.adapters.chatting.handler.Message;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

/**
 * 商品卡片 global
 */
public class GlobalLeftGoodCardHolder extends BaseLeftChatItemHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Corner radius in dp for the product image. It is converted to pixels with DensityUtil.dip2px
     * when the image is loaded.
     */
    private static final int CORNER_MSG_GOODS_IMAGE_DP = 4;

    private TbChatMessages mTbChatMessages;
    private ProgressBar mPb;

    private ImageView mGoodsPicImageView;
    private TextView mGoodsNameTextView;
    private TextView mGoodsPriceTextView;
    private RelativeLayout mGoodsCardLayout;

    public GlobalLeftGoodCardHolder(@NonNull Context context, @NonNull View view, @NonNull AbsChattingMessageAdapter adapter, @NonNull ChattingUserInfo chattingUserInfo) {
        super(context, view, adapter, chattingUserInfo);
        TAG = GlobalLeftGoodCardHolder.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_left_goods_card;
    }

    @Override
    public void onViewHolderCreated(View view) {
        super.onViewHolderCreated(view);

        mPb = (ProgressBar) view.findViewById(R.id.chat_item_left_goods_pb);
        mGoodsPicImageView = (ImageView) view.findViewById(R.id.chat_item_left_goods_img_iv);
        mGoodsNameTextView = (TextView) view.findViewById(R.id.chat_item_left_goods_name_tv);
        mGoodsPriceTextView = (TextView) view.findViewById(R.id.chat_item_left_goods_price_tv);
        mGoodsCardLayout = (RelativeLayout) view.findViewById(R.id.chat_item_left_goods_rl);
    }


    @Override
    public void onBindViewHolder(@NonNull TbChatMessages messages, int position) {
        super.onBindViewHolder(messages, position);

        mTbChatMessages = messages;

        mGoodsCardLayout.setOnClickListener(this);
        mGoodsCardLayout.setOnLongClickListener(this);

        // Without a product, the placeholder image and empty texts keep a recycled holder from
        // showing an earlier product. The progress bar's visibility is not changed on this path.
        if (messages.product == null) {
            mGoodsPicImageView.setImageResource(R.drawable.ic_dd_goods_default);
            mGoodsNameTextView.setText("");
            mGoodsPriceTextView.setText("");
            return;
        }
        mPb.setVisibility(View.GONE);



        // The default goods drawable also serves as the placeholder while the image URL loads.
        ImageLoader.getInstance().displayRoundCornersImage(mGoodsPicImageView, messages.product.imgurl, R.drawable.ic_dd_goods_default, DensityUtil.dip2px(getContext(), CORNER_MSG_GOODS_IMAGE_DP));
        mGoodsNameTextView.setText(messages.product.name);
        // The price passes through StringUtils.replaceHtmlChars before display.
        String price = StringUtils.replaceHtmlChars(messages.product.price);
        mGoodsPriceTextView.setText(price);

    }



    @Override
    public void onClick(View v) {
        if (getChatItemHandler() == null) {
            return;
        }

            if (v.getId() == R.id.chat_item_left_goods_rl) {
                if (mTbChatMessages.product == null) {
                    return;
                }
                String url = mTbChatMessages.product.url;
                String title = mTbChatMessages.product.name;
                // When the product has no URL, the message content is used instead. If that is
                // empty too, the tap does nothing.
                if (TextUtils.isEmpty(url)) {
                    url = mTbChatMessages.content;
                }
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Bundle bundle = new Bundle();
                // With isID, the URL and title go to the handler as message code 7. With isTH, the
                // URL is put under "webopenurl" and a web page is opened through the router. Any
                // other flavor builds the bundle and does nothing with it.
                if (UiFlavorsManager.getInstance().isID()) {
                    bundle.putSerializable("bundle_key_goods_url", url);
                    bundle.putString("bundle_key_goods_title", title);
                    Message message = getChatItemHandler().obtain(7, mTbChatMessages, bundle);
                    getChatItemHandler().sendMessage(message);
                } else if (UiFlavorsManager.getInstance().isTH()) {
                    bundle.putString("webopenurl", url);
                    Router.build(getContext(),"/JmWebview/JmSimpleWebActivity").with(bundle).navigate();
                }
                return;
            } else if (v.getId() == R.id.chatting_item_goods_send) {
                if (mTbChatMessages.product == null) {
                    return;
                }
                //发送商品给客户
                Bundle bundle = new Bundle();
                bundle.putSerializable("bundle_key_product", mTbChatMessages.product);
                Message message = getChatItemHandler().obtain(6, mTbChatMessages, bundle);
                getChatItemHandler().sendMessage(message);

            }
    }

    @Override
    public boolean onLongClick(View v) {
        if (getChatItemHandler() == null) {
            return false;
        }
        if (mTbChatMessages.product == null) {
            return false;
        }
        // The long press is handled only when a handler, a product and a non-empty product URL are
        // all present; otherwise it falls through.
        if (TextUtils.isEmpty(mTbChatMessages.product.url)) {
            return false;
        }
        // The bound message's content is overwritten with the product URL, so the handler
        // receiving code 100 sees the URL as the content. The change stays on that message object.
        mTbChatMessages.content = mTbChatMessages.product.url;
        Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        Message message = getChatItemHandler().obtain(100, mTbChatMessages, "LEFT_GOODS_CARD_LONG_CLICK", bundle, mGoodsCardLayout);
        getChatItemHandler().sendMessage(message);
        // Returning true consumes the press, so no click is delivered after it.
        return true;
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }



}
