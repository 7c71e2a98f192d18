/*
 * Binds each GuidePage to the banner item layout by setting its image and attaching a throttled
 * click handler. A click on a page whose clickToEnter flag is set closes the host activity. Unless
 * the activity was opened with IS_FROM_SET true, it first routes to the main tab or to the login
 * screen.
 */
package com.jm.launchmodule.activity;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jd.jm.launchmodule.R;
import com.jm.launchmodule.model.GuidePage;
import com.jm.launchmodule.customview.banner.listener.BannerItemListener;
import com.meltatix.account.UserAccountManager;
import com.meltatix.util.UiUtils;
import com.meltatix.utils.RouterUtil;

public class GuideBannerAdapter implements BannerItemListener<GuidePage> {

    /**
     * The host activity, used for its intent, for routing, and to be finished on an entry click.
     */
    private Activity activity;

    public GuideBannerAdapter(Activity pActivity) {
        activity = pActivity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.selfimagebanner_layout;
    }

    @Override
    public void convert(BaseViewHolder helper, GuidePage item) {
        helper.setImageResource(R.id.iv_selfbanner_pic, item.imageResId);
        UiUtils.throttleClicks(helper.itemView).subscribe(aVoid -> onItemClicked(item, aVoid));
    }

    private void onItemClicked(GuidePage item, Object aVoid) throws Exception {
        if (item.clickToEnter) {
            // A null intent counts as not opened from settings, so routing still happens. With
            // IS_FROM_SET true the activity only finishes.
            if (activity.getIntent() != null ?
                    false == (activity.getIntent().getBooleanExtra("IS_FROM_SET", false)) : true) {
                // 如果登录成功了，直接进入主页面
                if (UserAccountManager.getInstance().isIsLoginSuccess()) {
                    RouterUtil.openMainTab(activity);

                } else {
                    RouterUtil.openLoginActivity(activity, 0);
                }
            }

            activity.finish();
        }
    }

    @NonNull
    @Override
    public int getViewType() {
        return 1001;
    }

}
