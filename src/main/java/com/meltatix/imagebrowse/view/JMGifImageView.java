/*
 * Shows an image loaded by Glide from a URL in a pinch-zoomable PhotoView, and exposes it through
 * the ImageItemView contract so callers can read its current and minimum zoom.
 */
package com.meltatix.imagebrowse.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.jm.sdk.R;
import com.meltatix.imagebrowse.view2.ImageItemView;

/**
 * desc   :
 * .gif
 */
public class JMGifImageView extends PhotoView implements ImageItemView {
    Activity activity;

    public JMGifImageView(Context context) {
        super(context);
        // The context must be an Activity; any other Context throws ClassCastException here.
        this.activity = (Activity) context;
    }

    @Override
    public void loadImage(String url, final ProgressBar progressBar) {
        Glide.with(activity).load(url).error(R.drawable.bg_default_rect).into(this);
        // The bar is hidden as soon as the request starts, not when the image has finished
        // loading.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public float getViewScale() {
        return getScale();
    }

    @Override
    public float getViewMinScale() {
        return getMinimumScale();
    }

    @Override
    public void showProgress(int resId, ProgressBar progressBar) {
    }

    @Override
    public View getView() {
        return this;
    }
}
