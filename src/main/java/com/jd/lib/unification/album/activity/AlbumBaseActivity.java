/*
 * A base activity for the album screens that sets up the status-bar helper and the permission
 * helper before the platform onCreate runs. It reapplies the status-bar hint after each
 * setContentView overload. It forwards permission results and destruction to JdPermissionHelper so
 * that helper can complete its callbacks and release its state. Subclasses change the look by
 * overriding statusBarHint; both subclasses shown return 1.
 */
package com.jd.lib.unification.album.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.jd.lib.unification.album.utils.permission.JdPermissionHelper;
import com.weltetia.common.unification.statusbar.IStatusBarConfig;
import com.weltetia.common.unification.statusbar.StatusBarUtil;

public class AlbumBaseActivity  extends FragmentActivity implements IStatusBarConfig {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both helpers are set up before super.onCreate, so they are ready by the time subclass
        // code runs after its own super call, such as SystemAlbumActivity's permission check.
        StatusBarUtil.init(this);
        JdPermissionHelper.install(getApplicationContext());
        JdPermissionHelper.initData();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Every overload applies the hint only after the content is set, so no way of setting the
        // layout skips it.
        statusBarHintOpt();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        statusBarHintOpt();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        statusBarHintOpt();
    }
    private void statusBarHintOpt() {
        if (StatusBarUtil.isImmersive(this)) {
            // The hint is applied only in immersive mode. The value here is 0 unless a subclass
            // overrides statusBarHint.
            StatusBarUtil.setStatusBarHint(this, statusBarHint());
        }
    }

    public boolean isDisplayCutout() {
        return false;
    }

    @Override
    public String getServerConfigValue() {
        return null;
    }

    @Override
    public int statusBarHint() {
        return 0;
    }
    /**
     * @return 是否 透明 标题栏
     */
    @Override
    public boolean statusBarTransparentEnable() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the helper invoke the PermissionResultCallBack that was given to
        // hasGrantedPermissions.
        JdPermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the helper this activity is gone, so it can release any state tied to it.
        JdPermissionHelper.onActivityDestroy();
    }
}
