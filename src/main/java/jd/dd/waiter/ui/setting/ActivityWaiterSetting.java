/*
 * Hosts the settings screen for one account pin. It reads the pin from the launching intent's
 * "key_mypin" extra, hides the base navigation bar once content is set, and places a
 * FragmentWaiterSetting built for that pin into the container view.
 */
package jd.dd.waiter.ui.setting;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import dd.ddui.R;

import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;

/**
 * 小责承人设置页
 */
public class ActivityWaiterSetting extends DDBaseImmersiveActivity {

    private String mMyPin;//对应小责承人的账号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_waiter_setting);
        // If the extra is absent this is null, and the null is passed on to the fragment
        // unchanged.
        this.mMyPin = getIntent().getStringExtra("key_mypin");
        addFragment();
    }

    @Override
    public void onContentChanged() {
        getNavigationBar().hide();
    }

    private void addFragment() {
        Fragment fragment = FragmentWaiterSetting.newInstance(mMyPin);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Replacing under a fixed tag swaps in the fragment rather than stacking a second copy,
        // and the state-loss commit does not throw if state was already saved.
        ft.replace(R.id.container, fragment, FragmentWaiterSetting.TAG).commitAllowingStateLoss();
    }
}
