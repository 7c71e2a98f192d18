/*
 * Connects a BottomBarAdapter.ViewHolder to the views inside one inflated tab item. The
 * constructor keeps the holder and fills its five view fields by id. Each lookup is required, so a
 * missing id fails when binding rather than later. unbind drops the holder and nulls the same five
 * fields, so it can succeed only once per binding.
 */
package com.jd.thjmworkstation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.thjmworkstation.R;

public class BottomBarAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BottomBarAdapter.ViewHolder boundHolder;

    @UiThread
    public BottomBarAdapter$ViewHolder_ViewBinding(BottomBarAdapter.ViewHolder paramViewHolder, View paramView) {
        // The holder is kept so unbind can later clear its fields, and its being null is how a
        // repeated unbind is detected.
        boundHolder=paramViewHolder;
        paramViewHolder.icon = Utils.findRequiredViewAsType(paramView, R.id.icon, "field 'icon'", ImageView.class);
        paramViewHolder.textView = Utils.findRequiredViewAsType(paramView, R.id.text, "field 'textView'", TextView.class);
        paramViewHolder.error = Utils.findRequiredView(paramView, R.id.error, "field 'error'");
        paramViewHolder.dot = Utils.findRequiredView(paramView, R.id.dot, "field 'dot'");
        paramViewHolder.msgCount = Utils.findRequiredViewAsType(paramView, R.id.msg_count, "field 'msgCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomBarAdapter.ViewHolder localViewHolder = boundHolder;
        // A second unbind finds the holder already cleared and throws instead of silently doing
        // nothing.
        if (localViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        boundHolder = null;
        localViewHolder.icon = null;
        localViewHolder.textView = null;
        localViewHolder.error = null;
        localViewHolder.dot = null;
        localViewHolder.msgCount = null;
    }
}
