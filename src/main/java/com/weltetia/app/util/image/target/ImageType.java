/*
 * Interface with no methods, implemented here by BitmapImageType and ResourceImageType and held by
 * DisplayOptions.
 */
package com.weltetia.app.util.image.target;

public interface ImageType {
}
