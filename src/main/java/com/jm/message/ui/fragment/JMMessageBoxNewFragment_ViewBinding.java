/*
 * Binds the fragment's views in the constructor: each one is looked up in source by id and
 * assigned straight into the fragment's package-visible fields, and the lookup throws if a view is
 * missing or of the wrong type. unbind nulls the same fields and releases the fragment.
 */
package com.jm.message.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jm.message.R;
import com.jm.message.widget.THNavTitleBar;

/**
 * Binds navTitleBar, tab_msg and vp_msg. unbind clears them and may run only once.
 */
public class JMMessageBoxNewFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
     */
    private JMMessageBoxNewFragment fragment;

    @UiThread
    public JMMessageBoxNewFragment_ViewBinding(JMMessageBoxNewFragment fragment, View source) {
        this.fragment = fragment;

        fragment.navTitleBar = Utils.findRequiredViewAsType(source, R.id.navTitleBar, "field 'navTitleBar'", THNavTitleBar.class);
        fragment.tab_msg = Utils.findRequiredViewAsType(source, R.id.tab_msg, "field 'tab_msg'", TabLayout.class);
        fragment.vp_msg = Utils.findRequiredViewAsType(source, R.id.vp_msg, "field 'vp_msg'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JMMessageBoxNewFragment fragment = this.fragment;
        // A second unbind throws instead of doing nothing.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields so this binder no longer keeps the fragment.
        this.fragment = null;

        fragment.navTitleBar = null;
        fragment.tab_msg = null;
        fragment.vp_msg = null;
    }
}
