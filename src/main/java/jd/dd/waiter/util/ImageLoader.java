/*
 * Wraps Glide to load images into ImageViews from URLs, resource ids, local thumbnail files and
 * chat message records, with placeholder, error, size, crop and corner options. One shared
 * instance holds a single flag, mIsCanLoadImgFromWeb; several URL overloads check it and, when it
 * is false, show the default resource instead of requesting the URL. Many overloads wrap the Glide
 * chain in a try that discards any exception, so a failure while building a request is silent. For
 * message records, displayImageByCache prefers an existing local thumbnail file and otherwise
 * falls back to displayImageByUrl.
 */
package jd.dd.waiter.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import jd.dd.database.framework.dbtable.TbChatMessages;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 功能：Glide图片加载工具类
 */
public class ImageLoader {

    private static final String TAG = ImageLoader.class.getSimpleName();
    /**
     * volatile, so the double-checked lazy creation in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile ImageLoader mInstance;
    /**
     * Starts as true and changes only through enableLoadFromWeb. The gated overloads read it at
     * each call, so a change affects only later requests.
     */
    private boolean mIsCanLoadImgFromWeb = true;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (mInstance == null) {
            synchronized (ImageLoader.class) {
                if (mInstance == null) {
                    mInstance = new ImageLoader();
                }
            }
        }
        return mInstance;
    }

    /**
     * 如果仅使用资源图片，则禁止从网络加载图片
     *
     * @param isCanWeb
     */
    public void enableLoadFromWeb(boolean isCanWeb) {
        mIsCanLoadImgFromWeb = isCanWeb;
    }

    /**
     * 显示头像
     *
     * @param imageView
     * @param uri       地址
     * @param defRes    默认图片异常图片都显示默认
     */
    public void displayImage(ImageView imageView, String uri, Drawable defRes) {
        final Context ctx = imageView.getContext();
        // When web loading is off, the Drawable is set directly and the URL is ignored; when it is
        // on, defRes is only the placeholder, and no separate error image is set.
        if (mIsCanLoadImgFromWeb) {
            try {
                Glide.with(ctx)
                        .load(uri)
                        .placeholder(defRes)
                        .into(imageView);
            } catch (Exception e) {
            }
        } else {
            imageView.setImageDrawable(defRes);
        }
    }

    /**
     * 显示头像
     *
     * @param imageView
     * @param uri       地址
     * @param defRes    默认图片异常图片都显示默认
     */
    public void displayImage(ImageView imageView, String uri, int defRes) {
        final Context ctx = imageView.getContext();
        // dontAnimate drops Glide's default transition, so the loaded image replaces the
        // placeholder at once.
        if (mIsCanLoadImgFromWeb) {
            try {
                Glide.with(ctx)
                        .load(uri)
                        .placeholder(defRes)
                        .dontAnimate()
                        .into(imageView);
            } catch (Exception e) {
            }
        } else {
            // When web loading is off, the resource id stands in for the image.
            imageView.setImageResource(defRes);
        }
    }

    /**
     * 显示图片
     *
     * @param imageView
     * @param uri       地址
     */
    public void displayImage(ImageView imageView, String uri) {
        // Passes isOriginal false, so the image is sized to the view; the address is still
        // normalised by getImageUrl in the overload it reaches.
        displayImage(imageView, uri, false);
    }

    /**
     * 显示图片
     *
     * @param imageView
     * @param uri       地址
     * @param defRes    加载图片失败显示的图片
     */
    public void displayImage(ImageView imageView, String uri, int width, int height, int defRes) {
        // override asks Glide to decode at width x height pixels instead of the view's measured
        // size.
        if (mIsCanLoadImgFromWeb) {
            try {
                Glide.with(imageView.getContext())
                        .load(uri)
                        .placeholder(defRes)
                        .override(width, height)
                        .into(imageView);
            } catch (Exception e) {
            }
        } else {
            // When web loading is off, the placeholder resource is shown and width and height are
            // ignored.
            imageView.setImageResource(defRes);
        }
    }

    /**
     * 显示图片
     *
     * @param imageView
     * @param uri       地址
     */
    public void displayImage(ImageView imageView, String uri, boolean isOriginal) {
        displayImage(imageView, uri, isOriginal, null);
    }

    /**
     * 图片有特殊的场景处理,需要处理成完整的url
     *
     * @param uri
     * @return
     */
    public static String getImageUrl(String uri) {
        String urlString = uri;
        if (TextUtils.isEmpty(uri)) {
            return uri;
        }

        if (uri.startsWith("jfs")) {//为了实现对jfs开头的字符串判断
            urlString = "https://img.cdn.example/N6/" + uri;
        }

        if (uri.startsWith("//")) {//为了实现对//开头的字符串判断
            urlString = "https:" + urlString;
        }

        return urlString;
    }

    /**
     * 显示图片
     *
     * @param imageView
     * @param uri       地址
     */
    public void displayImage(ImageView imageView, String uri, boolean isOriginal,
            RequestListener<Drawable> listener) {
        // Only this overload, and the ones that delegate to it, normalise the address through
        // getImageUrl; the other String overloads pass uri to Glide as given.
        String urlString = getImageUrl(uri);

        final Context ctx = imageView.getContext();
        // When web loading is off this overload does nothing, leaving whatever the view already
        // shows; no placeholder is set in either branch.
        if (mIsCanLoadImgFromWeb) {
            try {
                RequestBuilder<Drawable> builder = Glide.with(ctx)
                        .load(urlString);
                builder.listener(listener);
                if (isOriginal) {
                    // SIZE_ORIGINAL decodes at the source's own pixel size instead of the view's,
                    // which can take far more memory for large images.
                    builder.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(imageView);
                } else {
                    builder.into(imageView);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 显示图片
     *
     * @param imageView
     * @param uri       地址
     * @param defRes    加载图片失败显示的图片
     */
    public void displayImage(ImageView imageView, String uri, int defRes,
            RequestListener<Bitmap> listener) {
        // asBitmap makes the listener receive a Bitmap and shows an animated source as a still
        // frame.
        final Context ctx = imageView.getContext();
        if (mIsCanLoadImgFromWeb) {
            try {
                Glide.with(ctx)
                        .asBitmap()
                        .load(uri)
                        .placeholder(defRes)
                        .listener(listener)
                        .into(imageView);
            } catch (Exception e) {
            }
        } else {
            // No request is made in this branch, so the listener is never called.
            imageView.setImageResource(defRes);
        }
    }

    /**
     * 显示图片
     *
     * @param imageView
     * @param uri       地址
     * @param defRes    占位图片
     * @param errorRes  加载图片失败显示的图片
     */
    public void displayImage(ImageView imageView, String uri, int defRes, int errorRes,
            RequestListener<Bitmap> listener) {
        // Delegates with isOriginal true, so the bitmap is decoded at its full source size.
        displayImage(imageView, uri, defRes, errorRes, listener, true);
    }

    /**
     * 显示图片
     *
     * @param imageView
     * @param uri       地址
     * @param defRes    占位图片
     * @param errorRes  加载图片失败显示的图片
     */
    public void displayImage(ImageView imageView, String uri, int defRes, int errorRes,
            RequestListener<Bitmap> listener, boolean isOriginal) {
        final Context ctx = imageView.getContext();
        if (mIsCanLoadImgFromWeb) {
            try {
                // The two branches differ only in the SIZE_ORIGINAL override: errorRes is shown on
                // failure and defRes while loading.
                if (isOriginal) {
                    Glide.with(ctx)
                            .asBitmap()
                            .load(uri)
                            .error(errorRes)
                            .placeholder(defRes)
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .listener(listener)
                            .into(imageView);
                } else {
                    Glide.with(ctx)
                            .asBitmap()
                            .load(uri)
                            .error(errorRes)
                            .placeholder(defRes)
                            .listener(listener)
                            .into(imageView);

                }
            } catch (Exception e) {
                // Unlike the other overloads, a setup exception here is printed rather than
                // dropped silently.
                e.printStackTrace();
            }
        } else {
            imageView.setImageResource(defRes);
        }
    }

    /**
     * 显示圆形图片
     *
     * @param imageView
     * @param uri       地址
     * @param defRes    加载图片失败显示的图片
     */
    public void displayCircleImage(ImageView imageView, String uri, int defRes) {
        final Context ctx = imageView.getContext();
        if (mIsCanLoadImgFromWeb) {
            try {
                Glide.with(ctx)
                        .load(uri)
                        .placeholder(defRes)
                        .dontAnimate()
                        .apply(RequestOptions.circleCropTransform()) //设置圆形头像
                        .into(imageView);
            } catch (Exception e) {
            }
        } else {
            // The fallback still goes through Glide, so the default resource is circle-cropped
            // like a loaded image, whereas the plain overloads set the resource directly.
            Glide.with(ctx)
                    .load(defRes)
                    .apply(RequestOptions.circleCropTransform())
                    .into(imageView);
        }
    }

    /**
     * 显示圆形图片
     *
     * @param imageView
     * @param uri       地址
     * @param defRes    加载图片失败显示的图片
     */
    public void displayCircleImage(ImageView imageView, String uri, int defRes,
            RequestListener<Bitmap> listener) {
        final Context ctx = imageView.getContext();
        if (mIsCanLoadImgFromWeb) {
            try {
                // Same chain as the previous overload, but decoded as a Bitmap so the listener
                // receives it; the offline branch below makes no request that would notify the
                // listener.
                Glide.with(ctx)
                        .asBitmap()
                        .load(uri)
                        .placeholder(defRes)
                        .dontAnimate()
                        .apply(RequestOptions.circleCropTransform())//设置圆形头像
                        .listener(listener)
                        .into(imageView);
            } catch (Exception e) {
            }
        } else {
            Glide.with(ctx)
                    .load(defRes)
                    .apply(RequestOptions.circleCropTransform())
                    .into(imageView);
        }
    }

    /**
     * 显示圆形图片
     *
     * @param imageView
     * @param defRes    加载图片失败显示的图片
     */
    public void displayCircleImage(ImageView imageView, int defRes) {
        // Not gated by the web flag, because only a local resource is loaded.
        final Context ctx = imageView.getContext();
        Glide.with(ctx)
                .load(defRes)
                .dontAnimate()
                .apply(RequestOptions.circleCropTransform())//设置圆形头像
                .into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param imageView
     * @param uri       地址
     * @param defRes    加载图片失败显示的图片
     * @param cornerSize
     */
    public void displayRoundCornersImage(ImageView imageView, String uri, int defRes, int cornerSize) {
        Context ctx = imageView.getContext();
        if (mIsCanLoadImgFromWeb) {
            try {
                // CenterCrop and a RoundedCornersTransformation with radius cornerSize and margin
                // 0 are applied as two separate bitmap transforms.
                Glide.with(ctx)
                        .load(uri)
                        .placeholder(defRes)
                        .dontAnimate()
                        .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                        .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(cornerSize, 0)))
                        .into(imageView);
            } catch (Exception e) {
            }
        } else {
            // When web loading is off, the default resource gets the same crop and corners, so
            // both paths render alike.
            Glide.with(ctx)
                    .load(defRes)
                    .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(cornerSize, 0)))
                    .into(imageView);
        }
    }

    public void displayRoundCornersImage(ImageView imageView, String uri, int cornerSize) {
        // No placeholder, no web-flag check and no try, so this always requests the URL.
        Glide.with(imageView.getContext())
                .load(uri)
                .dontAnimate()
                .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(cornerSize, 0)))
                .into(imageView);
    }

    public void displayRoundCornersImage(ImageView imageView, int uri, int cornerSize) {
        // Same chain as the URL variant, but the parameter named uri is a resource id here.
        Glide.with(imageView.getContext())
                .load(uri)
                .dontAnimate()
                .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(cornerSize, 0)))
                .into(imageView);
    }

    //支持显示gif
    public static void displayImage(Context context, String gifUrl, final ImageView ivpic, int errorResId,
            RequestListener<Drawable> listener) {
        // An empty or null URL returns before touching the view, so it keeps whatever it showed.
        if (TextUtils.isEmpty(gifUrl)) {
            return;
        }
        // An errorResId of 0 is treated as no resource, and the request then has neither
        // placeholder nor error image; otherwise the same id serves as both.
        if (errorResId == 0) {
            // Fades in with a crossfade, caches on disk with Glide's automatic strategy and skips
            // the memory cache, so each call decodes again from disk or network.
            Glide.with(context).load(gifUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true)
                    .listener(listener)
                    .into(ivpic);
        } else {
            Glide.with(context).load(gifUrl)
                    .placeholder(errorResId)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true)
                    .error(errorResId)
                    .listener(listener)
                    .into(ivpic);
        }
    }

    public static void displayCropImage(Context context, String uri, final ImageView ivpic, int errorResId,
            RequestListener<Drawable> listener) {
        // Same as the GIF loader, except that it centre-crops, keeps the memory cache and has no
        // empty-URL check.
        if (errorResId == 0) {
            Glide.with(context).load(uri)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(false)
                    .listener(listener)
                    .into(ivpic);
        } else {
            Glide.with(context).load(uri)
                    .placeholder(errorResId)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(false)
                    .error(errorResId)
                    .listener(listener)
                    .into(ivpic);
        }
    }

    public void displayImage(ImageView imageView, int resId) {
        // Loads a resource id with no options, whatever the web flag says.
        Glide.with(imageView.getContext())
                .load(resId)
                .into(imageView);
    }

    /**
     * 显示图片
     *
     * @param imageView
     * @param uri       图片资源
     */
    public void displayImage(ImageView imageView, int uri, boolean isOriginal,
            RequestListener<Drawable> listener) {

        // Resource-id variant of the isOriginal/listener overload; it is not gated by the web
        // flag.
        try {
            RequestBuilder<Drawable> builder = Glide.with(imageView.getContext())
                    .load(uri);
            builder.listener(listener);
            if (isOriginal) {
                builder.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(imageView);
            } else {
                builder.into(imageView);

            }
        } catch (Exception e) {
        }

    }


    public void displayGifIamge(ImageView imageView, String uri, boolean isOriginal,
            RequestListener<Drawable> listener) {
        // Routes through the String isOriginal/listener overload, so getImageUrl and the web flag
        // both apply. Glide's default Drawable decoding there handles animated sources.
        getInstance().displayImage(imageView, uri, isOriginal, listener);
    }

    public void displayCircleResource(ImageView imageView, int resId) {
        // A null view returns quietly; the other methods dereference the view without this check.
        if (imageView == null) {
            return;
        }
        Glide.with(imageView.getContext())
                .load(resId)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    /**
     * 加载本地大表情图片
     *
     * @param content   表情内容
     * @param imageView imageview
     */
    public void displayLocalBigSmily(final ImageView imageView, String content) {
        // SmilyParser turns the content string into a local resource id, so no network is involved
        // and the web flag does not apply.
        int resId = SmilyParser.getInstance().getSmileyIdByContent(content);
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(resId)
                .dontAnimate()
                .into(new SimpleTarget<Bitmap>() {
                    // With a custom target Glide does not size the image to the view. The callback
                    // resizes the view to the bitmap's own pixel dimensions and then shows it. The
                    // cast requires RelativeLayout.LayoutParams, so the view must sit directly in
                    // a RelativeLayout.
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                            @Nullable Transition<? super Bitmap> transition) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                        layoutParams.width = resource.getWidth();
                        layoutParams.height = resource.getHeight();
                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageBitmap(resource);
                    }
                });
    }


    /**
     * 显示本地图片
     * @param imageView
     * @param dbMsg
     * @param errorResId
     */
    public void displayLocalImage(final ImageView imageView, TbChatMessages dbMsg, int errorResId,
            Transformation... transformations) {
        final Context context = imageView.getContext();
        String thumbnailPath = dbMsg.ThumbnailPath;
        int width = dbMsg.thumbWidth;
        int height = dbMsg.thumbHeight;

        // A null ThumbnailPath becomes an empty path, which does not exist, so the error resource
        // is shown.
        File mFile = new File(thumbnailPath == null ? "" : thumbnailPath);
        if (mFile.exists()) {
            // Decoded at the message's stored thumbnail size with any caller transformations; this
            // path is not gated by the web flag.
            Glide.with(context)
                    .asBitmap()
                    .load(mFile)
                    .override(width, height)
                    .transform(transformations)
                    .into(imageView);
        } else {
            // errorResId is the only image shown here, with no network fallback, unlike
            // displayImageByCache.
            Glide.with(context)
                    .load(errorResId)
                    .dontAnimate()
                    .into(imageView);
        }

    }

    /**
     * 使用缓存，加载图片（一般是DB消息类型图片）
     * @param imageView
     * @param dbMsg
     * @param defRes
     * @param errorRes
     */
    public void displayImageByCache(final ImageView imageView, final TbChatMessages dbMsg, int defRes, int errorRes,
            Transformation... transformations) {
        final Context context = imageView.getContext();
        int width = dbMsg.thumbWidth;
        int height = dbMsg.thumbHeight;
        // An existing local thumbnail wins. An empty path and a missing file both fall through to
        // the thumbnail URL, with the same sizes and transformations.
        if (!TextUtils.isEmpty(dbMsg.ThumbnailPath)) {
            File mFile = new File(dbMsg.ThumbnailPath);
            if (mFile.exists()) {
                Glide.with(context)
                        .asBitmap()
                        .load(mFile)
                        .override(width, height)
                        .transform(transformations)
                        .into(imageView);
            } else {
                displayImageByUrl(imageView, dbMsg, defRes, errorRes, transformations);
            }
        } else {
            displayImageByUrl(imageView, dbMsg, defRes, errorRes, transformations);
        }

    }

    /**
     * 加载网络图片（一般是接收到的DB消息）
     * @param imageView
     * @param dbMsg
     * @param defRes
     * @param errorRes
     */
    public void displayImageByUrl(final ImageView imageView, final TbChatMessages dbMsg, int defRes, int errorRes,
            Transformation... transformations) {
        final Context context = imageView.getContext();
        String url = dbMsg.thumbnail_url;
        int width = dbMsg.thumbWidth;
        int height = dbMsg.thumbHeight;
        // A zero width or height only logs and skips the request, leaving the view unchanged; for
        // example, thumbWidth 200 with thumbHeight 0 loads nothing. Non-zero sizes go to override,
        // so decoding follows the stored thumbnail dimensions rather than the view.
        if (height == 0 || width == 0) {
            LogUtils.e(TAG, "ERROR: displayImageByUrl() " + "width = " + width + ","
                    + "height = " + height + "," + "url = " + url);
        } else {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .error(errorRes)
                    .placeholder(defRes)
                    .dontAnimate()
                    .override(width, height)
                    .transform(transformations)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                Target<Bitmap> target, boolean isFirstResource) {
                            LogUtils.d(
                                    "imageloader", "onException() called with: e = [" + e + "], model = [" + model
                                            + "], target = [" + target + "], isFirstResource = [" + isFirstResource + "]");
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model,
                                Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            LogUtils.d("imageloader",
                                    "onResourceReady() called with: resource = [" + resource + "], model = [" + model
                                            + "], target = [" + target + "], dataSource = [" + dataSource.name() + "], isFirstResource = [" + isFirstResource + "]");
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }

    /**
     * 获取网络图片对应的bitmap
     *
     * @param context context
     * @param url     图片地址
     * @param reqX    请求的宽度
     * @param reqY    请求的高度
     */
    public void loadUrlDrawable(final Context context, final String url, final int reqX, final int reqY,
            RequestListener<Bitmap> listener) {
        try {
            // submit() starts a load that is not bound to any view, and the returned future is
            // discarded, so the result arrives only through the listener.
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .override(reqX, reqY)
                    .listener(listener)
                    .submit();
        } catch (Exception e) {
        }
    }

    public void loadUrlDrawable(final Context context, final String url,
            RequestListener<Bitmap> listener) {
        try {
            // Without override, submit() requests the source at its original size.
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .listener(listener)
                    .submit();
        } catch (Exception e) {
        }
    }
}
