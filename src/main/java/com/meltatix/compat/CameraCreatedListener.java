/*
 * Callback interface that receives a PhotoCapture instance once a camera has been created.
 */
package com.meltatix.compat;

import com.meltatix.util.PhotoCapture;

public interface CameraCreatedListener {
    void onCameraCreated(PhotoCapture camera);
}
