/*
 * Shows the account's profile and operator. The presenter requests the two separately when the
 * content is ready and delivers them through showProfile and showOperator, in whatever order they
 * arrive. The profile fills the account rows and, when it names a vender, the shop part. The
 * operator type picks which one of the provider, self-run or common account blocks is visible. A
 * failed request only shows a toast.
 */
package com.melredor.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.jmworkstation.jmview.ToastHelper;
import com.jm.memodule.R;
import com.melredor.contract.JMMyShopContract;
import com.melredor.presenter.JMMyShopPresenter;
import com.meltatix.base.JMBaseActivity;
import com.obdanor.protocol.buf.LoginBuf;

/**
 * "My shop": the account (pin, name, phone, mail, nickname), its shop, and what it operates as:
 * a provider ("vc"), a self-run shop ("ziying") or a common shop.
 */
public class JMMyShopActivity extends JMBaseActivity<JMMyShopPresenter> implements JMMyShopContract.View2 {

    static final String OPERATOR_VC = "vc";
    static final String OPERATOR_ZIYING = "ziying";

    TextView tvShopName;
    TextView tvVenderID;
    TextView tvShopID;
    TextView tvShopType;
    TextView tvDays;
    TextView tvName;
    TextView tvTel;
    TextView tvEmail;
    TextView tvNickname;
    LinearLayout relCommonAccount;
    TextView tvProviderNo;
    TextView tvProviderName;
    TextView tvProviderEmail;
    LinearLayout llVcAccount;
    TextView tv_userName;
    TextView tvShop;
    TextView tvVenderIDZiying;
    TextView tvShopIDZiying;
    LinearLayout llZiyingAccount;
    LinearLayout llShop;
    LinearLayout llYy;

    @Override
    protected int getLayoutID() {
        return R.layout.jm_my_shop_layout;
    }

    @Override
    protected JMMyShopPresenter createPresenter() {
        return new JMMyShopPresenter(this);
    }

    @Override
    public void onContentReady() {
        mNavigationBarDelegate.setTitle(getString(R.string.me_my_shop));
        // The two requests are independent and neither waits for the other.
        presenter.requestShopInfo();
        presenter.requestOperatorInfo();
    }

    @Override
    public String getPageID() {
        return "Me_MyShop";
    }

    @Override
    public void showProfile(LoginBuf.LoginProfileResp.LoginProfileInfo info) {
        tv_userName.setText(info.getPin());
        tvName.setText(info.getRealName());
        tvTel.setText(info.getTel());
        tvEmail.setText(info.getEmail());
        tvNickname.setText(info.getNickname());
        // An empty or null vender id leaves the shop part as it was and hands over to the
        // presenter's loadShop.
        if (TextUtils.isEmpty(info.getVenderId())) {
            // An account without a shop shows no shop part.
            presenter.loadShop();
            return;
        }
        // The shop part is made visible here and hidden only by showError.
        llShop.setVisibility(View.VISIBLE);
        tvShopName.setText(info.getShopName());
        tvVenderID.setText(info.getVenderId());
        tvShopID.setText(info.getShopId());
        tvShopType.setText(info.getShopType());
        // The days value is turned into text before it is set.
        tvDays.setText(String.valueOf(info.getOpenDays()));
    }

    @Override
    public void showOperator(LoginBuf.LoginOperatorResp.LoginOperatorInfo info) {
        // equals is called on the constants, so a null operator type matches neither and shows the
        // common block.
        boolean vc = OPERATOR_VC.equals(info.getOperatorType());
        boolean ziying = OPERATOR_ZIYING.equals(info.getOperatorType());
        llVcAccount.setVisibility(vc ? View.VISIBLE : View.GONE);
        llZiyingAccount.setVisibility(ziying ? View.VISIBLE : View.GONE);
        relCommonAccount.setVisibility(vc || ziying ? View.GONE : View.VISIBLE);
        // Provider and self-run fields are filled for every type, even in the blocks that stay
        // hidden.
        tvProviderNo.setText(info.getProviderNo());
        tvProviderName.setText(info.getProviderName());
        tvProviderEmail.setText(info.getProviderEmail());
        tvShop.setText(info.getShopName());
        tvVenderIDZiying.setText(info.getVenderId());
        tvShopIDZiying.setText(info.getShopId());
    }

    @Override
    public void showError() {
        // Hides the shop part, even one that a profile already made visible.
        llShop.setVisibility(View.GONE);
    }

    @Override
    public void showLoadFailure() {
        ToastHelper.show(this, getString(R.string.meltatix_load_error), 0);
    }
}
