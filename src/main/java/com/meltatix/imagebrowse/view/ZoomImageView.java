/*
 * Displays a large image that pans and zooms up to 10x in a SubsamplingScaleImageView, fetched
 * either from a URL or from a drawable resource. Both loaders download the source to a local file
 * through Glide on an RxJava io thread. They then switch to the main thread to hide the progress
 * bar and hand the file URI to the view. On error, a cached placeholder drawable becomes the
 * background. The scale getters round to two decimals for ImageItemView callers.
 */
package com.meltatix.imagebrowse.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jm.sdk.R;
import com.meltatix.imagebrowse.view2.ImageItemView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.math.BigDecimal;

/**
 * desc   : 图片放大缩小View
 */
public class ZoomImageView extends SubsamplingScaleImageView implements ImageItemView {
    Activity activity;

    public ZoomImageView(Context context) {
        super(context);
        // Throws ClassCastException unless the context is an Activity; the Glide requests below
        // are bound to it.
        this.activity = (Activity) context;
        setMaxScale(10);//最大缩放
        setDoubleTapZoomScale(5);//双击缩放到5倍
        setMinimumScaleType(SCALE_TYPE_CUSTOM);//最小缩放类型
    }

    @Override
    public void loadImage(final String url, final ProgressBar progressBar) {
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                // Integer.MIN_VALUE for both sizes is Glide's original-size value, so the full
                // file is kept without resizing. get() blocks, which is why this runs on
                // Schedulers.io().
                File f = Glide.with(activity).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                emitter.onNext(f);
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<File>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(File file) {
                showImage(file);
            }

            private void showImage(File file) {
                progressBar.setVisibility(View.GONE);
                // The view decodes tiles from the file URI itself, so a large image is subsampled
                // rather than decoded whole.
                ZoomImageView.this.setImage(ImageSource.uri(Uri.fromFile(file)));
            }

            @Override
            public void onError(Throwable e) {
                // Any failure, including one thrown by get(), arrives here on the main thread and
                // shows the placeholder.
                showFailure(progressBar);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void showFailure(ProgressBar progressBar) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // The placeholder replaces the view background; no image source is set on this path.
        setBackground(getFailDrawable());
    }

    /**
     * Built lazily on the first failure and reused for every later one.
     */
    private LayerDrawable failDrawable;


    private Drawable getFailDrawable() {
        if (failDrawable == null) {
            Drawable drawableDef = getResources().getDrawable(R.drawable.bg_default_rect);
            Drawable[] liteTgArr = new Drawable[1];
            liteTgArr[0] = drawableDef;
            failDrawable = new LayerDrawable(liteTgArr);
            failDrawable.setLayerInset(0, 0, 0, 0, 0);   // 大小靠 指定的drawableDef
        }
        return failDrawable;
    }

    @Override
    public void showProgress(final int resId, final ProgressBar progressBar) {
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                // Same pipeline as loadImage, but the source is a drawable resource id, so the
                // resource is also written out as a file before display.
                File f = Glide.with(activity).load(resId).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                emitter.onNext(f);
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<File>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(File file) {
                showImage(file);
            }

            private void showImage(File file) {
                progressBar.setVisibility(View.GONE);
                ZoomImageView.this.setImage(ImageSource.uri(Uri.fromFile(file)));
            }

            @Override
            public void onError(Throwable e) {
                showFailure(progressBar);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public float getViewScale() {
        float f = getScale();
        //保留两位小数
        BigDecimal b = new BigDecimal(f);
        // Example: a scale of 2.456 becomes 2.46. BigDecimal takes the float's exact binary value,
        // so 0.125 rounds half up to 0.13.
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    @Override
    public float getViewMinScale() {
        float s = getMinScale();
        try {
            // new BigDecimal throws NumberFormatException for NaN or infinite values, which the
            // catch turns into 0.
            BigDecimal b = new BigDecimal(s);
            return b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (NumberFormatException e) {
            return 0.0f;
        }
    }

    @Override
    public View getView() {
        return this;
    }

}
