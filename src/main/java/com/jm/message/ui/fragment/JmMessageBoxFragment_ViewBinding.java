/*
 * ButterKnife view binding for JmMessageBoxFragment: the constructor finds the required
 * RecyclerView by id and stores it in the fragment's field. unbind clears both that field and the
 * held fragment, and a second unbind throws IllegalStateException.
 */
package com.jm.message.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.message.R;

public class JmMessageBoxFragment_ViewBinding implements Unbinder {
  private JmMessageBoxFragment fragment;

  @UiThread
  public JmMessageBoxFragment_ViewBinding(JmMessageBoxFragment fragment, View source) {
    this.fragment = fragment;

    fragment.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JmMessageBoxFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.recyclerview = null;
  }
}
