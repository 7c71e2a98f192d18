// Stand-in for the album library's entry, MaeAlbum: setImageEngine(engine) sets the image engine, from(activity) starts
// a configuration.
package com.yu.bundles.album;

import android.app.Activity;

import com.yu.bundles.album.image.ImageEngine;

public class MaeAlbum {

    static ImageEngine imageEngine;

    public static void setImageEngine(ImageEngine engine) {
        imageEngine = engine;
    }

    public static ConfigBuilder from(Activity activity) {
        return new ConfigBuilder(activity);
    }
}
