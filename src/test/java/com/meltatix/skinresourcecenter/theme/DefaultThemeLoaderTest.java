package com.meltatix.skinresourcecenter.theme;

import com.meltatix.login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The built-in theme: on a fresh start the theme package of the assets is unpacked and its images
 * become the theme's resources.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LoginTestSupport.App.class)
public class DefaultThemeLoaderTest {

    @Test
    public void freshStartInstallsThemeFromAssets() throws Exception {
        DefaultThemeLoader loader = new DefaultThemeLoader(null);
        for (int i = 0; i < 200 && loader.getThemes().isEmpty(); i++) {
            Thread.sleep(25);
        }

        assertFalse(loader.getThemes().isEmpty());
        for (String image : loader.getThemes().values()) {
            assertTrue(new File(image).isFile());
        }
    }
}
