/*
 * Fills and clears the two bound fields of MeMainItemView. The constructor looks them up under the
 * source view. unbind nulls them and drops the target, so a second unbind throws.
 */
package com.melredor.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.memodule.R;

public class MeMainItemView_ViewBinding implements Unbinder {
  private MeMainItemView target;

  @UiThread
  public MeMainItemView_ViewBinding(MeMainItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, instead of leaving the field null.
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIconView'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTitleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeMainItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconView = null;
    target.mTitleView = null;
  }
}
