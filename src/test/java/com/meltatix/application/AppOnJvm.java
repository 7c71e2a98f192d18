package com.meltatix.application;

import android.content.Context;
import android.os.Environment;

import com.facebook.soloader.SoLoader;
import com.obdanor.app.JmApplication;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * The app's application as tests run it: the whole start, except that native libraries can't
 * load on the JVM, so Fresco's loader goes without them.
 */
public class AppOnJvm extends JmApplication {
    @Override
    protected void attachBaseContext(Context base) {
        SoLoader.setInTestMode();
        // The public folders (Downloads, ...) lie in the external storage, as on a device.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        super.attachBaseContext(base);
    }
}
