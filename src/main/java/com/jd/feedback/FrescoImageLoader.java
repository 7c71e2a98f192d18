/*
 * Image engine for the album picker that shows local files through Fresco. Both load methods treat
 * the given object's text as a file path, skip files that do not exist and leave the view
 * unchanged, then request a 420x630 resized decode and replace the view's controller. Animated
 * images are shown without autoplay. Preview selection does nothing and downloadFile always
 * returns null.
 */
package com.jd.feedback;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.yu.bundles.album.image.BaseImageEngine;
import com.yu.bundles.album.image.ImageEngine;

import java.io.File;

public class FrescoImageLoader extends BaseImageEngine {

    @Override
    public void loadImg(Context context, Object uri, ImageView imgView, boolean loadOriginal, ImageEngine.AlbumEngineLoadListener... listeners) {
        // The object's toString is taken as a plain file path, so only values that name an
        // existing local file are shown.
        File file = new File(uri.toString());
        if (!file.exists()) {
            return;
        }

        Uri fileUri = Uri.fromFile(file);

        // imgView must really be a DraweeView, or this cast throws ClassCastException.
        DraweeView<GenericDraweeHierarchy> draweeView = (DraweeView<GenericDraweeHierarchy>) imgView;

        // A no-op listener; the listeners argument is not consulted.
        ControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>();
        // ResizeOptions makes Fresco decode a smaller bitmap near 420x630 instead of the full
        // image.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(fileUri)
                .setResizeOptions(new ResizeOptions(420, 630))
                .build();
        // Passing the old controller lets Fresco reuse it for the new request; tap-to-retry
        // reloads after a failed load when the user taps.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setTapToRetryEnabled(true)
                .setImageRequest(request)
                .setOldController(draweeView.getController())
                .setControllerListener(controllerListener);
        draweeView.setController(controllerBuilder.build());
    }

    @Override
    public void loadGifImg(Context context, Object uri, ImageView imgView, boolean gifLoadAsBitmap, ImageEngine.AlbumEngineLoadListener... listeners) {
        File file = new File(uri.toString());
        if (!file.exists()) {
            return;
        }

        Uri fileUri = Uri.fromFile(file);

        DraweeView<GenericDraweeHierarchy> draweeView = (DraweeView<GenericDraweeHierarchy>) imgView;

        ControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>();
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(fileUri)
                .setResizeOptions(new ResizeOptions(420, 630))
                .build();
        // Same request as loadImg, but animations do not start on their own, so an animated image
        // shows its first frame.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(false)
                .setTapToRetryEnabled(true)
                .setImageRequest(request)
                .setOldController(draweeView.getController())
                .setControllerListener(controllerListener);
        draweeView.setController(controllerBuilder.build());
    }

    @Override
    public void onOuterPreviewPageSelected(Object item, boolean origin) {

    }

    @Override
    public File downloadFile(Context context, Object o) {
        return null;
    }
}
