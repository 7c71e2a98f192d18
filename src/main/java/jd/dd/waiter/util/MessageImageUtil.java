/*
 * Loads chat images into ImageViews through the app's ImageLoader, preferring files already on
 * disk over a network download, and reads image bounds without decoding pixels. showPreViewImage
 * falls through a local file, then a path, then the URL. All showUrlImage overloads end in the
 * seven-argument one, which shows a progress bar during the load and, when it finishes, hides the
 * bar and size label and may refresh an adapter.
 */
package jd.dd.waiter.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.Target;

import dd.ddui.R;
import jd.dd.utils.FileUtils;

public class MessageImageUtil {

    /**
     * Checks localfilepath first, then path, and only downloads bigImageUrl when neither file
     * exists. The download passes no adapter or size label and turns the canLoadDentiy flag off.
     */
    public static void showPreViewImage(final Context context, final ImageView pic, @Nullable final ProgressBar progress, final String bigImageUrl, final String path, final String localfilepath) {
        if (FileUtils.isFileExist(localfilepath)) {
            if (progress != null) {
                progress.setVisibility(View.GONE);
            }

            ImageLoader.displayImage(context, localfilepath, pic, R.drawable.chatting_file_msg_jpg_notfound, null);
        } else if (FileUtils.isFileExist(path)) {
            if (progress != null) {
                progress.setVisibility(View.GONE);
            }
            // Passes 0 in the slot where showUrlImage passes the undownload drawable.
            ImageLoader.getInstance().displayImage(pic, path, 0, R.drawable.chatting_file_msg_jpg_notfound, null);
        } else {
            showUrlImage(context, null, progress, pic, bigImageUrl, null, false);
        }
    }

    public static void showUrlImage(Context context, @Nullable final ProgressBar progress, ImageView pic, String bigImageUrl, @Nullable final TextView picSize) {
        showUrlImage(context, null, progress, pic, bigImageUrl, picSize);
    }

    public static void showUrlImage(final Context context, final RecyclerView.Adapter adapter, @Nullable final ProgressBar progress, final ImageView pic, final String bigImageUrl, @Nullable final TextView picSize) {
        showUrlImage(context, adapter, progress, pic, bigImageUrl, picSize, true);
    }

    public static void showUrlImage(Context context, RecyclerView.Adapter adapter, @Nullable final ProgressBar progress, final ImageView pic, final String bigImageUrl, @Nullable final TextView picSize, boolean canLoadDentiy) {
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
        // The callback runs whether or not loading succeeded, so the progress bar and size label
        // are always hidden at the end.
        ImageLoader.getInstance().displayImage(pic, bigImageUrl, R.drawable.chatting_file_msg_jpg_undownload, R.drawable.chatting_file_msg_jpg_notfound, new OnImageLoadListener() {
            @Override
            public void onImageLoad(Bitmap src, String url, Target<Bitmap> glideAnimation, boolean isInCache, boolean success) {
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
                if (picSize != null) {
                    picSize.setVisibility(View.GONE);
                }
                // The adapter is refreshed only when a size label was given and the image did not
                // come from cache. The five-argument overload passes no adapter, so it never
                // refreshes.
                if (picSize != null && !isInCache) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }, canLoadDentiy);
    }

    /**
     * inJustDecodeBounds makes decodeFile fill only the size and type fields without allocating a
     * Bitmap. Failure to decode is reported by decodeFile's return value, so the options come back
     * even then, and null is returned only if an exception is thrown.
     */
    public static BitmapFactory.Options getBitmapOption(String localThumbnail) {
        BitmapFactory.Options options = null;
        try {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(localThumbnail, options);
            return options;
        } catch (Exception e) {
            return null;
        }
    }
}
