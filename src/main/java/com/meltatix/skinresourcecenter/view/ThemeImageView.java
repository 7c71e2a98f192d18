/*
 * Shows a skin image for the point named by the pointID attribute. The file path comes from
 * SkinResourceManager, and the image is cropped to the view's width-to-height ratio. init reads
 * the attribute, registers a layout listener and starts a first load. Each layout that changes the
 * ratio starts a new load. A load decodes on an io thread, shrinks the image after memory errors,
 * keeps the bottom part that fits the ratio, and sets it on the main thread. The listener and the
 * loads share the aspectRatio and disposable fields.
 */
package com.meltatix.skinresourcecenter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jd.jm.logger.Logger;
import com.jm.sdk.R;
import com.meltatix.skinresourcecenter.SkinResourceManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ThemeImageView extends AppCompatImageView {
    private String pointId;

    public ThemeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JMThemeView);
            pointId = a.getString(R.styleable.JMThemeView_theme_pointID);
            a.recycle();
        }
        // CENTER_CROP covers the case where the cropped bitmap still differs slightly from the
        // view's size.
        setScaleType(ScaleType.CENTER_CROP);
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                double tmpRatio = getWidth()*1.0/getHeight();
                // Layouts that keep the ratio do not reload. For example, a 1080x540 view resized
                // to 540x270 keeps ratio 2.0, so no new load starts.
                if (tmpRatio == aspectRatio)
                    return;

                aspectRatio = tmpRatio;
                loadBitmap();
            }
        });
        refresh();
    }

    protected void refresh() {
        loadBitmap();
    }

    private double aspectRatio;
    private Disposable disposable;

    private void loadBitmap(){
        // Decodes on the io scheduler and shows on the main thread; a new load cancels the
        // previous one, so dispose() only needs to cancel the most recently stored load.
        dispose();
        disposable = Observable.create(new ObservableOnSubscribe<Bitmap>() {

            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // The result is cast to a file path. decodeFile returns null when the path is
                // missing or cannot be decoded.
                String bitmapPath = (String) SkinResourceManager.getInstance().getResource(pointId);
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeFile(bitmapPath);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    // After a memory error the first retry decodes at half width and half height,
                    // which is a quarter of the pixels.
                    bitmap = decodeSampled(bitmapPath, options);
                }

                // If decoding gave null, getWidth throws here. RxJava sends that exception to
                // logError, and showBitmap is not called.
                try {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Before the first layout aspectRatio is 0, so width / 0.0 is infinity and the
                    // int cast gives Integer.MAX_VALUE, leaving the bitmap uncropped. With ratio
                    // 2.0 and a 1080x1920 bitmap, cropHeight is 540 and rows 1380 to 1919 are
                    // kept.
                    int cropHeight = (int) (bitmap.getWidth() / aspectRatio);
                    if (cropHeight < height) {
                        // keep the bottom part that matches the view's aspect ratio
                        bitmap = Bitmap.createBitmap(bitmap, 0, height - cropHeight, width, cropHeight);
                    }
                } catch (OutOfMemoryError e) {
                    // A memory error while cropping leaves the uncropped bitmap, which is still
                    // emitted.
                    System.gc();
                }
                emitter.onNext(bitmap);
                emitter.onComplete();

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                            showBitmap(bitmap);
                        },
                        ThemeImageView::logError
                );
    }

    private void showBitmap(Bitmap bitmap) throws Exception {
        // Drawing a recycled bitmap throws, so it is skipped and the previous image stays.
        // Clearing the background leaves only the new image visible.
        if (!bitmap.isRecycled()) {
            setImageBitmap(bitmap);
            setBackground(null);
        }
    }

    private static void logError(Throwable throwable) throws Exception {
        Logger.error(throwable.getMessage());
    }

    /**
     * Each memory error raises inSampleSize by one and retries, so the sample factor runs 2, 3, 4
     * and so on until decoding fits in memory.
     */
    private Bitmap decodeSampled(String imagePath, BitmapFactory.Options options) {
        try {
            return BitmapFactory.decodeFile(imagePath, options);
        } catch (OutOfMemoryError e) {
            options.inSampleSize += 1;
            return decodeSampled(imagePath, options);
        }
    }

    public void reload(){
        refresh();
    }

    /**
     * Cancels only the load stored last. A cancelled load never reaches showBitmap.
     */
    public void dispose(){
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }
}
