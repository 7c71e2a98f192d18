/*
 * Contract for a view showing one browsed image: it exposes its view and its current and minimum
 * scale, loads a URL and reports progress on a ProgressBar.
 */
package com.meltatix.imagebrowse.view2;

import android.view.View;
import android.widget.ProgressBar;

public interface ImageItemView {

    /**
     * 获取要浏览图片的view
     */
    View getView();

    /**
     * 获取最小的缩放比例
     */
    float getViewMinScale();

    /**
     * 获取当前View的缩放比例
     */
    float getViewScale();

    /**
     * 加载图片
     */
    void loadImage(final String url, final ProgressBar progressBar);


    void showProgress(final int progress, final ProgressBar progressBar);
}
