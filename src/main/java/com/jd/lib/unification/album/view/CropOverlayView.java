/*
 * Custom view that computes a crop box centred in itself, dims the rest of the view and outlines
 * the box. The box is recomputed when layout changes the size, or when a new option arrives after
 * layout. Each recomputation redraws and hands the box corners to the listener. getEdges and the
 * listener give the box in this view's coordinates.
 */
package com.jd.lib.unification.album.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jd.lib.unification.album.builder.CropImageOption;
import com.jd.lib.unification.album.mInterface.CropOverlayViewLayoutFinishLitener;
import com.jd.unalbumwidget.R;

/**
 * Dims everything outside the crop box (a centred rectangle or circle) and tells its listener
 * where the box is once laid out.
 */
public class CropOverlayView extends View {

    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF edges = new RectF();
    private final Path path = new Path();
    /**
     * Never null: setCropOption replaces null with a default option.
     */
    private CropImageOption option = new CropImageOption();
    private CropOverlayViewLayoutFinishLitener layoutFinishListener;

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(Color.parseColor("#99000000"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f);
    }

    public void processStyledAttributes(TypedArray ta) {
        // Style values override the constructor defaults; the thickness falls back to 2 pixels.
        borderPaint.setColor(ta.getColor(R.styleable.CropImageView_cropBorderLineColor, Color.WHITE));
        borderPaint.setStrokeWidth(ta.getDimension(R.styleable.CropImageView_cropBorderLineThickness, 2f));
    }

    public void setCropOverlayViewLayoutFinishLitener(CropOverlayViewLayoutFinishLitener listener) {
        this.layoutFinishListener = listener;
    }

    public void setCropOption(CropImageOption option) {
        this.option = option == null ? new CropImageOption() : option;
        // Before the first layout the width is 0, and the box waits for onLayout.
        if (getWidth() > 0) {
            updateEdges(getWidth(), getHeight());
        }
    }

    public int getCropShape() {
        return option.cropShape;
    }

    /**
     * @return the crop box in view coordinates
     */
    public RectF getEdges() {
        // The live field, not a copy: it changes on the next recomputation, and changes made by
        // callers move the drawn box.
        return edges;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A layout with no change keeps the box and does not notify the listener again.
        if (changed) {
            updateEdges(right - left, bottom - top);
        }
    }

    private void updateEdges(int width, int height) {
        float boxWidth;
        float boxHeight;
        // A circle uses its radius as a square 2r box and a rectangle uses its X and Y sizes; when
        // the needed sizes are not positive, the box is a square 80% of the view width.
        if (option.cropShape == CropImageOption.SHAPE_CIRCLE && option.cropCircleRadius > 0) {
            boxWidth = boxHeight = option.cropCircleRadius * 2f;
        } else if (option.cropShape == CropImageOption.SHAPE_RECT && option.cropRectX > 0 && option.cropRectY > 0) {
            boxWidth = option.cropRectX;
            boxHeight = option.cropRectY;
        } else {
            boxWidth = boxHeight = width * 0.8f;
        }
        // Clamped to the view, then centred: a 1000x1600 view with the default box gives 800x800
        // at (100, 400)-(900, 1200).
        boxWidth = Math.min(boxWidth, width);
        boxHeight = Math.min(boxHeight, height);
        edges.set((width - boxWidth) / 2f, (height - boxHeight) / 2f, (width + boxWidth) / 2f, (height + boxHeight) / 2f);
        invalidate();
        if (layoutFinishListener != null) {
            layoutFinishListener.cropImageInfo(new float[]{edges.left, edges.top, edges.right, edges.top,
                    edges.right, edges.bottom, edges.left, edges.bottom});
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();
        // An even-odd fill of the whole view plus the box leaves the box itself undimmed.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (option.cropShape == CropImageOption.SHAPE_CIRCLE) {
            path.addOval(edges, Path.Direction.CW);
            canvas.drawPath(path, dimPaint);
            canvas.drawOval(edges, borderPaint);
        } else {
            path.addRect(edges, Path.Direction.CW);
            canvas.drawPath(path, dimPaint);
            canvas.drawRect(edges, borderPaint);
        }
    }
}
