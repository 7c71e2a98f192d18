/*
 * Binds and clears LaunchActivity's launcherIV. The constructor requires iv_launch_bg in the
 * source view as an ImageView and assigns it; unbind nulls both the target and the field.
 */
package com.jm.launchmodule.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jd.jm.launchmodule.R;

public class LaunchActivity_ViewBinding implements Unbinder {
    private LaunchActivity target;

    @UiThread
    public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
        this.target = target;

        target.launcherIV = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_launch_bg, "field 'launcherIV'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LaunchActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.launcherIV = null;
    }
}
