/*
 * Callbacks for an image load, keyed by URI and target view, reporting the start, completion with
 * the bitmap, failure with a LoadFailure, or cancellation.
 */
package com.weltetia.app.util.image.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.LoadFailure;

public interface ImageLoadingListener {
  
  void onLoadingStarted(String uri, View view);
  
  void onLoadingComplete(String uri, View view, Bitmap bitmap);
  
  void onLoadingFailed(String uri, View view, LoadFailure failReason);
  
  void onLoadingCancelled(String uri, View view);
}
