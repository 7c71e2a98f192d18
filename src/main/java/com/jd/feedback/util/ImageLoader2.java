/*
 * Loads an image URL into an ImageView with the library that FeedbackSDK.getImageModule() selects.
 * Fresco builds a resized request and swaps in a new view controller, while Glide loads the image
 * center-cropped.
 */
package com.jd.feedback.util;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jd.feedback.FeedbackSDK;

public class ImageLoader2 {

    private static void loadWithFresco(ImageView target, Uri uri){
        // The unchecked cast holds because loadImage calls this only after its instanceof
        // DraweeView check.
        final DraweeView<GenericDraweeHierarchy> tar=(DraweeView<GenericDraweeHierarchy>)target;
        // ResizeOptions makes Fresco decode at roughly 420x630 at most. The current controller is
        // passed as the old one so it can be reused, and tapping retries a failed load.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(420,630))
                .build();
        DraweeController old = tar.getController();
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setTapToRetryEnabled(true);
        DraweeController controller = builder.setImageRequest(request)
                .setOldController(old)
                .build();

        tar.setController(controller);
    }

    public static void loadImage(String url,ImageView target){
        if (FeedbackSDK.getImageModule() == FeedbackSDK.ImageModule.Fresco){
            // If the Fresco module is selected but the view is a plain ImageView, nothing is
            // loaded. The same happens for a module value other than Fresco or Glide.
            if (target instanceof DraweeView){
                loadWithFresco(target,Uri.parse(url));
            }
        }else if (FeedbackSDK.getImageModule() == FeedbackSDK.ImageModule.Glide){
            Glide.with(target.getContext()).load(url).centerCrop().into(target);
        }
    }

}
