// Stand-in for the album library's entry (named by its callers by the short name b_2): a(engine) sets the image
// engine, a(activity) starts a configuration.
package com.yu.bundles.album;

import android.app.Activity;

import com.yu.bundles.album.image.ImageEngine;

public class b_2 {

    static ImageEngine imageEngine;

    public static void a(ImageEngine engine) {
        imageEngine = engine;
    }

    public static ConfigBuilder a(Activity activity) {
        return new ConfigBuilder(activity);
    }
}
