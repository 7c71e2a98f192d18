/*
 * Shows an about screen that sets a title, fills in a fixed name and the app version, and makes
 * only the privacy entry clickable. A tap on it logs a click event and opens the privacy agreement
 * web page. No presenter is created, and each resume reports a page view.
 */
package com.melredor.activity;

import android.view.View;
import android.widget.TextView;

import com.jm.memodule.R;
import com.obdanor.web.util.WebLauncher;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.performance.PerformanceReporter;
import com.meltatix.utils.AppUtils;

public class JMSettingAboutActivity extends JMBaseActivity implements View.OnClickListener {
    private TextView tvAboutName;
    private TextView tvAboutVersion;
    private TextView tvAboutText;
    private TextView tvAboutPrivacy;

    @Override
    public void onContentReady() {
        mNavigationBarDelegate.setTitle(R.string.me_about_jm);
        mNavigationBarDelegate.apply();
        tvAboutName = findViewById(R.id.tv_about_name);
        tvAboutVersion = findViewById(R.id.tv_about_version);
        tvAboutText = findViewById(R.id.tv_about_text);
        tvAboutPrivacy = findViewById(R.id.tv_about_privacy);
        // Only the privacy view gets a listener, so onClick needs to test for that one id.
        tvAboutPrivacy.setOnClickListener(this);

        tvAboutName.setText("Example Merchant Portal");
        // The version string is the formatted resource text, then " build", then the version code,
        // so version code 520 ends the line with "build520".
        tvAboutVersion.setText(String.format(getString(R.string.me_current_version), AppUtils.getVersionName()) + " build" +
                AppUtils.getVersionCode(this));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.setabout;
    }

    @Override
    protected IPresenter createPresenter() {
        // Returns null because the screen has no presenter.
        return null;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_about_privacy) {
            //隐私协议
            PerformanceReporter.startTrackingFull(mSelf, "Me_Setup_ClickAbout_Terms",null, "Me_Setup_About");
            // The title argument is an empty string.
            WebLauncher.openWebPage(mSelf, "https://jm.shop.example/order/index.html?#/info",
                    "", "Start_PrivacyAgreements");
        }
    }

    @Override
    public String getPageID() {
        return "SettingAboutWorkstation";
    }

    @Override
    public String getPageParam() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen logs the page again.
        PerformanceReporter.startTrackingPage(this, "Me_About", "");
    }
}
