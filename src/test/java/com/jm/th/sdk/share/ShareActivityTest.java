package com.jm.th.sdk.share;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jd.obdanor.R;
import com.jm.th.sdk.share.dispatch.ShareUtil;
import com.jm.th.sdk.share.entity.ShareInfo;
import com.meltatix.application.AppOnJvm;
import com.meltatix.application.JmApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Share: a share opens the share screen with its panel, and the copy-link channel puts the
 * page's address, tagged for the channel, on the clipboard and closes the screen; the Twitter
 * channel, on a device without the Twitter app, says so (the share SDKs are set up at the start).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnJvm.class)
public class ShareActivityTest {

    @Before
    public void apartInTime() {
        ShareUtil.lastTriggerTime = 0; // each test's share is a new tap, not a repeat within the throttle window
    }

    @Test
    public void copyLinkChannelCopiesTheAddress() {
        Activity page = Robolectric.buildActivity(Activity.class).create().get();
        ShareInfo info = new ShareInfo();
        info.setUrl("https://shop.example/item/1");
        info.setTitle("Item 1");
        info.setChannels("CopyURL,Line");
        ShareUtil.launchShare(page, info);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareUtil.ACTION_SHARE, started.getAction());

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started).create().get();
        share.onChannelClick("CopyURL");
        ShadowLooper.idleMainLooper();

        ClipboardManager clipboard = (ClipboardManager) JmApp.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.startsWith("https://shop.example/item/1?"));
        assertTrue(copied.contains("utm_medium=copyshare"));
        assertTrue(share.isFinishing());
    }

    @Test
    public void twitterChannelTellsTwitterIsNotInstalled() {
        Activity page = Robolectric.buildActivity(Activity.class).create().get();
        ShareInfo info = new ShareInfo();
        info.setUrl("https://shop.example/item/1");
        info.setChannels("Twitter");
        ShareUtil.launchShare(page, info);

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(page).getNextStartedActivity()).create().get();
        share.onChannelClick("Twitter");
        ShadowLooper.idleMainLooper();

        ArrayList<View> told = new ArrayList<>();
        ShadowToast.getLatestToast().getView().findViewsWithText(told,
                String.format(share.getString(R.string.bundle_share_not_installed), "Twitter"), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, told.size());
        assertTrue(share.isFinishing());
    }
}
