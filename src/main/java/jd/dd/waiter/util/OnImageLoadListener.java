package jd.dd.waiter.util;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * One callback for the end of an image load through {@link ImageLoader}, whether it succeeded or
 * failed. Glide still sets the image (or the error placeholder) itself.
 */
public abstract class OnImageLoadListener implements RequestListener<Bitmap> {

    /**
     * @param bitmap      the image, null when the load failed
     * @param isFromCache whether the image came from the memory or disk cache
     * @param success     whether the image loaded
     */
    public abstract void onImageLoad(Bitmap bitmap, String url, Target<Bitmap> target, boolean isFromCache,
                                     boolean success);

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target,
                                boolean isFirstResource) {
        onImageLoad(null, model == null ? null : model.toString(), target, false, false);
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource,
                                   boolean isFirstResource) {
        boolean fromCache = dataSource == DataSource.MEMORY_CACHE || dataSource == DataSource.DATA_DISK_CACHE
                || dataSource == DataSource.RESOURCE_DISK_CACHE;
        onImageLoad(resource, model == null ? null : model.toString(), target, fromCache, true);
        return false;
    }
}
