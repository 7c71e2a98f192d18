/*
 * ButterKnife binding for JMFWMarketFragment. The constructor looks up each annotated view in the
 * source view and writes it into the fragment's fields, and it routes clicks on the title and the
 * two title icons to onViewClicked through debouncing listeners. unbind() reverses this by nulling
 * the fragment's fields and removing the three click listeners, and it may run only once.
 */
package com.jm.web.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.web.R;
import com.jm.web.webview.JmWebView;
import com.meltatix.skinresourcecenter.view.ThemeImageView;

public class JMFWMarketFragment_ViewBinding implements Unbinder {
    private JMFWMarketFragment target;

    /**
     * Kept so unbind can remove the click listeners even after the target's fields have been
     * nulled.
     */
    private View titleLeftView;
    private View titleRightView;
    private View titleView;

    @UiThread
    public JMFWMarketFragment_ViewBinding(final JMFWMarketFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, with the description string naming the
        // field and method in the error message.
        view = Utils.findRequiredView(source, R.id.tv_fwmarket_title, "field 'title' and method 'onViewClicked'");
        target.title = Utils.castView(view, R.id.tv_fwmarket_title, "field 'title'", TextView.class);
        titleView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jm_title_left, "field 'titleLeft' and method 'onViewClicked'");
        target.titleLeft = Utils.castView(view, R.id.jm_title_left, "field 'titleLeft'", ImageView.class);
        titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.jm_title_right, "field 'tltleRight' and method 'onViewClicked'");
        target.tltleRight = Utils.castView(view, R.id.jm_title_right, "field 'tltleRight'", ImageView.class);
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views get no click handler, so they are found and cast in one call and not
        // stored here.
        target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", ConstraintLayout.class);
        target.themeIconView = Utils.findRequiredViewAsType(source, R.id.themeIconView, "field 'themeIconView'", ThemeImageView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.mywebview, "field 'webView'", JmWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JMFWMarketFragment target = this.target;
        // A second unbind fails loudly instead of silently touching already-cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding no longer references the fragment even if a later step
        // throws.
        this.target = null;

        target.title = null;
        target.titleLeft = null;
        target.tltleRight = null;
        target.frame_layout = null;
        target.themeIconView = null;
        target.webView = null;

        // Removing the listeners matters because each anonymous listener captures the target
        // fragment.
        titleView.setOnClickListener(null);
        titleView = null;
        titleLeftView.setOnClickListener(null);
        titleLeftView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}
