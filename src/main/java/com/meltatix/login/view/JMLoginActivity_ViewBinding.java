/*
 * Connects JMLoginActivity's view fields to the views in its layout. The constructor looks up each
 * id in the source view and assigns the result to the matching field; the quoted field name is
 * used in the error raised when a view is missing or has the wrong type. unbind later sets every
 * one of those fields to null, and the target reference with them, so the activity stops holding
 * its views. unbind works once per binding; a second call throws.
 */
package com.meltatix.login.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.sdk.login.R;
import com.meltatix.login.customeview.CustomerEditText;

public class JMLoginActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null marks the binding as already
     * cleared.
     */
    private JMLoginActivity target;

    @UiThread
    public JMLoginActivity_ViewBinding(JMLoginActivity target, View source) {
        this.target = target;

        // Every lookup is required, so a layout missing any of these ids fails here, during
        // binding, instead of leaving a null field.
        target.backIV = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIV'", ImageView.class);
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'loginBtn'", Button.class);
        target.tvSignUp = Utils.findRequiredViewAsType(source, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
        // The username and password fields are typed as CustomerEditText, so the layout must use
        // that class at both ids or the typed lookup fails.
        target.userNameET = Utils.findRequiredViewAsType(source, R.id.cet_username, "field 'userNameET'", CustomerEditText.class);
        target.historyShowIV = Utils.findRequiredViewAsType(source, R.id.iv_updown, "field 'historyShowIV'", ImageView.class);
        target.passwordET = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'passwordET'", CustomerEditText.class);
        target.ivPwShow = Utils.findRequiredViewAsType(source, R.id.iv_login_password_showtoggle, "field 'ivPwShow'", ImageView.class);
        target.rlLangSelect = Utils.findRequiredViewAsType(source, R.id.rl_language_select_layout, "field 'rlLangSelect'", RelativeLayout.class);
        target.ivSelectLang = Utils.findRequiredViewAsType(source, R.id.iv_language_select_arrow, "field 'ivSelectLang'", ImageView.class);
        target.tvLangTxt = Utils.findRequiredViewAsType(source, R.id.tv_language_txt, "field 'tvLangTxt'", TextView.class);
        target.ivLangIcon = Utils.findRequiredViewAsType(source, R.id.iv_language_icon, "field 'ivLangIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JMLoginActivity target = this.target;
        // Guards against double unbinding, for example a second teardown call after the first has
        // already cleared the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The reference is cleared before the fields, so any later unbind hits the guard above
        // even though the local copy is still in use.
        this.target = null;
        target.backIV = null;
        target.iv_logo = null;
        target.loginBtn = null;
        target.tvSignUp = null;
        target.userNameET = null;
        target.historyShowIV = null;
        target.passwordET = null;
        target.ivPwShow = null;
        target.rlLangSelect = null;
        target.ivSelectLang = null;
        target.tvLangTxt = null;
        target.ivLangIcon = null;
    }
}
