/*
 * Runs the settings screen: onContentReady finds the rows, sends all their clicks and the logout
 * text to onClick, hides device management for two user levels, and shows the current language as
 * a label and icon. onClick opens the matching sub-screen, through a router path or an explicit
 * Intent, and logs a click event for it. The logout entry opens a bottom dialog, the inner
 * LogoutDialog, that is created on first use and then kept in a field. Its buttons switch account,
 * log out or just close it.
 */
package com.melredor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.amon.router.Router;
import com.jm.memodule.R;
import com.obdanor.login.db.PinUserCache;
import com.meltatix.account.UserAccountManager;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.imagebrowse.view.SlideOverlay;
import com.meltatix.language.LanguageManager;
import com.meltatix.performance.PerformanceReporter;
import com.meltatix.utils.RouterUtil;
import com.melredor.contract.JMSettingContract;

public class JMSettingActivity extends JMBaseActivity implements
        View.OnClickListener, JMSettingContract.IView {


    /**
     * Package-private view fields; they are null until onContentReady assigns them.
     */
    RelativeLayout deviceManagerLayout, msgSettingLayout, ddChatSettingLayout, aboutLayout, languageSettingLayout;
    TextView languageText;
    ImageView languageIcon;
    /**
     * Created on the first logout tap and reused for later taps.
     */
    private LogoutDialog logoutDialog;

    @Override
    public String getPageID() {
        return "Setting";
    }

    @Override
    public String getPageParam() {
        return null;
    }

    @Override
    public void onContentReady() {
        mNavigationBarDelegate.setTitle(R.string.me_jm_setting);
        deviceManagerLayout = findViewById(R.id.rl_device_manager);
        msgSettingLayout = findViewById(R.id.rl_msg_setting);
        ddChatSettingLayout = findViewById(R.id.rl_dd_chat_setting);
        aboutLayout = findViewById(R.id.rl_about_jm);
        languageSettingLayout = findViewById(R.id.rl_language_setting);
        languageText = findViewById(R.id.tv_language_setting_language);
        languageIcon = findViewById(R.id.iv_language_setting_language);
        deviceManagerLayout.setOnClickListener(this);
        msgSettingLayout.setOnClickListener(this);
        ddChatSettingLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        languageSettingLayout.setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);

        // Level-one and level-three users both lose the device management row; for any other level
        // its visibility is left as the layout sets it.
        if (PinUserCache.getInstance().isLevelOne()) {
            deviceManagerLayout.setVisibility(View.GONE);
        } else if (PinUserCache.getInstance().isLevelThree()) {
            deviceManagerLayout.setVisibility(View.GONE);
        }
        // The language checks run in order Chinese, English, Thai, and the first match sets both
        // the label and the icon.
        String language = LanguageManager.getInstance().getUserLanguageConfig();
        if (LanguageManager.getInstance().getLanguageService().isChinese(language)) {
            languageText.setText("中文");
            languageIcon.setImageResource(R.drawable.icon_language_cn);
        } else if (LanguageManager.getInstance().getLanguageService().isEnglish(language)) {
            languageText.setText("English");
            languageIcon.setImageResource(R.drawable.icon_language_en);
        } else if (LanguageManager.getInstance().getLanguageService().isThai(language)) {
            languageText.setText("ไทย");
            languageIcon.setImageResource(R.drawable.icon_language_th);
        } else {
            // An unmatched language hides the label and icon with INVISIBLE rather than GONE, so
            // the row keeps its space.
            languageText.setVisibility(View.INVISIBLE);
            languageIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.jm_set_layout;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Every branch opens its target first and then logs a click event under the "Me_Settings"
        // page.
        if (viewId == R.id.rl_device_manager) {
            RouterUtil.openDeviceAccount();
            PerformanceReporter.startTrackingFull(mSelf, "Me_Settings_ClickLoginDeviceManagement",null, "Me_Settings");
        } else if (viewId == R.id.rl_msg_setting) {
            // The router calls pass an empty Bundle, so the message settings screens get no
            // extras.
            Bundle bundle = new Bundle();
            Router.build(mSelf, "/JmMessageModule/SettingMsgWarnActivity").withBundle(bundle).navigate();
            PerformanceReporter.startTrackingFull(mSelf, "Me_Settings_ClickNotifications",null, "Me_Settings");
        } else if (viewId == R.id.rl_dd_chat_setting) {
            Bundle bundle = new Bundle();
            Router.build(mSelf, "/JmMessageModule/JMChatSettingActivity").withBundle(bundle).navigate();
            PerformanceReporter.startTrackingFull(mSelf, "Me_Settings_ClickChat",null, "Me_Settings");
        } else if (viewId == R.id.rl_about_jm) {
            // About and language open activities in this package directly through explicit Intents
            // instead of router paths.
            Intent about = new Intent();
            about.setClass(mSelf, JMSettingAboutActivity.class);
            startActivity(about);
            PerformanceReporter.startTrackingFull(mSelf, "Me_Settings_ClickAbout",null, "Me_Settings");
        } else if (viewId == R.id.tv_logout) {
            // 用户退出
            showLogoutDialog();
            // Only the dialog opens here; nothing is logged out until a button in the dialog is
            // pressed.
            PerformanceReporter.startTrackingFull(mSelf, "Me_Settings_ClickLogout",null, "Me_Settings");
        } else if (viewId == R.id.rl_language_setting) {
            Intent language = new Intent();
            language.setClass(mSelf, JMLanguageActivity.class);
            startActivity(language);
            PerformanceReporter.startTrackingFull(mSelf, "Me_Settings_ClickLanguage",null, "Me_Settings");
        }
    }

    private void showLogoutDialog() {
        // setOutsideTouchable is set only when the dialog is created, since the same instance is
        // reused.
        if (logoutDialog == null) {
            logoutDialog = new LogoutDialog(mSelf);
            logoutDialog.setOutsideTouchable(true);
        }
        logoutDialog.show();
    }

    /**
     * An inner, non-static class, so it uses the enclosing activity's mSelf and logoutDialog
     * field.
     */
    public class LogoutDialog extends SlideOverlay implements View.OnClickListener {
        private Button changeAccountButton;
        private Button logoutButton;
        private Button cancelButton;

        public LogoutDialog(Context context) {
            super(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The layout is inflated into contentContainer first, so the findContentViewById
            // lookups below search that content.
            inflater.inflate(R.layout.th_logout_select_dialog, contentContainer);

            changeAccountButton = (Button) findContentViewById(R.id.btn_changeAccount);
            logoutButton = (Button) findContentViewById(R.id.btn_logout);
            cancelButton = (Button) findContentViewById(R.id.btn_cancel);
            changeAccountButton.setOnClickListener(this);
            logoutButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.btn_changeAccount) {
                // Hides through the activity's logoutDialog field, which points to this instance
                // because showLogoutDialog is where it is created.
                logoutDialog.hide();
                //不退出登录，切换账号
                Router.build(mSelf, "/LoginModule/AccountListActivity").navigate();
                PerformanceReporter.startTrackingFull(mSelf, "Me_Settings_ClickSwitchAccount","", "Me_Settings");
            }else if (viewId == R.id.btn_logout){
                // Starts the logout and then hides the dialog at once, without waiting for the
                // logout to finish.
                UserAccountManager.getInstance().logoutAsync(0, true, 1, null);
                logoutDialog.hide();
                PerformanceReporter.startTrackingFull(mSelf, "Me_Settings_ClickLogout","", "Me_Settings");
            }else if (viewId == R.id.btn_cancel){
                // Cancel only hides the dialog and logs no event.
                logoutDialog.hide();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the page on every resume, including when the user comes back from a sub-screen.
        PerformanceReporter.startTrackingPage(this, "Me_Settings", "");
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }
}
