/*
 * Shows an image under a crop frame and turns the frame and image position into a crop request.
 * The constructor inflates a layout holding a CropPhotoView and a CropOverlayView, passes styled
 * attributes to the overlay, and listens for the overlay's layout to finish. When it does, the
 * photo view gets the crop rectangle and, if the image is smaller than the frame, a minimum scale
 * so the image covers it. crop() reads the image's current corner points, builds their bounding
 * box and hands bitmap, frame, scale and shape to BitmapCropTask, which reports through the stored
 * callback.
 */
package com.jd.lib.unification.album.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.lib.unification.album.builder.CropImageOption;
import com.jd.lib.unification.album.mInterface.BitmapCropCallback;
import com.jd.lib.unification.album.mInterface.CropOverlayViewLayoutFinishLitener;
import com.jd.lib.unification.album.task.BitmapCropTask;
import com.jd.lib.unification.album.utils.BitmapUtil;
import com.jd.unalbumwidget.R;
import com.weltetia.common.DimensionUtil;
import com.weltetia.common.LogUtil;

import java.math.BigDecimal;

public class CropImageView extends FrameLayout {

    private final static String TAG="CropImageView";

    private Context context;

    private CropPhotoView cropPhotoView;

    private CropOverlayView cropOverlay;

    /**
     * Set by setBitmapCropCallbackListener or crop(callback), and read by crop() when the task is
     * built.
     */
    private BitmapCropCallback mBitmapCropCallBack;

    private boolean cropUI;

    public CropImageView(@NonNull Context context) {
        this(context,null);
    }

    public CropImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CropImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        LayoutInflater layoutInflater= LayoutInflater.from(context);
        View  cropUIView=layoutInflater.inflate( R.layout.lib_album_crop,this,true );
        cropPhotoView=cropUIView.findViewById(R.id.photo_view);
        cropOverlay=cropUIView.findViewById(R.id.crop_overlay);
        // These attributes are read from the XML attrs and the theme, and the array is
        // recycled once the overlay has read it.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CropImageView, defStyleAttr, 0);
        if(ta != null){
            cropOverlay.processStyledAttributes(ta);
            ta.recycle();
        }
        cropOverlay.setCropOverlayViewLayoutFinishLitener(new CropOverlayViewLayoutFinishLitener() {
            @Override
            public void cropImageInfo(float[] cropPointsInput) {
                // The photo view needs the crop rectangle before scaling so it can keep the image
                // under the frame.
                cropPhotoView.setCropRect(cropOverlay.getEdges());
                // Width comes from corner entries 2 and 0, and height from entries 5 and 3, of the
                // image's current corner array.
                int imageWidth=(int)(cropPhotoView.mCurrentImageCorners[2]-cropPhotoView.mCurrentImageCorners[0]);
                int imageHeight=(int)(cropPhotoView.mCurrentImageCorners[5]-cropPhotoView.mCurrentImageCorners[3]);
                int cropWidth=(int)(cropOverlay.getEdges().width());
                int cropHeight=(int)(cropOverlay.getEdges().height());
                // No rescale is needed when the image already covers the frame in both directions,
                // and a zero size is skipped so the division below never divides by zero.
                if((imageWidth>= cropWidth &&imageHeight>= cropHeight)||imageWidth==0||imageHeight==0){
                    return;
                }
                BigDecimal bigImageWidth=new BigDecimal(imageWidth);
                // The ratio is rounded half up to three decimals; an image 500 wide under a 600
                // frame gives 1.2.
                float widthScale= new BigDecimal(cropWidth).divide(bigImageWidth,3,BigDecimal.ROUND_HALF_UP).floatValue();

                BigDecimal bigImageHeight=new BigDecimal(imageHeight);
                float heightScale= new BigDecimal(cropHeight).divide(bigImageHeight,3,BigDecimal.ROUND_HALF_UP).floatValue();
                if(LogUtil.isDebug){
                    LogUtil.log(TAG,"widthScale "+widthScale+" heightScale "+heightScale+" curScale "+cropPhotoView.getCurrentScale());
                }
                // The larger ratio wins so both sides cover the frame: with an image of 500x800
                // and a frame of 600x600, the ratios are 1.2 and 0.75, so the scale is 1.2.
                float setScaleValue=widthScale>heightScale?widthScale:heightScale;
                cropPhotoView.setMinScaleLevel(setScaleValue);
                // Scaling is centred on the middle of the screen, not the middle of this view.
                cropPhotoView.dispatchScaleChange(setScaleValue, DimensionUtil.getScreenWidth(context)/2,DimensionUtil.getScreenHeight(context)/2);
            }
        });
    }
    /**
     *  设置显示图片
     * @param url
     */
    public void setImagePath(String url){
        // An empty path is ignored and the current image stays; otherwise the bitmap is loaded
        // through BitmapUtil.getFitSampleBitmap.
        if(TextUtils.isEmpty(url)){
            return;
        }
        setImageBitmap(BitmapUtil.getFitSampleBitmap(context,url));
    }
    public void setImageBitmap(Bitmap mBitmap){
        cropPhotoView.setImageBitmap(mBitmap);
    }
    public Bitmap getImageBitmap(){
        return cropPhotoView.getImageBitmap();
    }
    public void setCropImageOption(CropImageOption cropImageOption){
        cropOverlay.setCropOption(cropImageOption);
    }
    /**
     * The overlay's visibility and the photo view's ability to scale are switched together.
     */
    public void setCropUI(boolean cropUI){
        this.cropUI=cropUI;
        if(cropUI){
            cropOverlay.setVisibility(VISIBLE);
            cropPhotoView.setScaleable(true);
        }else{
            cropOverlay.setVisibility(GONE);
            cropPhotoView.setScaleable(false);
        }
    }

    public void reset(){
        cropPhotoView.reset();
    }

    public void setBitmapCropCallbackListener(BitmapCropCallback cropCallBack){
        mBitmapCropCallBack=cropCallBack;
    }
    /**
     * Start image cropping with callback to provided callback.
     *
     */
    public void crop(BitmapCropCallback cropCallBack) {
        // The given callback replaces any listener set earlier and is kept for later calls to
        // crop().
        mBitmapCropCallBack=cropCallBack;
        crop();
    }
    /**
     * Start image cropping; the result goes to the callback set before.
     *
     */
    public void crop() {
        // The array holds x,y pairs, so the loop steps by two and reads x at i-1 and y at i.
        float[] mappedPoints=cropPhotoView.mCurrentImageCorners;
        // The box starts inverted at infinity, so the first point sets all four edges.
        RectF currentFrame=new RectF(Float.POSITIVE_INFINITY,Float.POSITIVE_INFINITY,Float.NEGATIVE_INFINITY,Float.NEGATIVE_INFINITY);
        for (int i = 1; i < mappedPoints.length; i += 2) {
            float currentX=mappedPoints[i-1];
            float currentY=mappedPoints[i];
            // Each coordinate is rounded to one decimal, so 12.34 becomes 12.3 and 12.36 becomes
            // 12.4.
            currentX=Math.round( currentX*10)/10.0f;
            currentY=Math.round( currentY*10)/10.0f;
            currentFrame.left= currentX < currentFrame.left ? currentX : currentFrame.left;
            currentFrame.top= currentY < currentFrame.top ? currentY : currentFrame.top;
            currentFrame.right= currentX > currentFrame.right ? currentX : currentFrame.right;
            currentFrame.bottom= currentY > currentFrame.bottom ? currentY : currentFrame.bottom;
        }
        Log.d( TAG,"  crop image corners "+currentFrame.left+" : "+currentFrame.top+" : "+currentFrame.right+ " : "+currentFrame.bottom);
        // sort() makes sure left is not greater than right and top is not greater than bottom.
        currentFrame.sort();
        // The task runs with whatever callback is stored; if none was set, the callback passed is
        // null.
        new BitmapCropTask(
                this.getImageBitmap(),
                cropOverlay.getEdges(),
                currentFrame,
                cropPhotoView.getCurrentScale(),
                cropOverlay.getCropShape(),
                mBitmapCropCallBack).execute();
    }
}
