/*
 * Runs the SMS security check. onContentReady reads the phone number and the "a2" extra, asks
 * SecuritySmsPresenter to send a code, and keeps the check button enabled only while the code
 * field has text. Tapping resend asks for a new code and starts a 60-second countdown;
 * countdownHandler drives it with what-1 messages one second apart and updates the resend button
 * label each time. Tapping check sends the entered code through the presenter behind a progress
 * dialog. The presenter answers through onSmsSent, which posts an event, and showCountdown, which
 * dismisses the dialog.
 */
package com.meltatix.login.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jd.jmworkstation.jmview.ToastHelper;
import com.jm.performance.view.ViewEventHandler;
import com.jm.sdk.login.R;
import com.jm.sdk.login.R2;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.event.EventBus2;
import com.meltatix.login.contract.SecuritySMSContract;
import com.meltatix.login.presenter.SecuritySmsPresenter;
import com.meltatix.performance.PerformanceReporter;
import com.meltatix.utils.AppUtils;

/**
 * desc   :jm安全验证界面
 */
public class JMSecuritySmsActivity extends JMBaseActivity implements View.OnClickListener, SecuritySMSContract
        .SecuritySMSView {
    @BindView(R2.id.btn_resend)
    Button resendBtn;
    @BindView(R2.id.btn_check)
    Button checkBtn;
    @BindView(R2.id.layout_check)
    View layoutCheck;
    @BindView(R2.id.text_phone_number)
    TextView textPhoneNumber;
    @BindView(R2.id.et_sms)
    EditText verifyCodeET;

    /**
     * Seconds left before resend is allowed again; 0 means no countdown is running, and
     * startCountdown uses that to ignore repeat taps.
     */
    private int countdownSeconds;
    private String phoneNumber;

    /**
     * Each what-1 message lowers the counter by one, refreshes the button and schedules the next
     * message only while the counter is still above 0. From 60, the first message is handled at
     * once and shows 59; the counter reaches 0 about 59 seconds later, the button is re-enabled
     * and no further message is sent.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                countdownSeconds--;
                updateResendButton();
                if (countdownSeconds > 0) {
                    Message nextmsg = countdownHandler.obtainMessage(1);
                    countdownHandler.sendMessageDelayed(nextmsg, 1000);
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected IPresenter createPresenter() {
        return createSecuritySmsPresenter();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_jmsecurity_sms;
    }

    @Override
    public String getPageID() {
        return "LoginSafetyVerification";
    }

    @Override
    public String getPageParam() {
        return null;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public ViewEventHandler getSelfDragItem() {
        return null;
    }

    protected SecuritySmsPresenter createSecuritySmsPresenter() {
        return new SecuritySmsPresenter(this, this);
    }

    @Override
    public void onContentReady() {
        mNavigationBarDelegate.setTitleRes(R.string.loginmodule_band_mobile_title);
        mNavigationBarDelegate.addLeftItem(R.id.jm_sms_cancle, null, R.drawable.jm_ic_back_indicator);
        // Stays disabled until the text watcher below sees at least one character.
        checkBtn.setEnabled(false);
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            phoneNumber = extras.getString("phone");
            if (presenter != null) {
                // The first code is requested here with the "a2" extra and without starting the
                // countdown; only the resend button starts it.
                String secretKey = extras.getString("a2");
                ((SecuritySmsPresenter) presenter).sendSms(secretKey);
            }
            textPhoneNumber.setText(getString(R.string.loginmodule_need_sms_tip, phoneNumber));

            verifyCodeET.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String verifyCode = editable.toString();
                    checkBtn.setEnabled(verifyCode.length() > 0);
                }
            });
        }
        // The click listeners are attached even when the intent has no extras, but in that case
        // the code-field watcher is not installed.
        bindClickListeners();
    }

    private void bindClickListeners() {
        resendBtn.setOnClickListener(this);
        checkBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_resend) {
            // The phone text and tracking update on every tap, even while a countdown is running
            // and startCountdown returns early.
            textPhoneNumber.setText(getString(R.string.loginmodule_send_sms_text, phoneNumber));
            startCountdown();
            PerformanceReporter.startTrackingFull(this, "LoginVerification_ClickSendCode", "",
                    "LoginVerification");
        } else if (id == R.id.btn_check) {
            String code = verifyCodeET.getText().toString();
            PerformanceReporter.startTrackingFull(this, "LoginVerification_ClickConfirm", "", "LoginVerification");
            // Catches an empty code field before anything is sent; a non-empty code goes to
            // checkSmsCode with a cancelable progress dialog.
            if (TextUtils.isEmpty(code)) {
                ToastHelper.show(this, R.string.loginmodule_sms_code_empty);
            } else {
                showProgressDialog(AppUtils.getString(R.string.loginmodule_band_mobile_security_verify_dialog_loading), true);
                ((SecuritySmsPresenter) presenter).checkSmsCode(code);
            }
        }
    }

    /**
     * The early return stops a tap during a countdown from sending another SMS or restarting the
     * timer.
     */
    private void startCountdown() {
        if (countdownSeconds > 0) {
            return;
        }
        // Clears the old code so the next code is typed into an empty field; clearing also
        // triggers the text watcher, which disables the check button again.
        verifyCodeET.setText("");
        ((SecuritySmsPresenter) presenter).resendSms();
        countdownSeconds = 60;
        Message msg = countdownHandler.obtainMessage(1);
        countdownHandler.sendMessage(msg);
    }

    private void updateResendButton() {
        // Returns without changes when the button field is not bound, since countdown messages may
        // still arrive then.
        if (resendBtn == null) {
            return;
        }
        if (countdownSeconds <= 0) {
            resendBtn.setText(getString(R.string.loginmodule_band_mobile_reget_verify_code));
            resendBtn.setEnabled(true);
        } else {
            // Shows the remaining seconds through the retry-time string, for example 59 after the
            // first tick, and keeps the button disabled.
            resendBtn.setText(getString(R.string.loginmodule_band_mobile_verify_retry_time, countdownSeconds));
            resendBtn.setEnabled(false);
        }
    }

    @Override
    public void onNavigationItemClick(View view) {
        super.onNavigationItemClick(view);
        int id = view.getId();
        if (id == R.id.jm_sms_cancle) {
            finish();
        }
    }

    @Override
    public void onBackPressedSupport() {
        finish();
    }

    @Override
    protected boolean needNavgationBarBackView() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Removes pending countdown messages so the handler stops rescheduling after the activity
        // is gone.
        countdownHandler.removeMessages(1);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PerformanceReporter.startTrackingPage(this, "LoginVerification", "");
    }

    @Override
    public void onSmsSent() {
        // Posts true under the tag RXBUG_TAG_BANDMOBILE once the presenter reports the SMS as
        // sent.
        EventBus2.getInstance().post(true, "RXBUG_TAG_BANDMOBILE");
    }

    @Override
    public void showCountdown() {
        // Despite the name, this only dismisses the progress dialog; the countdown itself is
        // started by startCountdown.
        dismissProgressDialog();
    }
}
