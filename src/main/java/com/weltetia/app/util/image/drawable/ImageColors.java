/*
 * Two colour ints parsed once at class load, used by PlaceholderDrawable as background fills.
 */
package com.weltetia.app.util.image.drawable;

import android.graphics.Color;

public class ImageColors {

    public static final int transparentColor = Color.parseColor("#f8f8f8");
    public static final int whiteColor = Color.parseColor("#ffffff");
}
