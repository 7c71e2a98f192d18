/*
 * Holds per-request image display settings as a mutable bean with chainable setters, plus getters
 * read by the loader. A fresh instance prefers RGB_565 decoding, caches in memory and on disk, and
 * leaves the placeholder ids at 0. Each placeholder comes as either a resource id or a Drawable,
 * and a non-zero id wins when the getters resolve them. copyFrom clones settings field by field
 * from another instance, or from fresh defaults when given null.
 */
package com.weltetia.app.util.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.weltetia.app.util.image.assist.BitmapProcessor;
import com.weltetia.app.util.image.listener.ProgressListener;
import com.weltetia.app.util.image.target.ImageType;

public final class DisplayOptions {

  /**
   * For each of these three ids, a non-zero value takes precedence over the matching Drawable
   * field below. A value of 0 means the Drawable is used, and that Drawable may be null.
   */
  private int loadingResId = 0;
  private int emptyResId = 0;
  private int failResId = 0;
  private Drawable loadingDrawable = null;
  private Drawable emptyDrawable = null;
  private Drawable failDrawable = null;
  private boolean resetViewBeforeLoading = true;
  private boolean cacheInMemory = true;
  private boolean cacheOnDisk = true;
  private BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
  private int sampleSize = 0;
  private boolean downsampling = false;
  private Object tag = null;
  private BitmapProcessor postProcessor = null;
  private BitmapProcessor decodeOnlyBounds = null;
  private ImageType imageType = null;
  private int retryCount = 0;
  private Handler handler = null;
  private boolean preloadOnly = false;
  private boolean ignoreExif = false;
  private boolean considerExif = false;
  private boolean fadeIn = true;
  private boolean ignoreCache = false;
  private boolean decodingEnabled = true;
  /**
   * inSampleSize starts at 1 while sampleSize starts at 0, and copyFrom carries both across.
   */
  private int inSampleSize = 1;
  private ProgressListener progressListener;
  private String cacheKey = null;
  private ResizeOptions resizeOptions;
  private int width = -1;
  private int height = -1;


  /**
   * RGB_565 is the default decoding config, and getPreferredConfig reports it as null.
   */
  public DisplayOptions() {
    bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
  }

  /**
   * Setters return this so that several calls can be chained on one instance.
   */
  public DisplayOptions setLoadingResId(int loadingResId) {
    this.loadingResId = loadingResId;
    return this;
  }

  public ProgressListener getProgressListener() {
    return progressListener;
  }

  public int getRetryCount() {
    return retryCount;
  }

  public String getCacheKey() {
    return cacheKey;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public DisplayOptions setEmptyResId(int emptyResId) {
    this.emptyResId = emptyResId;
    return this;
  }

  public DisplayOptions setFailResId(int failResId) {
    this.failResId = failResId;
    return this;
  }

  /**
   * Returns null when the config is still the RGB_565 default, and otherwise the config set on
   * bitmapOptions. For example, ARGB_8888 is passed through unchanged.
   */
  public Bitmap.Config getPreferredConfig() {
    return bitmapOptions.inPreferredConfig != Bitmap.Config.RGB_565 ? bitmapOptions.inPreferredConfig : null;
  }

  public ImageType getImageType() {
    return imageType;
  }

  public DisplayOptions setProgressListener(ProgressListener l) {
    this.progressListener = l;
    return this;
  }


  /**
   * Copies options from incoming options to this object.
   * 
   * @param o
   *          options to copy from, if o is null, will assign default value to
   *          each field
   * @return this object
   */
  public DisplayOptions copyFrom(DisplayOptions o) {
    if(o == null) {
      o = DisplayOptions.newInstance();
    }
    this.loadingResId = o.loadingResId;
    this.emptyResId = o.emptyResId;
    this.failResId = o.failResId;
    this.loadingDrawable = o.loadingDrawable;
    this.emptyDrawable = o.emptyDrawable;
    this.failDrawable = o.failDrawable;
    this.resetViewBeforeLoading = o.resetViewBeforeLoading;
    this.cacheInMemory = o.cacheInMemory;
    this.cacheOnDisk = o.cacheOnDisk;
    // Copies the reference rather than the Options contents, so afterwards both instances share
    // one BitmapFactory.Options and edits to it are seen by both.
    this.bitmapOptions = o.bitmapOptions;
    this.sampleSize = o.sampleSize;
    this.downsampling = o.downsampling;
    this.tag = o.tag;
    this.postProcessor = o.postProcessor;
    this.decodeOnlyBounds = o.decodeOnlyBounds;
    this.imageType = o.imageType;
    this.handler = o.handler;
    this.retryCount = o.retryCount;
    this.preloadOnly = o.preloadOnly;
    this.fadeIn = o.fadeIn;
    this.decodingEnabled = o.decodingEnabled;
    this.ignoreExif = o.ignoreExif;
    this.inSampleSize = o.inSampleSize;
    this.considerExif = o.considerExif;
    this.progressListener = o.progressListener;
    this.cacheKey = o.cacheKey;
    this.width = o.width;
    this.height = o.height;
    return this;
  }

  /**
   * Creates a new object of DisplayOption, assigning all default values to each
   * field
   * 
   * @return the new object
   */
  public static DisplayOptions newInstance() {
    // Returns a new instance on each call, equal to one built by the no-argument constructor.
    return new DisplayOptions();
  }

  public boolean isCacheInMemory() {
    return cacheInMemory;
  }

  public boolean isCacheOnDisk() {
    return cacheOnDisk;
  }

  public boolean isDownsampling() {
    return downsampling;
  }

  public BitmapProcessor getPostProcessor() {
    return decodeOnlyBounds;
  }

  public boolean isPreloadOnly() {
    return preloadOnly;
  }

  public int getInSampleSize() {
    return inSampleSize;
  }

  public boolean isFadeIn() {
    return decodingEnabled;
  }

  /**
   * When loadingResId is non-zero, loads a new Drawable from the resources on every call.
   * Otherwise returns the stored loadingDrawable, which may be null.
   */
  public Drawable getLoadingDrawable(Resources r) {
    return loadingResId != 0 ? r.getDrawable(loadingResId) : loadingDrawable;
  }

  /**
   * Same rule as getLoadingDrawable, using emptyResId and emptyDrawable.
   */
  public Drawable getEmptyDrawable(Resources r) {
    return emptyResId != 0 ? r.getDrawable(emptyResId) : emptyDrawable;
  }

  /**
   * Same rule as getLoadingDrawable, using failResId and failDrawable.
   */
  public Drawable getFailDrawable(Resources r) {
    return failResId != 0 ? r.getDrawable(failResId) : failDrawable;
  }

  public ResizeOptions getResizeOptions() {
    return resizeOptions;
  }


}
