/*
 * Hosts a single chat screen: onCreate turns on hardware acceleration, sets up the navigation bar,
 * reads the "UID" extra, inflates the frame layout, attaches one ChattingFragment to its container
 * and then applies the immersive style. The stored UID is returned as the page parameter, next to
 * a fixed page ID. Activity results go to the chat fragment, which initFragment sets during
 * onCreate, so the fragment is in place before any result can arrive.
 */
package com.jm.dd.ui.act;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jm.dd.R;
import com.jm.performance.PageInfo;

import jd.dd.waiter.IDDProxyActivity;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.ui.chat.ChattingFragment;
import jd.dd.waiter.ui.utils.DDImmersiveUtils;

public class DDChatActivity extends BaseActivity implements PageInfo, IDDProxyActivity {

    /**
     * Starts as an empty string, but is replaced by whatever getStringExtra returns, which is null
     * when the intent has no "UID" extra.
     */
    private String mUid = "";
    private ChattingFragment mChattingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 开启硬件加速
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        getNavigationBar().init();

        Intent intent = getIntent();
        if (intent != null) {
            mUid = intent.getStringExtra("UID");
        }
        setContentView(R.layout.dd_frame);
        initFragment();
        DDImmersiveUtils.initImmersiveSimple(this);
    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // After a recreation the fragment manager restores the old fragment under its class-name
        // tag; reusing it keeps a second chat fragment from being stacked on top.
        mChattingFragment = (ChattingFragment) fm.findFragmentByTag(
                ChattingFragment.class.getSimpleName());
        if (mChattingFragment != null) {
            return;
        }
        mChattingFragment = new ChattingFragment();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.jm_container, mChattingFragment,
                ChattingFragment.class.getSimpleName());
        // Committing with state loss allowed lets the add go through even after state was saved,
        // at the cost of the transaction being missing from the saved state.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach the chat fragment first and only then the base class.
        mChattingFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public String getPageParam() {
        return mUid;
    }

    @Override
    public String getPageID() {
        return "Dongdong_ChatScreen";
    }
}
