package com.jd.jss.sdk.service.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefsHelperTest {

    @Test
    public void savedValuesAreReadBackFromTheHostsPreferenceFile() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper helper = new PrefsHelper(context, "storage.example");
        helper.saveString("token", "abc");
        helper.saveInt("port", 8080);

        PrefsHelper again = new PrefsHelper(context, "storage.example");
        assertEquals("abc", again.loadString("token", null));
        assertEquals(8080, again.loadInt("port", 0));
        assertEquals("none", new PrefsHelper(context, "other.host").loadString("token", "none"));
    }
}
