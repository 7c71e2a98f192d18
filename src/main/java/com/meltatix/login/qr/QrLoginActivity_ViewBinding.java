/*
 * Wires QrLoginActivity's views in the Butter Knife style. The constructor looks up the qr_login
 * and notice_tv views into the activity's fields. It also attaches debounced click listeners that
 * call login and cancleLogin. unbind nulls those fields, detaches both listeners, and works only
 * once.
 */
package com.meltatix.login.qr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.sdk.login.R;

public class QrLoginActivity_ViewBinding implements Unbinder {
  private QrLoginActivity target;

  /**
   * Kept so unbind can detach the listener; cancelView at the end serves the same role for the
   * cancel button.
   */
  private View qrLoginView;

  @UiThread
  public QrLoginActivity_ViewBinding(final QrLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description text appears in that
    // error.
    view = Utils.findRequiredView(source, R.id.qr_login, "field 'qrLogin' and method 'login'");
    target.qrLogin = Utils.castView(view, R.id.qr_login, "field 'qrLogin'", TextView.class);
    qrLoginView = view;
    // The debouncing listener drops a second click that arrives in quick succession, so login is
    // not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.notice_tv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'notice_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qr_login_cancel, "method 'cancleLogin'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancleLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QrLoginActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrLogin = null;
    target.notice_tv = null;

    qrLoginView.setOnClickListener(null);
    qrLoginView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }

  private View cancelView;
}
