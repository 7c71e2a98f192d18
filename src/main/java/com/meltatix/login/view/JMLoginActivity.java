/*
 * Drives the login screen: it reads a launch type from the intent, shows saved accounts from the
 * presenter's pin user list, prefills a saved username with a star mask sized from the saved
 * entry, and hands both edit fields to the presenter on submit. The presenter made in
 * buildPresenter holds the account list and runs the login, and reports back through view methods
 * such as showErrorMessage, showLoading and dismissLoading. Three flags, passwordAutoFilled,
 * ignoreTextChange and passwordVisible, are shared by fillUserInfo, the two text watchers and the
 * show-password toggle, so that a programmatic mask survives its own write while a user edit of
 * the mask clears it. A language popup saves the chosen locale, reloads the labels and posts a
 * reconnect event, and debug builds let a long press on the logo flip between test and normal
 * environments.
 */
package com.meltatix.login.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jd.jm.util.LogUtil;
import com.jd.jmworkstation.dialog.DialogUtils;
import com.jd.jmworkstation.jmview.ToastHelper;
import com.jm.sdk.login.R;
import com.jm.performance.PerformanceSdk;
import com.jm.performance.view.ViewEventHandler;
import com.jm.th.sdk.util.ConfigUtils;
import com.jm.th.sdk.util.ToastUtils2;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.meltatix.application.AppManager;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.event.EventBus2;
import com.meltatix.debug.DebugHelper;
import com.meltatix.config.ConfigStore;
import com.meltatix.language.LanguageManager;
import com.meltatix.locale.LocaleInfo;
import com.meltatix.performance.PerformanceReporter;
import com.meltatix.tcp.TcpCore;
import com.meltatix.login.contract.JMLoginContract;
import com.meltatix.login.customeview.AccountPopupWindow;
import com.meltatix.login.customeview.CustomerEditText;
import com.meltatix.login.customeview.PinUserPullDown;
import com.meltatix.login.entity.RegionInfo;
import com.meltatix.login.presenter.JMLoginPresenter;
import com.meltatix.login.sdk.LoginDialogHelper;
import com.meltatix.login.sdk.WJLoginManager;
import com.meltatix.util.UiUtils;
import com.meltatix.utils.AppUtils;
import com.meltatix.utils.AppUtils2;
import com.meltatix.utils.RouterUtil;
import com.meltatix.utils.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the JMLoginView the presenter calls back, as the click listener for its own buttons,
 * and as the item listener for the language popup.
 */
public class JMLoginActivity extends JMBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, JMLoginContract.JMLoginView {
    @BindView(R.id.iv_back)
    ImageView backIV;
    @BindView(R.id.iv_updown)
    ImageView historyShowIV;
    @BindView(R.id.et_username)
    CustomerEditText userNameET;
    @BindView(R.id.password)
    CustomerEditText passwordET;
    @BindView(R.id.btn_login)
    Button loginBtn;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.iv_language_logo)
    ImageView ivLangIcon;
    @BindView(R.id.iv_select_language)
    ImageView ivSelectLang;
    @BindView(R.id.tv_language_txt)
    TextView tvLangTxt;
    @BindView(R.id.rl_language_select_layout)
    RelativeLayout rlLangSelect;
    @BindView(R.id.tv_sign_up)
    TextView tvSignUp;
    @BindView(R.id.iv_login_password_showtoggle)
    ImageView ivPwShow;

    /**
     * Created in initViews; showLanguagePopup creates it again only if it is null.
     */
    private AccountPopupWindow languagePopup;
    /**
     * Built lazily on the first toggleHistory, which sets its dismiss, item and remove listeners
     * once.
     */
    private PinUserPullDown historyPopup;
    /**
     * Position captured when a remove is requested and read back when the dialog's delete button
     * runs; deleteUser checks it against the list size again because the list can shrink in
     * between.
     */
    private int deletePosition;
    /**
     * Launch type from the LOGIN_FROME_TYPE extra, 0 when absent; 2 shows the back arrow and skips
     * prefill, 1 and 0 can start an automatic login, and 4 clicks login on resume.
     */
    private int loginFromType = 0;
    /**
     * True while the password field holds a star mask rather than typed text; the next user edit
     * or a show toggle empties the field instead of keeping the mask.
     */
    private boolean passwordAutoFilled;//密码自动填充
    /**
     * Set just before fillUserInfo writes the password so passwordWatcher lets that one change
     * through without clearing it, and resets itself there.
     */
    private boolean ignoreTextChange = false;
    /**
     * Whether the password is shown as plain text; selects the transformation method and the eye
     * icon.
     */
    private boolean passwordVisible;

    @Override
    protected IPresenter createPresenter() {
        return this.buildPresenter();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.th_activity_login_layout;
    }

    @Override
    protected int getNavigationBarStyleId() {
        return R.style.BaseNavigationBarStyle_NoNavigationBar;
    }

    /**
     * Protected factory that createPresenter delegates to, so a subclass can supply another
     * presenter.
     */
    protected JMLoginPresenter buildPresenter() {
        return new JMLoginPresenter(this);
    }


    @Override
    public void onContentReady() {
        if (getIntent() != null) {
            // Read first because onLoginTypeChanged, the switch in initViews and initViewData all
            // branch on this value.
            loginFromType = getIntent().getIntExtra("LOGIN_FROME_TYPE", 0);
        }
        ((JMLoginContract.Presenter) presenter).onLoginTypeChanged(loginFromType);
        initViews();
        initViewData();
        // Watchers are attached only after initViewData, so the prefilled username and mask do not
        // pass through them.
        userNameET.addTextChangedListener(userNameWatcher);
        userNameET.bindClearView(findViewById(R.id.iv_login_usename_clear));
        passwordET.addTextChangedListener(passwordWatcher);
        passwordET.bindClearView(findViewById(R.id.iv_login_password_clear));
        //获取焦点，去除键盘弹出
        backIV.setFocusable(true);
        backIV.setFocusableInTouchMode(true);
        backIV.requestFocus();
        // Needed because the watchers did not run during prefill; the button is enabled only if
        // both fields ended up non-empty.
        updateLoginButton();
    }

    private void initViews() {
        //设置softKeyboard适配弹窗
        LoginDialogHelper.getInstance().bindKeyboardAdjust(this, findViewById(R.id.ll_main), loginBtn);
        // Type 2 shows and widens the back arrow and hides the history arrow, type 3 hides only
        // the history arrow, type 1 leaves the layout as is, and any other value shows the history
        // arrow; initViewData can still change the history arrow afterwards.
        switch (loginFromType) {
            case 1:
                break;
            case 2:
                backIV.setVisibility(View.VISIBLE);
                UiUtils.expandTouchArea(backIV);
                backIV.setOnClickListener(this);
                historyShowIV.setVisibility(View.GONE);
                break;
            case 3:
                historyShowIV.setVisibility(View.GONE);
                break;
            default:
                historyShowIV.setVisibility(View.VISIBLE);
                break;
        }
        //语言选择
        languagePopup = new AccountPopupWindow(this);
        loginBtn.setOnClickListener(this);
        historyShowIV.setOnClickListener(this);
        rlLangSelect.setOnClickListener(this);

        // The sign-up link appears only when the login config value EnableRegist equals "1";
        // otherwise it is hidden and gets no listener.
        if (ConfigUtils.getConfigValue("login", "EnableRegist").equals("1")) {
            tvSignUp.setVisibility(View.VISIBLE);
            tvSignUp.setOnClickListener(this);
        } else {
            tvSignUp.setVisibility(View.GONE);
        }

        findViewById(R.id.iv_login_password_showtoggle).setOnClickListener(this);

        // Environment switching is wired only in debug builds; refreshTexts calls
        // setupEnvironmentSwitch again after a language change to restore the environment label.
        if (DebugHelper.isDebug()) {
            setupEnvironmentSwitch();
        }
    }

    /**
     * 长按logo切换正式/测试环境
     */
    private void setupEnvironmentSwitch() {
        final String normalText = getResources().getString(R.string.loginmodule_normal_environment);
        final String testText = getResources().getString(R.string.loginmodule_test_environment);

        // In debug builds the login button shows the current environment name instead of the
        // normal login label.
        loginBtn.setText(ConfigStore.isTestEnvironment(mSelf) ? testText : normalText);

        // Each call replaces the logo's previous long-click listener, so repeated setup does not
        // stack handlers.
        iv_logo.setOnLongClickListener(view -> {
            // Captured before the flip: if the test environment was active the switch goes to
            // normal and the label shows normalText, and the other way round.
            boolean isCurrentEnv = ConfigStore.isTestEnvironment(mSelf);

            ConfigStore.setTestEnvironment(mSelf, !isCurrentEnv);

            loginBtn.setText(isCurrentEnv ? normalText : testText);

            // Receives the environment as it was before the flip, not the new one.
            PerformanceSdk.onActivity(mSelf, isCurrentEnv);

            // The TCP connection is re-established after every switch.
            TcpCore.getInstance().reconnect();

            // Returning false leaves the long press unconsumed.
            return false;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One-shot timer delivered on the main thread; only launch type 4 turns it into a
        // programmatic click on the login button, which runs the same path as a user tap.
        Observable.timer(500, TimeUnit.MICROSECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (loginFromType == 4) {
                onClick(loginBtn);
            }
        });
        PerformanceReporter.startTrackingPage(this, "LoginPage", "");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_login) {
            //登录
            PerformanceReporter.startTrackingFull(this, "LoginPage_ClickLogin", "", "LoginPage");

            AppUtils2.hideKeyboard(this, null);

            // The progress dialog is closed through dismissLoading when the presenter calls back;
            // submitLogin receives the edit views themselves plus the launch type.
            showProgressDialogAsSquare(getString(R.string.loginmodule_jm_login_tip), false);
            ((JMLoginContract.Presenter) presenter).submitLogin(userNameET, passwordET, false, loginFromType);
        } else if (id == R.id.iv_updown) {
            toggleHistory();
        } else if (id == R.id.iv_login_password_showtoggle) {
            // Revealing an auto-filled mask would only show stars, so the field is emptied and
            // switched to visible for typing a real password; the clear also passes through
            // passwordWatcher.
            if (passwordAutoFilled) {
                passwordET.setText("");
                passwordAutoFilled = false;
                passwordVisible = true;
            } else {
                passwordVisible = !passwordVisible;
            }

            this.passwordET.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            // Keeps the cursor at the end after the transformation change.
            passwordET.setSelection(passwordET.getText().toString().length());
            ivPwShow.setBackground(ContextCompat.getDrawable(this,passwordVisible ? R.drawable.ic_th_jm_psw_show : R.drawable.ic_th_jm_psw_hide));//更改显示密码图标
        } else if (id == R.id.rl_language_select_layout) {
            try {
                //语言select
                if (languagePopup.isShowing()) {
                    ivSelectLang.setImageResource(R.drawable.ic_th_switch_language_down);
                } else {
                    ivSelectLang.setImageResource(R.drawable.ic_th_switch_language_up);
                }
                showLanguagePopup();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.tv_sign_up) {
            // When checkClickThrottle reports true the tap is dropped and no sign-up flow starts.
            if (WJLoginManager.checkClickThrottle()) {
                return;
            }
            ((JMLoginContract.Presenter) presenter).startLogin();
        }
    }

    //语言选择框
    private void showLanguagePopup() {
        if (languagePopup == null) {
            languagePopup = new AccountPopupWindow(this);
        }
        // The list is built once and reused; buildLanguageList appends to this same field, so
        // building only when empty avoids duplicate entries.
        if (languageList.isEmpty()) {
            languageList = buildLanguageList();
        }
        languagePopup.setAccounts(languageList);
        languagePopup.setArrowMargin(32);
        // Measured with UNSPECIFIED specs so getMeasuredWidth is known before the popup is shown.
        languagePopup.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // Width minus 22, 33 and 33; a measured width of 300 gives offset 212 and an x offset of
        // -212, placing the popup to the left of the arrow icon.
        int offset = languagePopup.getContentView().getMeasuredWidth() - 22 - 33 - 33;//右侧距离
        languagePopup.toggle(ivSelectLang, -offset, 10);
        // Both listeners are set again on every call; the dismiss listener returns the arrow to
        // its down state.
        languagePopup.setOnItemClickListener(this);
        languagePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivSelectLang.setImageResource(R.drawable.ic_th_switch_language_down);
            }
        });
    }

    //打开以前登录过的用户列表
    private void toggleHistory() {
        // Arrow turns over while the list is open; onHistoryDismissed turns it back.
        historyShowIV.animate().rotation(180f).setDuration(300).start();
        if (historyPopup == null) {
            historyPopup = new PinUserPullDown(mSelf);
            historyPopup.setOnDismissListener(() -> onHistoryDismissed());
            historyPopup.setOnItemClickListener((parent, view, position, id) -> onHistoryItemClick(parent, view, position, id));
            historyPopup.setOnRemoveListener(userDeleteListener);
        }
        // Index of the typed username in the saved list, or -1 when it is empty or not found.
        int i = findUserIndex();
        if (i > -1 && i != 0) {
            PinUserInfo currentUser = ((JMLoginContract.Presenter) presenter).getPinUserList().get(i);
            PinUserInfo dirtyUser = ((JMLoginContract.Presenter) presenter).getPinUserList().get(0);
            ((JMLoginContract.Presenter) presenter).getPinUserList().set(0, currentUser);
            ((JMLoginContract.Presenter) presenter).getPinUserList().set(i, dirtyUser);

            PinUserInfo bakCurrentUser = ((JMLoginContract.Presenter) presenter).getPinUserList().get(i);
            PinUserInfo bakDirtyUser = ((JMLoginContract.Presenter) presenter).getPinUserList().get(0);
            ((JMLoginContract.Presenter) presenter).getPinUserList().set(0, bakCurrentUser);
            ((JMLoginContract.Presenter) presenter).getPinUserList().set(i, bakDirtyUser);
        }
        // setData runs on every open, so removals made since the last open show up.
        historyPopup.setData(((JMLoginContract.Presenter) presenter).getPinUserList(), 0, true);
        historyPopup.showAsDropDown(findViewById(R.id.divider_username));
    }

    private void onHistoryDismissed() {
        historyShowIV.animate().rotation(0f).setDuration(300).start();
    }

    /**
     * The popup is closed before the fields are filled from the picked entry.
     */
    private void onHistoryItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (historyPopup != null) {
            historyPopup.dismiss();
        }
        selectHistoryUser(position);
    }

    //获取在用户列表中,输入密码用户的位置
    private int findUserIndex() {
        // The search uses lowercased, trimmed text; typed " Alice " is searched as "alice", and
        // the match against getPin is case-sensitive.
        String username = getUserName();
        if (TimeUtils.isNullOrEmpty(username)) {
            return -1;
        }
        if (((JMLoginContract.Presenter) presenter).getPinUserList().size() == 0) {
            return -1;
        }
        for (int i = 0; i < ((JMLoginContract.Presenter) presenter).getPinUserList().size(); i++) {
            if (username.equals(((JMLoginContract.Presenter) presenter).getPinUserList().get(i).getPin())) {
                return i;
            }
        }
        return -1;
    }

    private void initViewData() {
        LogUtil.logDebugWithTag("AUTO LOGIN", "initViewData");
        LogUtil.logDebugWithTag("AUTO LOGIN", "initViewData");
        // 查找用户缓存里是否有默认账号
        historyShowIV.setVisibility(View.GONE);
        boolean shouldEnableAutoLogin = false;
        PinUserInfo pinUserInfo = null;

        // For any type but 2, an empty list ends here: no prefill, no automatic login and no
        // update-check event.
        if (loginFromType != 2) {
            if (((JMLoginContract.Presenter) presenter).getPinUserList().size() == 0) {
                historyShowIV.setVisibility(View.GONE);
                return;
            } else {
                historyShowIV.setVisibility(View.VISIBLE);
            }
        }

        // The default pin is matched exactly against each non-null entry; the first hit wins.
        String defaultPinUser = PinUserCache.getInstance().getDefaultPin();//查询用户之前最后的默认用户
        if (!TimeUtils.isNullOrEmpty(defaultPinUser)) {
            for (PinUserInfo user : ((JMLoginContract.Presenter) presenter).getPinUserList()) {
                if (user != null) {
                    if (defaultPinUser.equals(user.getPin())) {
                        pinUserInfo = user;
                        break;
                    }
                }
            }
        }

        // Type 2 looks up the default user but does not prefill the fields.
        if (loginFromType != 2) {
            fillUserInfo(pinUserInfo);
        }

        // Type 1 logs in automatically whenever the default user is the host; type 0 also needs a
        // non-empty nickname, so type 0 with host true and an empty nickname gives no automatic
        // login.
        if (loginFromType == 1 && null != pinUserInfo) {
            shouldEnableAutoLogin = pinUserInfo.isHost();
        }
        boolean autoLogin = loginFromType == 0
                && pinUserInfo != null && !TextUtils.isEmpty(pinUserInfo.getNickname()) && pinUserInfo.isHost();

        if (shouldEnableAutoLogin || autoLogin) {
            proceedLogin();
        }

        // Posts false under the update-check tag on every path that gets this far.
        EventBus2.getInstance().post(false, "RXBUG_TAG_CHECK_APKUPDATE");
    }

    /**
     * 用已保存的账号填充用户名，并以掩码填充密码
     */
    public void fillUserInfo(PinUserInfo pinUserInfo) {
        // Null is ignored, and an entry with an empty pin changes nothing either.
        if (pinUserInfo == null) {
            return;
        }
        String username = pinUserInfo.getPin();

        if (!TimeUtils.isNullOrEmpty(username)) {

            // Username is written before the password because setting it fires userNameWatcher,
            // which clears a non-empty password; the reverse order would erase the mask just
            // written.
            if (!username.equals(userNameET.getText().toString())) {
                userNameET.setText(username.trim());
                userNameET.setSelection(username.trim().length());
            }

            // Only entries with a non-empty nickname get a password mask; otherwise only the
            // username is filled.
            if (!TimeUtils.isNullOrEmpty(pinUserInfo.getNickname())) {
                // getState serves as the mask length; 6 yields "******", while 0 empties the field
                // and leaves passwordAutoFilled false.
                int pwdLen = pinUserInfo.getState();
                //默认隐藏密码
                passwordET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordVisible = false;
                // Set before either setText below so passwordWatcher consumes the flag on that
                // change instead of wiping it.
                ignoreTextChange = true;
                if (pwdLen == 0) {
                    passwordET.setText("");
                    passwordAutoFilled = false;
                    return;
                }
                StringBuffer pwdCharacters = new StringBuffer();
                for (int i = 0; i < pwdLen; i++) {
                    pwdCharacters.append("*");
                }
                passwordET.setText(pwdCharacters.toString());
                passwordET.setSelection(passwordET.getText().toString().length());
                // Marked after the text is in place; the watcher run above already saw
                // ignoreTextChange set and kept the mask.
                passwordAutoFilled = true;
            }
        }
    }

    /**
     * Clears the presenter's input, then finishes the activity when a username is present and the
     * type is not 1; otherwise shows a progress dialog, with the change-account text for type 1.
     */
    private void proceedLogin() {
        ((JMLoginContract.Presenter) presenter).clearInput();
        if (!TextUtils.isEmpty(getUserName()) && loginFromType != 1) {
            finish();
        } else if (loginFromType != 1) {
            showProgressDialogAsSquare(getString(R.string.loginmodule_jm_login_tip), false);
        } else {
            showProgressDialogAsSquare(getString(R.string.loginmodule_jm_change_account_tip), false);
        }
    }

    /**
     * Trimmed and lowercased; an empty or blank field gives an empty string.
     */
    public String getUserName() {
        String username = userNameET.getText().toString().trim();
        if (!TextUtils.isEmpty(username)) {
            return username.toLowerCase();
        } else {
            return username;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        // Results are handed to the presenter only once it exists.
        if (presenter != null) {
            ((JMLoginContract.Presenter) presenter).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Checks raw text, so a star mask counts as a filled password.
     */
    private void updateLoginButton() {
        if (TextUtils.isEmpty(userNameET.getText().toString())
                || TextUtils.isEmpty(passwordET.getText().toString())) {
            loginBtn.setEnabled(false);
        } else {
            loginBtn.setEnabled(true);
        }
    }

    /**
     * An empty list or an out-of-range position is ignored.
     */
    private void selectHistoryUser(int position) {
        if (((JMLoginContract.Presenter) presenter).getPinUserList().size() == 0) {
            return;
        }

        if (position < 0 || position >= ((JMLoginContract.Presenter) presenter).getPinUserList().size()) {
            return;
        }

        PinUserInfo pinUserInfo = ((JMLoginContract.Presenter) presenter).getPinUserList().get(position);
        fillUserInfo(pinUserInfo);
        // Forces the auto-filled, hidden state even when fillUserInfo wrote no mask, so the next
        // edit or reveal empties the field.
        passwordAutoFilled = true;
        passwordVisible = false;
        passwordET.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        passwordET.setSelection(passwordET.getText().toString().length());
        ivPwShow.setBackground(ContextCompat.getDrawable(this,passwordVisible ? R.drawable.ic_jm_psw_show : R.drawable.ic_jm_psw_hide));//更改显示密码图标
    }

    @Override
    public void onBackPressedSupport() {
        // When the back arrow is hidden, as showErrorMessage leaves it, backing out also finishes
        // every activity the AppManager tracks.
        super.onBackPressedSupport();
        if (backIV.getVisibility() == View.GONE) {
            AppManager.getInstance().finishAllActivities();
        }
    }

    /**
     * 显示错误消息
     */
    @Override
    public void showErrorMessage(int error_code, final String err_msg) {
        // A non-empty message is toasted first, whatever the code.
        if (!TimeUtils.isNullOrEmpty(err_msg)) {//登陆错误Tips
            ToastUtils2.showToast(this, (byte) 1, err_msg, Toast.LENGTH_LONG);
        }

        // Code -1 opens the invalid-password dialog whose button clears and focuses the password;
        // 7 does the same without a dialog; 9 and 14 show fixed toasts; 5 and 6 add nothing.
        if (-1 == error_code) {
            LoginDialogHelper.getInstance().showInvalidPasswordDialog(mSelf, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    passwordET.setText("");
                    passwordET.requestFocus();
                }
            });
        } else if (6 == error_code || 5 == error_code) {
            // 验证码相关错误在此不做额外处理
        } else if (9 == error_code) {
            showNoMobileToast(err_msg);

        } else if (7 == error_code) {
            passwordET.setText("");
            passwordET.requestFocus();
        } else if (14 == error_code) {
            ToastUtils2.showToast(this, (byte) 1, getString(R.string.loginmodule_no_open_jd_central), Toast.LENGTH_LONG);
        }
        // After any error the back arrow is hidden and the history arrow's visibility is
        // recomputed from the list size.
        backIV.setVisibility(View.GONE);
        historyShowIV.setVisibility(View.VISIBLE);
        updateHistoryVisibility();
    }

    private void showNoMobileToast(String err_msg) {
        // Shows the fixed no-mobile string centered; the server message was already toasted in
        // showErrorMessage.
        String msg = AppUtils.getString(R.string.loginmodule_login_no_mobile);
        ToastHelper.showToast(mSelf, msg, Gravity.CENTER);
        Log.d("asdfsdfs", msg);
    }

    private void updateHistoryVisibility() {
        historyShowIV.setVisibility(((JMLoginContract.Presenter) presenter).getPinUserList().size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 关闭加载框
     */
    @Override
    public void dismissLoading() {
        dismissProgressDialog();
    }

    /**
     * Called when a login starts loading; it empties the password field, while the progress dialog
     * itself comes from onClick or proceedLogin.
     */
    @Override
    public void showLoading() {
        //清除登录密码
        passwordET.setText("");
    }

    private static void showMessage(String url, View view) {
        String title = "";
        RouterUtil.openWebPageDefault(url, title, false, false, "", "", "");
    }

    @Override
    public void showUserInfo(String title, final String url) {
        // Falls back to the login-failed string when title is null or empty; the confirm button
        // opens url in the default web page.
        LoginDialogHelper.getInstance().showConfirmDialog(this, (TimeUtils.isNullOrEmpty(title) ? getString(R.string.loginmodule_login_failed) : title)
                , view -> showMessage(url, view));

    }

    /**
     * 登录提示
     */
    @Override
    public void showLoginPrompt(String msg) {
        ToastHelper.showToast(this, msg);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (parent != null) {
            if (languagePopup.isShowing()) {
                languagePopup.dismiss();
            }
            // Items come from languageList; index holds the flag drawable set by getLanguageFlag.
            RegionInfo item = (RegionInfo) parent.getItemAtPosition(position);
            ivLangIcon.setImageResource(item.index);
            tvLangTxt.setText(item.localizedName);
            // The language is saved first so refreshTexts can then reload the labels from
            // resources.
            LanguageManager.getInstance().saveLanguage(mSelf, item.language);
            refreshTexts();
            EventBus2.getInstance().post("", "RXBUS_TCP_RESQUEST_NEED_RECONNECT");//切换语言需要重新设置TCP

            String performanceId = null;
            // Only the three listed codes produce a tracking event; any other language skips it.
            switch (item.language) {
                case "zh_CN":
                    performanceId = "LoginPage_ChangeLanguageCH";
                    break;
                case "th_TH":
                    performanceId = "LoginPage_ChangeLanguageTH";
                    break;
                case "en_US":
                    performanceId = "LoginPage_ChangeLanguageTH";
                    break;
            }
            if (!TextUtils.isEmpty(performanceId)) {
                PerformanceReporter.startTrackingFull(this, performanceId, "", "LoginPage");
            }
        }
    }

    private void refreshTexts() {
        // Debug builds put the environment name on the login button again instead of the plain
        // login label.
        if (DebugHelper.isDebug()) {
            setupEnvironmentSwitch();
        } else {
            loginBtn.setText(getResources().getString(R.string.loginmodule_btn_login));
        }
        passwordET.setHint(getResources().getString(R.string.loginmodule_password_hint));
        userNameET.setHint(getResources().getString(R.string.loginmodule_username_hint));
        tvSignUp.setText(getResources().getString(R.string.loginmodule_login));
    }

    /**
     * Cache for the language popup, filled once by buildLanguageList and reused on later opens.
     */
    List<RegionInfo> languageList = new ArrayList<>();

    /**
     * 语言选择器
     */
    public List<RegionInfo> buildLanguageList() {

        List<LocaleInfo> languageItems = LanguageManager.getInstance().getLanguageItems();

        // Returns null when the manager gives no list; an empty list returns languageList
        // unchanged.
        if (languageItems == null) {
            return null;
        }

        if (languageItems.size() > 0) {
            // One template RegionInfo is copied per locale, loaded from it, marked selected when
            // it matches the user's configured language, and given its flag drawable.
            RegionInfo langRegion = new RegionInfo();
            for (int i = 0; i < languageItems.size(); i++) {
                RegionInfo item = langRegion.copy().load(languageItems.get(i));
                item.selected = item.language.equals(LanguageManager.getInstance().getUserLanguageConfig());
                item.index = getLanguageFlag(item.language);
                languageList.add(item);
            }
            return languageList;
        }
        return languageList;
    }

    private int getLanguageFlag(String langCode) {
        int lang;
        // Unrecognized codes fall back to the Thai flag.
        if (LanguageManager.getInstance().getLanguageService().isChinese(langCode)) {
            lang = R.drawable.ic_lang_zh;//中文
        } else if (LanguageManager.getInstance().getLanguageService().isEnglish(langCode)) {
            lang = R.drawable.ic_lang_en;//英文
        } else if (LanguageManager.getInstance().getLanguageService().isThai(langCode)) {
            lang = R.drawable.ic_lang_th;//泰语
        } else {
            lang = R.drawable.ic_lang_th;
        }
        return lang;
    }

    private TextWatcher userNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String currentUsername = s.toString();
            // Button state is updated first; then, with an empty password, a name that matches a
            // saved pin exactly after trimming refills that entry's mask and returns.
            updateLoginButton();
            // 用户名被修改后，查找新用户名对应的密码，如果找到，自动填充密码输入框。
            if (!TextUtils.isEmpty(currentUsername) && ((JMLoginContract.Presenter) presenter).getPinUserList().size() > 0
                    && TextUtils.isEmpty(passwordET.getText().toString())) {
                for (PinUserInfo historyUser : ((JMLoginContract.Presenter) presenter).getPinUserList()) {
                    if (historyUser != null && currentUsername.trim().equals(historyUser.getPin())) {
                        fillUserInfo(historyUser);
                        return;
                    }
                }
            }
            // Reached for an empty name, an empty list, a non-empty password or no match; the
            // clear re-enters passwordWatcher, which drops a stale mask.
            passwordET.setText("");
        }
    };

    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The first change after fillUserInfo is kept and consumes the flag.
            if (ignoreTextChange) {
                ignoreTextChange = false;
            } else if (passwordAutoFilled) {
                passwordAutoFilled = false;
                passwordET.setText("");
                return;
            }
            updateLoginButton();
        }
    };

    // 删除下拉列表中存储的用户
    private PinUserPullDown.OnPinUserRemoveListener userDeleteListener = new PinUserPullDown.OnPinUserRemoveListener() {
        // Invoked from the history popup's remove action; only the position is saved here, nothing
        // is deleted until the dialog confirms.
        @Override
        public void onRemove(int position, PinUserInfo deleteUser) {
            // 为防止删除的过程中，列表有所变化，保存一下要删除的位置
            deletePosition = position;
            // Deletion runs only from the dialog's delete button through deleteUser; the cancel
            // button has no listener.
            DialogUtils.showDoubleButtonDialog(
                    mSelf,
                    true,
                    getString(R.string.loginmodule_jm_login_deleteuser_title, deleteUser.getPin()),
                    getString(R.string.loginmodule_jm_login_deleteuser_tip),
                    getString(R.string.loginmodule_jm_login_deleteuser_delete_btn),
                    getString(R.string.loginmodule_cancel),
                    v -> deleteUser(deleteUser, v),
                    null);
        }

        private void deleteUser(PinUserInfo deleteUser, View v) {
            // Guards against the list having shrunk since the dialog opened.
            if (((JMLoginContract.Presenter) presenter).getPinUserList().size() <= deletePosition) {
                return;
            }

            PinUserInfo pinUser = ((JMLoginContract.Presenter) presenter).getPinUserList().get(deletePosition);
            if (pinUser == null) {
                return;
            }
            // Removed from the persistent cache by pin and from the presenter list by object.
            PinUserCache.getInstance().removeUserInfo(deleteUser.getPin());
            ((JMLoginContract.Presenter) presenter).getPinUserList().remove(deleteUser);

            //如果删除的用户是当前输入的用户,需要将用户名和密码置空
            String currentUsername = getUserName();
            // Case-insensitive here, unlike findUserIndex; clearing the name also clears the
            // password through userNameWatcher.
            if (!TimeUtils.isNullOrEmpty(currentUsername) && !TimeUtils.isNullOrEmpty(deleteUser.getPin()) && currentUsername.equalsIgnoreCase(deleteUser.getPin())) {
                userNameET.setText("");
            }

            // Recomputed after removal; -1 when the name was cleared or no longer matches.
            int pos = findUserIndex();
            if (((JMLoginContract.Presenter) presenter).getPinUserList().isEmpty()) {
                // An emptied list closes the popup and hides the history arrow.
                historyPopup.dismiss();
                historyShowIV.setVisibility(View.GONE);
            } else {
                historyPopup.setData(((JMLoginContract.Presenter) presenter).getPinUserList(), pos, true);
                historyShowIV.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getPageID() {
        // Same page name that onResume and onClick pass to PerformanceReporter.
        return "LoginPage";
    }

    @Override
    public String getPageParam() {
        return null;
    }

    @Override
    public ViewEventHandler getSelfDragItem() {
        return null;
    }
}
