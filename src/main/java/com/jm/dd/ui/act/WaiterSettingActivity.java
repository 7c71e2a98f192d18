/*
 * Hosts the waiter's personal settings fragment for the current account pin. setContentView
 * triggers onContentChanged, which sets up the navigation bar and then adds the fragment, so both
 * steps run only after the frame layout exists.
 */
package com.jm.dd.ui.act;

import android.os.Bundle;

import com.jm.dd.R;
import com.meltatix.account.UserAccountManager;

import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;
import jd.dd.waiter.ui.setting.FragmentWaiterSetting;

/**
 * 客服个人设置页面
 */
public class WaiterSettingActivity extends DDBaseImmersiveActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_frame);
    }



    /**
     * 子类重载此方法实现自己的content
     */
    @Override
    public void onContentChanged() {
        getNavigationBar().init();
        addFragment();
    }
    /**
     * 初始化客服设置fragment
     */
    private void addFragment() {
        FragmentWaiterSetting fragmentWaiterSetting =
                FragmentWaiterSetting.newInstance(UserAccountManager.getInstance().getPin());
        // replace rather than add keeps at most one settings fragment in the container if the
        // content changes again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.jm_container, fragmentWaiterSetting, "FragmentWaiterSetting")
                .commitAllowingStateLoss();
    }
}
