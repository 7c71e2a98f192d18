/*
 * Renders a coupon card message in the chat list. onViewHolderCreated finds the card views once
 * and gives the amount text a font loaded from assets. onBindViewHolder then takes one of two
 * paths: if the message has no coupon yet, it shows the progress bar and blanks the texts;
 * otherwise it hides the bar and fills the expiry time and the price area. initPrice chooses
 * between the no-minimum and the minimum-spend layout and passes a red or blue choice on to
 * initMoney and initDiscount. Each of those two switches which amount panel is visible, so when
 * both values are present the discount panel, set last, is the one shown.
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
 * 优惠券卡片 global
 */
public class GlobalLeftCouponCardHolder extends BaseLeftChatItemHolder implements View.OnClickListener, View.OnLongClickListener {

    private TbChatMessages mTbChatMessages;
    private ProgressBar mPb;

    private RelativeLayout mCouponCardLayout;
    private RelativeLayout mCouponCardLayoutMoney;
    private RelativeLayout mCouponCardLayoutDiscount;

    private TextView mCouponNoQuotaTextView;
    private TextView mCouponQuotaTextView;
    private TextView mCouponPriceTextView;
    private TextView mCouponMoneyTextview;
    private TextView mCouponMoneyTextviewTip;
    private TextView mCouponDiscountTextview;
    private TextView mCouponCardTime;

    public GlobalLeftCouponCardHolder(@NonNull Context context, @NonNull View view, @NonNull AbsChattingMessageAdapter adapter, @NonNull ChattingUserInfo chattingUserInfo) {
        super(context, view, adapter, chattingUserInfo);
        TAG = GlobalLeftCouponCardHolder.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_left_coupons_card;
    }

    @Override
    public void onViewHolderCreated(View view) {
        super.onViewHolderCreated(view);

        mCouponCardLayout = (RelativeLayout) view.findViewById(R.id.chat_item_left_coupon_rl);
        mPb = (ProgressBar) view.findViewById(R.id.chat_item_left_coupon_pb);
        mCouponCardLayoutMoney = (RelativeLayout) view.findViewById(R.id.chat_item_left_coupon_rl_money);
        mCouponCardLayoutDiscount = (RelativeLayout) view.findViewById(R.id.chat_item_left_coupon_rl_discount);
        mCouponNoQuotaTextView = (TextView) view.findViewById(R.id.chat_item_left_coupon_no_quota_tv);
        mCouponQuotaTextView = (TextView) view.findViewById(R.id.chat_item_left_coupon_quota_tv);
        mCouponPriceTextView = (TextView) view.findViewById(R.id.chat_item_left_coupon_price_tv);
        mCouponMoneyTextview = (TextView) view.findViewById(R.id.chat_item_left_coupon_money);
        mCouponMoneyTextviewTip = (TextView) view.findViewById(R.id.chat_item_left_coupon_money_tip);
        // Typeface.createFromAsset runs once for each holder that is created and throws if the
        // font asset cannot be loaded.
        Typeface tyFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/JDZhengHT-EN-Regular.ttf");
        mCouponMoneyTextview.setTypeface(tyFace);
        mCouponDiscountTextview = (TextView) view.findViewById(R.id.chat_item_left_coupon_discount);
        mCouponCardTime = (TextView) view.findViewById(R.id.chat_item_left_coupon_time);
    }


    @Override
    public void onBindViewHolder(@NonNull TbChatMessages messages, int position) {
        super.onBindViewHolder(messages, position);

        mTbChatMessages = messages;
        // Listeners are attached again on every bind. onClick here does nothing, and onLongClick
        // returns false, so a long press falls through.
        mCouponCardLayout.setOnClickListener(this);
        mCouponCardLayout.setOnLongClickListener(this);

        // This path clears only these four texts. The quota labels and the visibility of the two
        // amount panels keep whatever the holder's previous bind set.
        if (messages.coupon == null) {
            mPb.setVisibility(View.VISIBLE);
            mCouponCardTime.setText("");
            mCouponPriceTextView.setText("");
            mCouponMoneyTextview.setText("");
            mCouponDiscountTextview.setText("");
            return;
        }

        mPb.setVisibility(View.GONE);

        initTime(messages.coupon.getEndTime());

        initPrice(messages.coupon);
    }


    /**
     * The end time is passed to DateUtils unchanged. The Chinese-language format is used when
     * JsonUtil reports Chinese; every other language gets the global format.
     */
    private void initTime(long endTime) {
        String strTime;
        if (JsonUtil.isChineseLanguage()) {
            strTime = DateUtils.formatchTime(endTime);
        } else {
            strTime = DateUtils.formatchGlobalTime(endTime);
        }
        mCouponCardTime.setText(strTime);
    }

    /**
     * An empty or null quota means the coupon has no minimum spend. That case shows the no-quota
     * label and red backgrounds. Any other quota shows the minimum-spend price and blue
     * backgrounds.
     */
    private void initPrice(CardDataBean.PortalDataBean.CardBean card) {
        String quota = card.getQuota();
        String money = card.getMoney();
        String discount = card.getDiscount();

        // 没有券最低消费时的显示
        if (TextUtils.isEmpty(quota)) {
            mCouponNoQuotaTextView.setVisibility(View.VISIBLE);
            mCouponQuotaTextView.setVisibility(View.GONE);
            mCouponPriceTextView.setVisibility(View.GONE);

            initMoney(money, true);


            initDiscount(discount, true);
            return;
        }

        mCouponNoQuotaTextView.setVisibility(View.GONE);
        mCouponQuotaTextView.setVisibility(View.VISIBLE);
        mCouponPriceTextView.setVisibility(View.VISIBLE);
        // The quota goes through StringUtils.splitString first, and the flavor manager then
        // formats the result as the displayed price.
        String price = StringUtils.splitString(quota);
        mCouponPriceTextView.setText(UiFlavorsManager.getInstance().getOptPrice(getContext(), price));

        initMoney(money, false);

        initDiscount(discount, false);

    }

    /**
     * An empty or null amount returns before any view is touched. If the discount is also empty,
     * neither panel's visibility changes on this bind.
     */
    private void initMoney(String money, boolean isRed) {

        // 金额券
        if (TextUtils.isEmpty(money)) {
            return;
        }

        String sMoney = StringUtils.splitString(money);

        mCouponMoneyTextview.setText(sMoney);

        mCouponCardLayoutMoney.setVisibility(View.VISIBLE);
        mCouponCardLayoutDiscount.setVisibility(View.GONE);

        // The tip text under the amount comes from the current UI flavor.
        mCouponMoneyTextviewTip.setText(UiFlavorsManager.getInstance().getMoneyTip());

        // 设置金额券最低消费显示
        if (isRed) {
            // isRed is true only on the no-minimum path of initPrice.
            mCouponCardLayoutMoney.setBackgroundResource(R.drawable.dd_coupon_card_red_bg);
        } else {
            mCouponCardLayoutMoney.setBackgroundResource(R.drawable.dd_coupon_card_blue_bg);
        }
    }

    private void initDiscount(String discount, boolean isRed) {

        // 折扣券
        if (TextUtils.isEmpty(discount)) {
            return;
        }

        String sDiscount = StringUtils.splitString(discount);
        mCouponDiscountTextview.setText(sDiscount);

        mCouponCardLayoutMoney.setVisibility(View.GONE);
        mCouponCardLayoutDiscount.setVisibility(View.VISIBLE);

        if (isRed) {
            mCouponCardLayoutDiscount.setBackgroundResource(R.drawable.dd_coupon_card_red_bg);
        } else {
            mCouponCardLayoutDiscount.setBackgroundResource(R.drawable.dd_coupon_card_blue_bg);
        }
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }

    @Override
    public boolean onLongClick(View view) {
        // The long press is not consumed, so any default handling still applies.
        return false;
    }
}
