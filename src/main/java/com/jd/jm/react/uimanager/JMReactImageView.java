/*
 * Image view that gathers loading options through setters and then loads the url with Glide in one
 * loadImage call. Each setter stores its value and marks the view dirty. loadImage turns the
 * disk-cache flag into a Glide strategy and fills missing crop sizes from the current layout size,
 * or from 100 pixels. It then picks fit-center or center-crop, with an optional rounded-corner
 * transform.
 */
package com.jd.jm.react.uimanager;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jd.jm.util.DisplayUtil;
import com.meltatix.compat.util.ImageCache;

public class JMReactImageView extends AppCompatImageView {
    private Context context;
    private String url;
    private int cropWidth;
    private int cropHeight;
    private boolean memoryCache;
    private boolean diskCache;

    //true 保持图片比例拉伸 false 裁剪
    private boolean fitScale = true;

    private int roundCorner;

    /**
     * Every setter sets this flag, and loadImage acts only while it is true. Nothing here clears
     * it, so once any setter has run, each later loadImage call issues a new request.
     */
    private boolean dirty;

    public JMReactImageView(Context context) {
        super(context);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    public void setUrl(String url) {
        this.url = url;
        dirty = true;
    }

    public void setCropWidth(int cropWidth) {
        // Stored in pixels. The dp value is converted here, while the fallbacks in loadImage are
        // already pixel sizes.
        this.cropWidth = DisplayUtil.dp2px(context, cropWidth);
        dirty = true;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = DisplayUtil.dp2px(context, cropHeight);
        dirty = true;
    }

    public void setMemoryCache(boolean memoryCache) {
        this.memoryCache = memoryCache;
        dirty = true;
    }

    public void setDiskCache(boolean diskCache) {
        this.diskCache = diskCache;
        dirty = true;
    }

    /**
     * Only the exact string centerCrop selects cropping. Null or any other value falls back to
     * fit-center.
     */
    public void setScaleType(String scaleType) {
        if("centerCrop".equals(scaleType)){
            fitScale = false;
        }else {
            fitScale = true;
        }
        dirty = true;
    }

    public void setRoundCorner(int roundCorner) {
        this.roundCorner = roundCorner;
        dirty = true;
    }

    /**
     * skipMemoryCache receives the negated flag, so memoryCache left at its default false bypasses
     * Glide's memory cache.
     */
    public void loadImage(){
        if (!dirty) {
            return;
        }
        if (context == null) {
            return;
        }
        // RESOURCE keeps the decoded, transformed result in Glide's disk cache; NONE writes
        // nothing to disk.
        DiskCacheStrategy strategy;
        if (diskCache) {
            strategy = DiskCacheStrategy.RESOURCE;
        } else {
            strategy = DiskCacheStrategy.NONE;
        }

        // A crop size of 0 or less is replaced by the measured size, or by 100 px before layout.
        // The value is written back, so later loads keep it even if the view is resized: an unset
        // height on a 300 px tall view stays 300.
        if (cropHeight <= 0) {
            if(getHeight() > 0){
                cropHeight = getHeight();
            } else {
                cropHeight = 100;
            }
        }
        if (cropWidth <= 0) {
            if(getWidth() > 0){
                cropWidth = getWidth();
            } else {
                cropWidth = 100;
            }
        }
        if (fitScale) {
            // roundCorner goes as is to ImageCache.createRoundedTransformation; 0 or a negative
            // value skips the transform altogether.
            if(roundCorner > 0){
                Glide.with(context).load(url)
                        .fitCenter()
                        .override(cropWidth,cropHeight)
                        .skipMemoryCache(!memoryCache)
                        .diskCacheStrategy(strategy)
                        .transform(ImageCache.createRoundedTransformation(context,roundCorner))
                        .into(this);
            }else {
                Glide.with(context).load(url)
                        .fitCenter()
                        .override(cropWidth,cropHeight)
                        .skipMemoryCache(!memoryCache)
                        .diskCacheStrategy(strategy)
                        .into(this);
            }
        } else {
            if(roundCorner > 0){
                Glide.with(context).load(url)
                        .centerCrop()
                        .override(cropWidth,cropHeight)
                        .skipMemoryCache(!memoryCache)
                        .diskCacheStrategy(strategy)
                        .transform(ImageCache.createRoundedTransformation(context,roundCorner))
                        .into(this);
            }else {
                Glide.with(context).load(url)
                        .centerCrop()
                        .override(cropWidth,cropHeight)
                        .skipMemoryCache(!memoryCache)
                        .diskCacheStrategy(strategy)
                        .into(this);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
