/*
 * Container view that works like the image container but wraps a TouchImageView. It keeps that
 * view's width and height matched to its own when attached and when layout params are set. It
 * loads images by URL through the ImageLoader2 singleton, or directly by resource or bitmap, and
 * reports readiness from the inner view.
 */
package com.weltetia.common.widget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.weltetia.common.ui.TouchImageView;

/**
 * 包含一个可触摸图片View的容器View。
 * 目前支持网络加载、drawable加载图片。
 */
public class UnNetTouchImageView extends FrameLayout {
    private TouchImageView imageView;
    private View customView;
    public UnNetTouchImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        initImageView();
    }


    /**
     * Attaching is when layout params inflated from XML are reliably present, so the inner view is
     * sized here.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        syncLayoutParams();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        syncLayoutParams();
    }

    /**
     * 同步布局：将自身的宽高同步给内部的图片View。
     */
    private void syncLayoutParams() {
        View subview = imageView;
        ViewGroup.LayoutParams parentParams = getLayoutParams();
        if (parentParams == null) {
            return;
        }
        ViewGroup.LayoutParams subParams = subview.getLayoutParams();
        if (subParams == null) {
            subview.setLayoutParams(new LayoutParams(parentParams.width, parentParams.height));
        } else {
            if (parentParams.width != subParams.width || parentParams.height != subParams.height) {
                subParams.width = parentParams.width;
                subParams.height = parentParams.height;
                subview.setLayoutParams(subParams);
            }
        }
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    /**
     * Replaces every child, including the TouchImageView, but the field still refers to it for
     * setImage and isImageReady.
     */
    public void setCustomView(View view) {
        this.customView = view;
        removeAllViews();
        addView(customView);
    }

    public View getCustomView() {
        return customView;
    }

    private void initImageView() {
        if (imageView == null) {
            imageView = new TouchImageView(getContext());
        }
        removeAllViews();
        addView(imageView);
    }

    /**
     * The URL path passes the TouchImageView to ImageLoader2, which treats it as an ImageView.
     */
    public void setImage(String urlString) {
        ImageLoader2.getInstance().load(getContext(), imageView, urlString);
    }


    public void setImage(int imageResId) {
        imageView.setImageResource(imageResId);
    }

    /**
     * Null or recycled bitmaps are skipped, leaving the current image unchanged.
     */
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        imageView.setImageBitmap(bitmap);
    }
    /**
     * Readiness is answered entirely by the inner TouchImageView.
     */
    public boolean isImageReady() {
        return imageView.isImageReady();
    }

    public View getOriginView() {
        return imageView;
    }
}
