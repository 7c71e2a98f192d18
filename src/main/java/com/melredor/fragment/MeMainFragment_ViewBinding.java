/*
 * Binds MeMainFragment's annotated fields and click handler. The constructor looks up each view in
 * source by id and stores it in the fragment field. On the seven tappable views it installs a
 * debouncing listener that forwards to onViewClicked, and it keeps its own reference to each of
 * those views. unbind reverses this: it nulls every fragment field and detaches each stored
 * listener. It must be called exactly once, since a second call throws IllegalStateException.
 */
package com.melredor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.memodule.R;
import com.melredor.view.MeMainItemView;

public class MeMainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live; unbind sets it to null to mark them cleared.
   */
  private MeMainFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can still detach listeners after those fields
   * are nulled.
   */
  private View userMeBgLayoutView;
  private View helpCenterView;
  private View settingView;
  private View sendAddressView;
  private View backAddressView;
  private View staffManagementView;
  private View roleManagementView;

  @UiThread
  public MeMainFragment_ViewBinding(final MeMainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has the wrong type; the
    // quoted text names the field in that error.
    target.ivUserMe = Utils.findRequiredViewAsType(source, R.id.iv_user_me, "field 'ivUserMe'", ImageView.class);
    target.tvUserPin = Utils.findRequiredViewAsType(source, R.id.tv_user_pin, "field 'tvUserPin'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // A two-step lookup then cast keeps the plain View in hand, so the same object can receive the
    // click listener.
    View view = Utils.findRequiredView(source, R.id.iv_user_me_bg_layout, "field 'ivUserMeBgLayout' and method 'onViewClicked'");
    target.ivUserMeBgLayout = Utils.castView(view, R.id.iv_user_me_bg_layout, "field 'ivUserMeBgLayout'", ConstraintLayout.class);
    userMeBgLayoutView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding the view to
    // onViewClicked, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as fields only; these two views get no click listener and no stored reference.
    target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
    target.ivHelpGo = Utils.findRequiredViewAsType(source, R.id.iv_help_go, "field 'ivHelpGo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_me_help_center, "field 'rlMeHelpCenter' and method 'onViewClicked'");
    target.rlMeHelpCenter = Utils.castView(view, R.id.rl_me_help_center, "field 'rlMeHelpCenter'", RelativeLayout.class);
    helpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_me_setting, "field 'rlMeSetting' and method 'onViewClicked'");
    target.rlMeSetting = Utils.castView(view, R.id.rl_me_setting, "field 'rlMeSetting'", RelativeLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, like the other non-tappable views.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.jm_me_send_address, "field 'sendAddress' and method 'onViewClicked'");
    target.sendAddress = Utils.castView(view, R.id.jm_me_send_address, "field 'sendAddress'", MeMainItemView.class);
    sendAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jm_me_back_address, "field 'backAddress' and method 'onViewClicked'");
    target.backAddress = Utils.castView(view, R.id.jm_me_back_address, "field 'backAddress'", MeMainItemView.class);
    backAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jm_me_staff_management, "field 'staffManagement' and method 'onViewClicked'");
    target.staffManagement = Utils.castView(view, R.id.jm_me_staff_management, "field 'staffManagement'", MeMainItemView.class);
    staffManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jm_me_role_management, "field 'roleManagement' and method 'onViewClicked'");
    target.roleManagement = Utils.castView(view, R.id.jm_me_role_management, "field 'roleManagement'", MeMainItemView.class);
    roleManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeMainFragment target = this.target;
    // Guards against double unbinding; the fragment is read before the field is cleared so the
    // steps below can still reach it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields keeps it from holding views after its layout is torn
    // down.
    target.ivUserMe = null;
    target.tvUserPin = null;
    target.tvShopName = null;
    target.ivUserMeBgLayout = null;
    target.ivFeedback = null;
    target.ivHelpGo = null;
    target.rlMeHelpCenter = null;
    target.ivSetting = null;
    target.rlMeSetting = null;
    target.contentLayout = null;
    target.sendAddress = null;
    target.backAddress = null;
    target.staffManagement = null;
    target.roleManagement = null;

    // Listeners are removed through the saved references, since the fragment fields holding the
    // same views were just nulled.
    userMeBgLayoutView.setOnClickListener(null);
    userMeBgLayoutView = null;
    helpCenterView.setOnClickListener(null);
    helpCenterView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    sendAddressView.setOnClickListener(null);
    sendAddressView = null;
    backAddressView.setOnClickListener(null);
    backAddressView = null;
    staffManagementView.setOnClickListener(null);
    staffManagementView = null;
    roleManagementView.setOnClickListener(null);
    roleManagementView = null;
  }
}
