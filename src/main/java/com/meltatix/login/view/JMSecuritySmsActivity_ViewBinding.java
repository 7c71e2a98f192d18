/*
 * Connects JMSecuritySmsActivity's five view fields to views found by id in the source view. The
 * constructor assigns each one, and unbind nulls them all together with the activity reference. A
 * second unbind throws because the reference is already null.
 */
package com.meltatix.login.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.sdk.login.R;

public class JMSecuritySmsActivity_ViewBinding implements Unbinder {
    private JMSecuritySmsActivity activity;

    @UiThread
    public JMSecuritySmsActivity_ViewBinding(JMSecuritySmsActivity activity, View source) {
        this.activity = activity;

        activity.resendBtn = Utils.findRequiredViewAsType(source, R.id.btn_resend, "field 'resendBtn'", Button.class);
        activity.checkBtn = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'checkBtn'", Button.class);
        // layoutCheck is declared as a plain View, so it is looked up without a type check.
        activity.layoutCheck = Utils.findRequiredView(source, R.id.layout_check, "field 'layoutCheck'");
        activity.textPhoneNumber = Utils.findRequiredViewAsType(source, R.id.text_phone_number,"field 'textPhoneNumber'", TextView.class);
        activity.verifyCodeET = Utils.findRequiredViewAsType(source, R.id.et_sms,"field 'verifyCodeET'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        JMSecuritySmsActivity target = this.activity;
        // A null reference here means unbind already ran for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.activity = null;
        target.resendBtn  = null;
        target.checkBtn = null;
        target.layoutCheck = null;
        target.textPhoneNumber = null;
        target.verifyCodeET = null;
    }
}
