package com.meltatix.skinresourcecenter.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.jm.sdk.R;
import com.meltatix.login.LoginTestSupport;
import com.meltatix.skinresourcecenter.SkinResourceManager;
import com.meltatix.skinresourcecenter.constants.ThemeConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;

/**
 * The theme's views show the active theme's image of their place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginTestSupport.App.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeImageViewTest {

    /** The chat list's and the service market's headers show their theme images. */
    @Test
    public void headersShowTheirThemeImages() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The built-in theme is unpacked in the background.
        assertTrue(LoginTestSupport.await(() -> SkinResourceManager.getInstance().getResource(ThemeConstants.HOME_DD) != null));
        for (int layout : new int[]{R.layout.dd_chating_layout_header_bg, R.layout.jm_activity_fwmarket_layout}) {
            ImageView header = LayoutInflater.from(activity).inflate(layout, null).findViewById(R.id.themeIconView);
            assertTrue(LoginTestSupport.await(() -> header.getDrawable() != null));
        }
    }
}
