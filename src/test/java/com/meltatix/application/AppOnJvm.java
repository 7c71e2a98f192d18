package com.meltatix.application;

import android.content.Context;

import com.facebook.soloader.SoLoader;
import com.obdanor.app.JmApplication;

/**
 * The app's application as tests run it: the whole start, except that native libraries can't
 * load on the JVM, so Fresco's loader goes without them.
 */
public class AppOnJvm extends JmApplication {
    @Override
    protected void attachBaseContext(Context base) {
        SoLoader.setInTestMode();
        super.attachBaseContext(base);
    }
}
