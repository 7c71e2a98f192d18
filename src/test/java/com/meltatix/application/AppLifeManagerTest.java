/*
 * Compares two lists in order. One is the class names in the app_life_modules string array, looked
 * up by name at run time. The other is the classes of the modules the application's AppLifeManager
 * holds after its normal start under AppOnJvm. A missing, extra or reordered module fails the
 * equality.
 */
package com.meltatix.application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The app's start: the app's application creates every module named in app_life_modules, in that
 * order, and runs their start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnJvm.class)
public class AppLifeManagerTest {

    @Test
    public void everyModuleIsCreatedAtStart() {
        JmApp app = (JmApp) RuntimeEnvironment.getApplication();
        // getIdentifier returns 0 if no such array exists, and getStringArray then throws.
        int id = app.getResources().getIdentifier("app_life_modules", "array", app.getPackageName());
        List<String> expected = Arrays.asList(app.getResources().getStringArray(id));
        List<String> created = new ArrayList<>();
        for (AbsAppLife module : app.getAppLifeManager().getModules()) {
            created.add(module.getClass().getName());
        }
        assertEquals(expected, created);
    }
}
