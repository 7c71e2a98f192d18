/*
 * Drives the account page: it shows the current pin and role/shop name, shows or hides address and
 * staff/role entry rows by account type, and routes taps to activities, a help web page or
 * deep-link URIs. initView fills the header and subscribes to the user-info-loaded event. When
 * that event arrives while the fragment is visible, the page refreshes at once. Otherwise
 * isRefresh is set, and onFragmentResume refreshes the page later. controlVisibility runs when the
 * view is created and again on each refresh. A failed shop-vane load from the presenter ends in a
 * toast.
 */
package com.melredor.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jd.jmworkstation.jmview.ToastHelper;
import com.weltetia.amon.router.annotation.RouterService;
import com.jm.memodule.R;
import com.jm.th.sdk.account.SubAccountUtils;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinRoleUserInfo;
import com.obdanor.web.util.WebLauncher;
import com.meltatix.account.UserAccountManager;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.utils.AppUtils;
import com.meltatix.event.EventBus2;
import com.meltatix.performance.PerformanceReporter;
import com.melredor.activity.JMMyShopActivity;
import com.melredor.activity.JMSettingActivity;
import com.melredor.contract.JMMeContract;
import com.melredor.entity.ShopVaneResult;
import com.melredor.presenter.JMMePresenter;
import com.melredor.view.MeMainItemView;

import io.reactivex.android.schedulers.AndroidSchedulers;

@RouterService
public class MeMainFragment extends JMBaseFragment<JMMePresenter> implements View.OnClickListener, JMMeContract.View2 {
    /**
     * Deep-link URI whose embedded JSON opens the seller-info module with addressType 1; openUrl
     * fires it as an ACTION_VIEW intent.
     */
    public static final String OPEN_URL_SEND_ADDRESS =
            "openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"JDTHReactSellerInfoManager\",\"param\":{\"addressType\":1}}";

    /**
     * Same module as the send-address link, but with addressType 2.
     */
    public static final String OPEN_URL_BACK_ADDRESS =
            "openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"JDTHReactSellerInfoManager\",\"param\":{\"addressType\":2}}";

    /**
     * Opens the branch-authority module with PageType 1; the role link below differs only in
     * PageType 2.
     */
    public static final String OPEN_URL_STAFF_MANAGEMENT =
            "openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"JDTHReactSellerBranchAuthorityManagement\",\"param\":{\"PageType\":1}}";

    public static final String OPEN_URL_ROLE_MANAGEMENT =
            "openjdths://virtual?params={\"category\":\"jump\",\"des\":\"threactcommon\",\"modulename\":\"JDTHReactSellerBranchAuthorityManagement\",\"param\":{\"PageType\":2}}";
    @BindView(R.id.iv_user_me)
    ImageView ivUserMe;
    @BindView(R.id.tv_user_pin)
    TextView tvUserPin;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_user_me_bg_layout)
    ConstraintLayout ivUserMeBgLayout;
    @BindView(R.id.iv_feedback)
    ImageView ivFeedback;
    @BindView(R.id.iv_help_go)
    ImageView ivHelpGo;
    @BindView(R.id.rl_me_help_center)
    RelativeLayout rlMeHelpCenter;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.rl_me_setting)
    RelativeLayout rlMeSetting;
    @BindView(R.id.contentLayout)
    ConstraintLayout contentLayout;
    @BindView(R.id.jm_me_send_address)
    MeMainItemView sendAddress;
    @BindView(R.id.jm_me_back_address)
    MeMainItemView backAddress;
    @BindView(R.id.jm_me_staff_management)
    MeMainItemView staffManagement;
    @BindView(R.id.jm_me_role_management)
    MeMainItemView roleManagement;

    public static String REDPOINT_STATUS = "redPointState";
    /**
     * Set when user info arrives while the page is hidden; onFragmentResume refreshes once and
     * clears it.
     */
    private boolean isRefresh;
    private ShopVaneResult.ShopVaneInfo mWindVaneResp;




    @Override
    protected JMMePresenter setPresenter() {
        // Passes this fragment as the contract view the presenter reports results to.
        return new JMMePresenter(this);
    }


    @Override
    public void initView() {
        initAccountInfo();
        // Refresh once user info has loaded; if the page is hidden, defer until it resumes
        EventBus2.getInstance().register(this, "RXBUS_TAG_GET_USERINFO_SUCCESS",
                AndroidSchedulers.mainThread(), new EventBus2.EventCallback() {
                    @Override
                    public void onEvent(Object data) {
                        // The event payload is cast to String, so a non-String payload throws
                        // ClassCastException here.
                        String pin = (String) data;
                        onUserInfoSuccess(pin);
                    }

                    public void onUserInfoSuccess(String pin) {
                        // Visible: refresh now and clear any pending flag. Hidden: defer the
                        // refresh to onFragmentResume.
                        if (isVisible()) {
                            initView();
                            controlVisibility();
                            isRefresh = false;
                        } else {
                            isRefresh = true;
                        }
                    }
                });
    }

    /**
     * The pin always comes from the account manager, while the shop name is set only when cached
     * role info exists; otherwise tvShopName keeps whatever text it had.
     */
    private void initAccountInfo() {
        tvUserPin.setText(UserAccountManager.getCurrentUser().getPin());

        PinRoleUserInfo pinRoleUserInfo = PinUserCache.getInstance().getCurrentRoleUserInfo();
        if (pinRoleUserInfo != null) {
            tvShopName.setText(pinRoleUserInfo.getRoleExtra());
        }
    }

    @Override
    public String getPageID() {
        return "MyJM_Main";
    }

    @Override
    public String getPageParam() {
        return null;
    }

    @Override
    public int getLayoutID() {
        return R.layout.jm_me_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page tracking on every resume under "Me_Home", the parent page name that the
        // click events below pass.
        PerformanceReporter.startTrackingPage(_mActivity, "Me_Home","");
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    boolean isShowIntroView = false;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the bound views exist, so rows start with the right visibility before any tap.
        controlVisibility();
    }

    /**
     * Outcomes: special belong type plus sub-account hides all four rows. Special type plus main
     * account shows only staff and role. A non-special type shows only the two address rows,
     * whether or not it is a sub-account. Icon and title are set just before a row is made
     * visible.
     */
    private void controlVisibility() {
        boolean specialBelongType = SubAccountUtils.hasSpecialBelongType();
        boolean isSubAccount = SubAccountUtils.isSubAccount();
        if (specialBelongType) {
            sendAddress.setVisibility(View.GONE);
            backAddress.setVisibility(View.GONE);
            if (isSubAccount) {
                staffManagement.setVisibility(View.GONE);
                roleManagement.setVisibility(View.GONE);
            } else {
                staffManagement.setIconAndTitle(R.drawable.ic_jm_staff_management, R.string.me_staff_management);
                roleManagement.setIconAndTitle(R.drawable.ic_jm_role_management, R.string.me_role_management);
                staffManagement.setVisibility(View.VISIBLE);
                roleManagement.setVisibility(View.VISIBLE);
            }
        } else {
            sendAddress.setIconAndTitle(R.drawable.ic_jm_send_address, R.string.me_send_address);
            backAddress.setIconAndTitle(R.drawable.ic_jm_back_address, R.string.me_back_address);
            sendAddress.setVisibility(View.VISIBLE);
            backAddress.setVisibility(View.VISIBLE);
            staffManagement.setVisibility(View.GONE);
            roleManagement.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_user_me_bg_layout, R.id.rl_me_help_center, R.id.rl_me_setting, R.id.jm_me_send_address, R.id.jm_me_back_address,
            R.id.jm_me_staff_management, R.id.jm_me_role_management})
    public void onViewClicked(View view) {
        // A single handler serves all seven bound views, so the branch is chosen by view id. The
        // staff and role branches open their links without a tracking event.
        int id = view.getId();
        if (id == R.id.iv_user_me_bg_layout) {
            startActivity(new Intent(getContext(), JMMyShopActivity.class));
            // Tracking is started after the target activity is launched, tagged with the tapped
            // element and the "Me_Home" parent.
            PerformanceReporter.startTrackingFull(_mActivity,"Me_Home_ClickProfile",null,"Me_Home");
        } else if (id == R.id.rl_me_help_center) {
            WebLauncher.open(this._mActivity, AppUtils.getHelpCenterUrl());
            PerformanceReporter.startTrackingFull(getContext(),"Me_Home_ClickSellerService",null,"Me_Home");
        } else if (id == R.id.rl_me_setting) {
            startActivity(new Intent(getContext(), JMSettingActivity.class));
            PerformanceReporter.startTrackingFull(getContext(),"Me_Home_ClickSettings",null,"Me_Home");
        } else if (id == R.id.jm_me_send_address) {
            openUrl(OPEN_URL_SEND_ADDRESS);
            PerformanceReporter.startTrackingFull(getContext(),"Me_Home_ClickPickUpAddress",null,"Me_Home");
        } else if (id == R.id.jm_me_back_address) {
            openUrl(OPEN_URL_BACK_ADDRESS);
            PerformanceReporter.startTrackingFull(getContext(),"Me_Home_ClickReturnAddress",null,"Me_Home");
        } else if (id == R.id.jm_me_staff_management) {
            openUrl(OPEN_URL_STAFF_MANAGEMENT);
        } else if (id == R.id.jm_me_role_management) {
            openUrl(OPEN_URL_ROLE_MANAGEMENT);
        }
    }

   void openUrl(String url){
        // String.valueOf turns a null url into the text "null" rather than passing null to
        // Uri.parse.
        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(url)));
        // FLAG_ACTIVITY_NEW_TASK launches the handler of the deep link in a new task instead of
        // stacking it on this fragment's activity task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
   }

    @Override
    protected boolean needNavBar() {
        return false;
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void redPointUpdate(boolean isShow) {

    }


    /**
     * Applies a refresh that was deferred while the page was hidden, then clears the flag so it
     * runs once.
     */
    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        if (isRefresh) {
            initAccountInfo();
            controlVisibility();
            isRefresh = false;
        }
    }

    @Override
    public void getShopVaneInfoSuc(ShopVaneResult.ShopVaneInfo content) {

    }

    @Override
    public void getShopVaneInfoFail(String code) {
        // A non-empty code is shown as the toast text itself; an empty or null code falls back to
        // the generic load-error string.
        if (!TextUtils.isEmpty(code)) {
            ToastHelper.show(getContext(), code, 0);
        } else {
            ToastHelper.show(getContext(), R.string.meltatix_load_error, 0);
        }
    }




}
