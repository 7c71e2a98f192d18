/*
 * Takes a bitmap and returns a bitmap; DisplayOptions holds values of this type.
 */
package com.weltetia.app.util.image.assist;

import android.graphics.Bitmap;

public interface BitmapProcessor {

  Bitmap process(Bitmap src);
}
