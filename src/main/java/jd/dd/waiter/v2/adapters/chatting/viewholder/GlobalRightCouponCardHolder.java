/*
 * Draws a right-side coupon card in a chat row from the coupon attached to a message. Binding
 * stores the message and routes the card's click and long-click to this holder. With no coupon it
 * shows the loading state; otherwise it hides the spinner and fills the expiry time and the price
 * area. initPrice builds the price area by choosing the threshold or no-threshold look, then
 * calling initMoney and initDiscount in that order. Those two share the money and discount panels,
 * so the later call decides which panel stays visible.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dd.ddui.R;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.CardDataBean;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.util.JsonUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

/**
 * 优惠券卡片
 */
public class GlobalRightCouponCardHolder extends BaseRightChatItemHolder implements View.OnClickListener, View.OnLongClickListener {

    private RelativeLayout mCouponCardLayout;
    private RelativeLayout mCouponCardLayoutMoney;
    private RelativeLayout mCouponCardLayoutDiscount;

    /**
     * Message from the latest bind; it is replaced each time the holder is reused.
     */
    private TbChatMessages mTbChatMessages;

    private ProgressBar mCardPb;
    private TextView mCouponNoQuotaTextView;
    private TextView mCouponQuotaTextView;
    private TextView mCouponPriceTextView;
    private TextView mCouponCardTime;
    private TextView mCouponMoneyTextview;
    private TextView mCouponMoneyTextviewTip;
    private TextView mCouponDiscountTextview;

    private final static int CORNER_MSG_GOODS_IMAGE_DP = 4;

    public GlobalRightCouponCardHolder(@NonNull Context context, @NonNull View itemView, @NonNull AbsChattingMessageAdapter chatAdapter
            , @NonNull ChattingUserInfo userInfo) {
        super(context, itemView, chatAdapter, userInfo);
        this.TAG = GlobalRightCouponCardHolder.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_right_coupons_card;
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        mCouponCardLayout = (RelativeLayout) itemView.findViewById(R.id.chat_item_right_coupon_rl);
        mCardPb = (ProgressBar) itemView.findViewById(R.id.chat_item_right_coupon_card_pb);
        mCouponCardLayoutMoney = (RelativeLayout) itemView.findViewById(R.id.chat_item_right_coupon_rl_money);
        mCouponCardLayoutDiscount = (RelativeLayout) itemView.findViewById(R.id.chat_item_right_coupon_rl_discount);
        mCouponNoQuotaTextView = (TextView) itemView.findViewById(R.id.chat_item_right_coupon_no_quota_tv);
        mCouponQuotaTextView = (TextView) itemView.findViewById(R.id.chat_item_right_coupon_quota_tv);
        mCouponPriceTextView = (TextView) itemView.findViewById(R.id.chat_item_right_coupon_price_tv);
        mCouponMoneyTextview = (TextView) itemView.findViewById(R.id.chat_item_right_coupon_money);
        mCouponMoneyTextviewTip = (TextView) itemView.findViewById(R.id.chat_item_right_coupon_money_tip);
        // createFromAsset reads the font file every time a holder is created and throws if the
        // asset path is absent, so the file must ship in the assets folder.
        Typeface mFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/JDZhengHT-EN-Regular.ttf");
        mCouponMoneyTextview.setTypeface(mFont);
        mCouponDiscountTextview = (TextView) itemView.findViewById(R.id.chat_item_right_coupon_discount);
        mCouponCardTime = (TextView) itemView.findViewById(R.id.chat_item_right_coupon_time);
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages chatMessage, int position) {
        super.onBindViewHolder(chatMessage, position);

        this.mTbChatMessages = chatMessage;

        // Listeners are set on every bind and before the null check, so even a loading card routes
        // presses to this holder.
        mCouponCardLayout.setOnClickListener(this);
        mCouponCardLayout.setOnLongClickListener(this);

        // Without coupon data, the progress bar shows and the texts and panels left by an
        // earlier bind are cleared.
        if (chatMessage.coupon == null) {
            mCardPb.setVisibility(View.VISIBLE);
            mCouponCardTime.setText("");
            mCouponPriceTextView.setText("");
            mCouponMoneyTextview.setText("");
            mCouponDiscountTextview.setText("");
            mCouponCardLayoutMoney.setVisibility(View.GONE);
            mCouponCardLayoutDiscount.setVisibility(View.GONE);
            return;
        }
        mCardPb.setVisibility(View.GONE);

        initTime(chatMessage.coupon.getEndTime());
        initPrice(chatMessage.coupon);

    }

    private void initTime(long time) {
        String outTime;
        // Chinese-language settings use formatchTime and all others use formatchGlobalTime; both
        // get the same raw end-time value.
        if (JsonUtil.isChineseLanguage()) {
            outTime = DateUtils.formatchTime(time);
        } else {
            outTime = DateUtils.formatchGlobalTime(time);
        }
        mCouponCardTime.setText(outTime);
    }

    private void initPrice(CardDataBean.PortalDataBean.CardBean cardBean) {
        String conditionPrice = cardBean.getQuota();
        String currencyPrice = cardBean.getMoney();
        String discount = cardBean.getDiscount();
        // An empty or null quota means a coupon with no spending threshold. In that case only the
        // no-quota label shows and the panels get the red background. Otherwise the quota label
        // and price show and the panels get the blue background.
        if (TextUtils.isEmpty(conditionPrice)) {
            mCouponNoQuotaTextView.setVisibility(View.VISIBLE);
            mCouponQuotaTextView.setVisibility(View.GONE);
            mCouponPriceTextView.setVisibility(View.GONE);
            initMoney(currencyPrice,true);
            initDiscount(discount,true);
        } else {
            mCouponNoQuotaTextView.setVisibility(View.GONE);
            mCouponQuotaTextView.setVisibility(View.VISIBLE);
            mCouponPriceTextView.setVisibility(View.VISIBLE);
            // The quota passes through splitString before getOptPrice formats it for display.
            conditionPrice = StringUtils.splitString(conditionPrice);
            mCouponPriceTextView.setText(UiFlavorsManager.getInstance().getOptPrice(getContext(), conditionPrice));
            // initMoney runs before initDiscount, so a coupon carrying both ends with the discount
            // panel shown. For money "10" and discount "9", initMoney shows the money panel, then
            // initDiscount hides it and shows the discount panel.
            initMoney(currencyPrice,false);
            initDiscount(discount,false);
        }

    }

    private void initMoney(String currencyPrice,boolean isNoThreshold) {
        // An empty amount returns before touching any view, so the money text, tip and panel
        // visibility stay as the previous bind left them.
        if (TextUtils.isEmpty(currencyPrice)) {
            return;
        }
        currencyPrice = StringUtils.splitString(currencyPrice);
        mCouponMoneyTextview.setText(currencyPrice);
        mCouponCardLayoutMoney.setVisibility(View.VISIBLE);
        mCouponCardLayoutDiscount.setVisibility(View.GONE);
        // The tip text is taken from the flavor manager on every bind that has a money amount.
        mCouponMoneyTextviewTip.setText(UiFlavorsManager.getInstance().getMoneyTip());
        if(isNoThreshold){
            mCouponCardLayoutMoney.setBackgroundResource(R.drawable.dd_coupon_card_red_bg);
        }else{
            mCouponCardLayoutMoney.setBackgroundResource(R.drawable.dd_coupon_card_blue_bg);
        }
    }

    private void initDiscount(String discount,boolean isNoThreshold) {
        // Same early exit as initMoney: when both amounts are empty, neither panel's visibility
        // changes on this bind.
        if (TextUtils.isEmpty(discount)) {
            return;
        }
        discount = StringUtils.splitString(discount);
        mCouponDiscountTextview.setText(discount);
        mCouponCardLayoutMoney.setVisibility(View.GONE);
        mCouponCardLayoutDiscount.setVisibility(View.VISIBLE);
        if(isNoThreshold){
            mCouponCardLayoutDiscount.setBackgroundResource(R.drawable.dd_coupon_card_red_bg);
        }else{
            mCouponCardLayoutDiscount.setBackgroundResource(R.drawable.dd_coupon_card_blue_bg);
        }
    }

    @Override
    public boolean isEnableEdit() {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }

}
