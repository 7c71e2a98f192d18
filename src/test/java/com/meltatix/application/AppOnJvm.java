package com.meltatix.application;

import android.content.Context;
import android.os.Environment;
import android.provider.MediaStore;

import com.facebook.soloader.SoLoader;
import com.obdanor.app.JmApplication;

import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Paths;

/**
 * The app's application as tests run it: the whole start, except that native libraries can't
 * load on the JVM, so Fresco's loader goes without them. The device's media provider is
 * {@link MediaStandIn}; -Dstart.storage=FOLDER makes that folder the external storage (pictures put
 * in its DCIM or Pictures before a run are in the albums).
 */
public class AppOnJvm extends JmApplication {
    @Override
    protected void attachBaseContext(Context base) {
        SoLoader.setInTestMode();
        if (System.getProperty("start.storage") != null) {
            ShadowEnvironment.setExternalStorageDirectory(Paths.get(System.getProperty("start.storage")));
        }
        // The public folders (Downloads, ...) lie in the external storage, as on a device.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        // In place of Robolectric's empty media store, set up after attachBaseContext.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStandIn());
        super.onCreate();
    }
}
