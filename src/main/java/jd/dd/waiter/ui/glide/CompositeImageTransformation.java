/*
 * Turns a picture into a chat bubble. Glide's centre crop first fits it to the requested size. The
 * crop is then drawn through a shader into a pooled ARGB bitmap, filling only a path made of a
 * rounded rectangle plus a triangular arrow on the chosen side. Sizes are fixed in dp and scaled
 * by the density read at construction. Equality and the disk cache key depend on side and density,
 * so left and right bubbles are cached apart.
 */
package jd.dd.waiter.ui.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation for pictures in chat bubbles: the picture cropped to fill the view and cut
 * to a bubble with round corners and a small arrow near the top, on the left for a message of the
 * other side and on the right for one of the waiter.
 */
public class CompositeImageTransformation extends BitmapTransformation {
    private static final String ID = "jd.dd.waiter.ui.glide.CompositeImageTransformation";
    private static final int RADIUS_DP = 6;
    private static final int ARROW_WIDTH_DP = 6;
    private static final int ARROW_TOP_DP = 12;

    private final boolean mLeft;
    private final float mDensity;

    public CompositeImageTransformation(Context context, boolean left) {
        mLeft = left;
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = cropped.getWidth();
        int height = cropped.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha lets the corners and the strip beside the arrow stay transparent.
        result.setHasAlpha(true);

        float radius = RADIUS_DP * mDensity;
        float arrow = ARROW_WIDTH_DP * mDensity;
        float arrowTop = ARROW_TOP_DP * mDensity;
        // The body leaves an arrow-wide strip on the arrow's side: at density 2 the arrow is 12
        // px, so a left bubble's body spans x 12 to width.
        RectF body = mLeft ? new RectF(arrow, 0, width, height) : new RectF(0, 0, width - arrow, height);

        Path path = new Path();
        path.addRoundRect(body, radius, radius, Path.Direction.CW);
        Path tip = new Path();
        // The tip is a triangle whose base lies on the body's edge, from arrowTop down two arrow
        // widths, and whose point touches the bitmap's edge; at density 2 that is y 24 to 48 with
        // the point at y 36.
        if (mLeft) {
            tip.moveTo(arrow, arrowTop);
            tip.lineTo(0, arrowTop + arrow);
            tip.lineTo(arrow, arrowTop + arrow * 2);
        } else {
            tip.moveTo(width - arrow, arrowTop);
            tip.lineTo(width, arrowTop + arrow);
            tip.lineTo(width - arrow, arrowTop + arrow * 2);
        }
        tip.close();
        path.addPath(tip);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader bitmap is the result's size, so the clamp edges are never stretched into
        // view.
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompositeImageTransformation && ((CompositeImageTransformation) o).mLeft == mLeft
                && ((CompositeImageTransformation) o).mDensity == mDensity;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + (mLeft ? 1 : 0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + mLeft + mDensity).getBytes(StandardCharsets.UTF_8));
    }
}
