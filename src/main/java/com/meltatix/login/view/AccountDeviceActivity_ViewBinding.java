/*
 * Fills AccountDeviceActivity's deviceList and refreshLay fields with the views found by id in the
 * source view, and clears them in unbind. A missing view or one of the wrong type makes
 * findRequiredViewAsType throw with the field name in its message.
 */
package com.meltatix.login.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.sdk.login.R;
import com.meltatix.login.customeview.MySwipeRefreshLayout;

public class AccountDeviceActivity_ViewBinding implements Unbinder {
  private AccountDeviceActivity target;

  @UiThread
  public AccountDeviceActivity_ViewBinding(AccountDeviceActivity target, View source) {
    this.target = target;

    target.deviceList = Utils.findRequiredViewAsType(source, R.id.rv_account_device_list, "field 'deviceList'", RecyclerView.class);
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.wrl_account_device_list, "field 'refreshLay'", MySwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDeviceActivity target = this.target;
    // target is nulled below, so a second unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceList = null;
    target.refreshLay = null;
  }
}
