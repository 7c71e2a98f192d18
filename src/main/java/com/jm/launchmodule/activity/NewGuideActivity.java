/*
 * Shows a four-page guide banner, drawn by GuideBannerAdapter, with no indicator dots and no
 * looping. When the banner requests to finish, the activity routes to the main tab if login
 * succeeded, or to the login screen otherwise. It skips that routing when opened with IS_FROM_SET
 * true, and finishes in every case. Page change events are only logged.
 */
package com.jm.launchmodule.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.jd.jm.launchmodule.R;
import com.jm.launchmodule.model.GuidePage;
import com.jm.launchmodule.customview.banner.RecyclerVieBannerView;
import com.meltatix.account.UserAccountManager;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.utils.RouterUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能引导页
 */

public class NewGuideActivity extends JMBaseActivity {

    private RecyclerVieBannerView bannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_recyclerbanner_show);
        bannerView = (RecyclerVieBannerView) findViewById(R.id.bv);
        // The adapter gets this activity so an entry click can route and finish it.
        bannerView.setAdapter(new GuideBannerAdapter(this));
        bannerView.getAdapter().setData(buildGuidePages());

        // 去掉gudieactivity轮播指示点
        hideNavigator();
        bannerView.setLoopInterval(false);
        bannerView.setOnFinishRequestListener(new RecyclerVieBannerView.OnFinishRequestListener() {
            @Override
            public void onFinishRequest(RecyclerVieBannerView view) {
                // A null intent is treated as not opened from settings, so routing still occurs.
                if (getIntent() != null ? false == (getIntent().getBooleanExtra(
                        "IS_FROM_SET", false)) : true) {
                    if (UserAccountManager.getInstance().isIsLoginSuccess()) {
                        RouterUtil.openMainTab(NewGuideActivity.this);
                    } else {
                        RouterUtil.openLoginActivity(NewGuideActivity.this, 0);
                    }
                }

                finish();

            }
        });
        bannerView.setPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.e("bannerView", "onPageScrolled");
            }

            @Override
            public void onPageSelected(int position) {
                Log.e("bannerView", "onPageSelected");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.e("bannerView", "onPageScrollStateChanged");
            }
        });

    }

    private void hideNavigator() {
        bannerView.setNeedNavigator(false);
    }

    private List<GuidePage> buildGuidePages() {
        // Capacity 4 matches the four pages added below.
        List<GuidePage> list = new ArrayList<>(4);

        // 引导页
        GuidePage first = new GuidePage();
        first.imageResId = (R.drawable.welcome_p0);
        list.add(first);

        // Each later page comes from first.createNext() and then gets its own image. Every call is
        // made on first, not on the previous page.
        GuidePage second = first.createNext();
        second.imageResId = (R.drawable.welcome_p1);
        list.add(second);

        GuidePage third = first.createNext();
        third.imageResId = (R.drawable.welcome_p2);
        list.add(third);

        GuidePage four = first.createNext();
        four.imageResId = (R.drawable.welcome_p3);
        // Only the last page sets clickToEnter to false explicitly, so GuideBannerAdapter does not
        // navigate when it is tapped.
        four.clickToEnter = (false);
        list.add(four);

        return list;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public String getPageID() {
        return "MyJM_FunctionIntroduce";
    }

}
