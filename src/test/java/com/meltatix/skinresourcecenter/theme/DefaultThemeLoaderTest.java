/*
 * Checks that the built-in theme is unpacked with no remote theme involved: once through a
 * DefaultThemeLoader built directly, and once through a newly constructed SkinResourceManager.
 * Both tests poll for up to about 5 s of real time, because the unpacked files and theme map
 * appear only after the constructors return.
 */
package com.meltatix.skinresourcecenter.theme;

import android.os.Environment;

import com.meltatix.application.JmApp;
import com.meltatix.login.LoginTestSupport;
import com.meltatix.skinresourcecenter.SkinResourceManager;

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
        // The loader's theme map starts empty and fills later; the loop polls 200 times at 25 ms.
        DefaultThemeLoader loader = new DefaultThemeLoader(null);
        for (int i = 0; i < 200 && loader.getThemes().isEmpty(); i++) {
            Thread.sleep(25);
        }

        assertFalse(loader.getThemes().isEmpty());
        // Every value of the theme map is a path, and each must name an existing file.
        for (String image : loader.getThemes().values()) {
            assertTrue(new File(image).isFile());
        }
    }

    @Test
    public void freshStartInstallsAndAppliesDefaultTheme() throws Exception {
        // Reflection calls the non-public constructor to get a fresh manager instead of the shared
        // getInstance one, so its start-up work runs again inside this test.
        java.lang.reflect.Constructor<SkinResourceManager> start = SkinResourceManager.class.getDeclaredConstructor();
        start.setAccessible(true);
        SkinResourceManager manager = start.newInstance();
        // The expected install location is jmTheme/install/images under the app's external
        // Documents directory.
        File installed = new File(JmApp.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "jmTheme/install/images/work.png");
        for (int i = 0; i < 200 && !installed.isFile(); i++) {
            Thread.sleep(25);
        }

        assertTrue(installed.isFile());
        // The resource for key "work" is a path string that must point to an existing file.
        assertTrue(new File((String) manager.getResource("work")).isFile());
    }
}
