/*
 * Callback interface through which the app supplies its own image loading.
 */
package com.weltetia.common.widget.image;

import android.content.Context;
import android.widget.ImageView;

public interface CustomImageLoader {
    public void onLoad(Context context, ImageView imageView, String urlSource);
}
