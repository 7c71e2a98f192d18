/*
 * Sets the supported languages and encodes Thai (th-TH) into the language service's tag. The
 * manager then saves it. Three places must agree: the manager's user locale, the first locale of
 * the app context's resource configuration, and the stored config string, which must equal the
 * encoded tag unchanged.
 */
package com.meltatix.language;

import com.meltatix.application.AppOnJvm;
import com.meltatix.application.JmApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

/**
 * Language switching: the chosen language is kept and applied to the app's resources.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppOnJvm.class)
public class LanguageManagerTest {

    @Test
    public void switchedLanguageIsKeptAndApplied() {
        LanguageManager manager = LanguageManager.getInstance();
        manager.setSupportLanguages(0, 1, 2, 3);
        String thai = manager.getLanguageService().encodeLanguageTag(new Locale("th", "TH"));
        manager.saveLanguage(JmApp.getAppContext(), thai);

        assertEquals("th", manager.getUserLocale().getLanguage());
        assertEquals("th", JmApp.getAppContext().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(thai, manager.getUserLanguageConfig());
    }
}
