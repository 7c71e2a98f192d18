/*
 * Image containers that wrap a plain ImageView which can be swapped for any custom child.
 * Construction creates the ImageView and applies the XML scale type. Attaching to a window and
 * setting layout params copy the container's width and height onto the ImageView. The setImage
 * overloads load either a URL through the ImageLoader2 singleton or a resource, bitmap or drawable
 * directly.
 */
package com.weltetia.common.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.jd.lib.un.basewidget.R;

/**
 * 包含一个ImageView的容器View，也可以替换为自定义View。
 * <p>
 * 目前支持网络加载、drawable加载图片。
 */
public class UnNetImageView extends FrameLayout {
    /**
     * Indexed by the nImageViewScaleType attribute value, so order matters. For example, 6 selects
     * CENTER_CROP.
     */
    private static final ImageView.ScaleType[] scaleTypes = { ImageView.ScaleType.MATRIX, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END, ImageView.ScaleType.CENTER, ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE };
    /**
     * Holds only the view passed to setCustomView. imageView keeps its reference even after being
     * removed from the layout.
     */
    private View customView;
    public ImageView.ScaleType scaleType;
    private ImageView imageView;

    public UnNetImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    /**
     * The ImageView is created before attributes are read so that setScaleType has a target. With
     * no attrs, the view keeps the ImageView default scale type.
     */
    private void applyAttributes(AttributeSet attrs) {
        initImageView();
        if (attrs == null) {
            return;
        }
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.UnNetImageView, 0, 0);
        // -1 means the attribute is absent, and the ImageView scale type is then left unchanged.
        int scaleTypeIndex = ta.getInt(R.styleable.UnNetImageView_nImageViewScaleType, -1);
        if (scaleTypeIndex >= 0) {
            setScaleType(scaleTypes[scaleTypeIndex]);
        }
        // Return the TypedArray to the framework once the one value has been read.
        ta.recycle();


    }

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
     * 将自身的宽高同步给内部的ImageView。
     */
    private void syncLayoutParams() {
        ImageView subview = imageView;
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


    /**
     * Stores the type in the public field and applies it to the inner ImageView.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        imageView.setScaleType(scaleType);
    }

    /**
     * 替换为自定义View
     */
    public void setCustomView(View customView) {
        this.customView = customView;
        removeAllViews();
        addView(customView);
    }

    public View getCustomView() {
        return customView;
    }

    /**
     * Reuses an existing ImageView and clears all other children, so the ImageView is left as the
     * only child.
     */
    private void initImageView() {
        if (imageView == null) {
            imageView = new ImageView(getContext());
        }
        removeAllViews();
        addView(imageView);
    }

    /**
     * Whether Glide or the custom loader runs depends on the singleton's current loaderType.
     */
    public void setImage(String urlString) {
        ImageLoader2.getInstance().load(getContext(), imageView, urlString);
    }

    public void setImage(int imageResId) {
        imageView.setImageResource(imageResId);
    }

    /**
     * Null or recycled bitmaps are ignored, so the previous image stays visible.
     */
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        imageView.setImageBitmap(bitmap);
    }
    public void setImageDrawable(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        imageView.setImageDrawable(drawable);
    }


    /**
     * Returns the internal ImageView even when a custom view has replaced it.
     */
    public View getOriginView() {
        return imageView;
    }
}
