/*
 * Screen with two rows: the help row opens the help centre address in a web page, and the feedback
 * row sets up the feedback SDK and opens its screen for a result. That result goes to the
 * presenter, which calls showResult back on this view. Only a sent feedback shows a thanks toast;
 * a cancelled one shows nothing.
 */
package com.melredor.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jd.feedback.FeedbackActivity;
import com.jd.feedback.FeedbackSDK;
import com.jd.jmworkstation.jmview.ToastHelper;
import com.jm.memodule.R;
import com.melredor.contract.JMHelpAndFeebBackContract;
import com.melredor.presenter.JMHelpAndFeebBackPresenter;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.utils.AppUtils;
import com.obdanor.web.util.WebLauncher;

/**
 * Help and feedback ("/MelreDor/JMHelpAndFeedBackActivity"): opens the help centre page, or the
 * feedback screen, and thanks the user when the feedback was sent.
 */
public class JMHelpAndFeedBackActivity extends JMBaseActivity<JMHelpAndFeebBackPresenter>
        implements JMHelpAndFeebBackContract.View2, View.OnClickListener {

    /**
     * Request code that picks out the feedback screen's answer in onActivityResult.
     */
    static final int REQUEST_FEEDBACK = 4001;
    /** The AES key (16 bytes) of the feedback requests' body sign. */
    static final String FEEDBACK_KEY = "obdanorFeedback1";

    @Override
    protected int getLayoutID() {
        return R.layout.jm_help_feedback_layout;
    }

    @Override
    protected JMHelpAndFeebBackPresenter createPresenter() {
        return new JMHelpAndFeebBackPresenter(this);
    }

    @Override
    public void onContentReady() {
        mNavigationBarDelegate.setTitle(getString(R.string.me_help_and_feedback));
        findViewById(R.id.rl_help_center).setOnClickListener(this);
        findViewById(R.id.rl_feedback).setOnClickListener(this);
    }

    @Override
    public String getPageID() {
        return "Me_HelpAndFeedback";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_help_center) {
            WebLauncher.open(this, AppUtils.getHelpCenterUrl());
        } else if (v.getId() == R.id.rl_feedback) {
            // The SDK is initialised and given its image loader and key on every tap, all before
            // its screen starts.
            FeedbackSDK.init(getApplicationContext());
            FeedbackSDK.setImageModule(FeedbackSDK.ImageModule.Glide);
            FeedbackSDK.setKey(FEEDBACK_KEY);
            startActivityForResult(new Intent(this, FeedbackActivity.class), REQUEST_FEEDBACK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result first; only the feedback request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FEEDBACK) {
            // RESULT_OK is read as sent; any other code, such as a back press, counts as not sent.
            presenter.showResult(resultCode == Activity.RESULT_OK);
        }
    }

    @Override
    public void showResult(boolean result) {
        if (result) {
            ToastHelper.show(this, getString(R.string.me_feedback_thanks), 0);
        }
    }
}
