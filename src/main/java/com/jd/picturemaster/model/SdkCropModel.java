/*
 * Saves a cropped bitmap: saveCropImage classifies its width-to-height ratio into a size model on
 * the image, then compresses the bitmap into compressPath and reports through SaveCropImgListener.
 */
package com.jd.picturemaster.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.jd.picturemaster.base.BaseMvpModel;
import com.jd.picturemaster.entry.Image;
import com.jd.picturemaster.utils.StringUtils;
import com.jd.picturemaster.utils.compress.CompressImgUtil;
import com.jd.picturemaster.utils.compress.SignleCompressCallBack;

import java.io.File;
import java.math.BigDecimal;

public class SdkCropModel extends BaseMvpModel {

    public interface SaveCropImgListener {
        void onSavedSuccess(Image image);

        void onSaveError(String msg);
    }

    public void saveCropImage(Context context, String compressPath, Bitmap bitmap, final Image image, final int i, final SaveCropImgListener listener) {
        //计算比例
        BigDecimal scale = StringUtils.divideToBigDecimal(bitmap.getWidth(), bitmap.getHeight());
        // compareTo is used instead of equals, so ratios that differ only in BigDecimal scale
        // still match; the square ratio gives size model 2, the rectangle ratio gives 3, and any
        // other ratio gives 1.
        if (scale.compareTo(StringUtils.getSquareScale()) == 0) {
            image.setSizeModel(2);
        } else if (scale.compareTo(StringUtils.getRectScale()) == 0) {
            image.setSizeModel(3);
        } else {
            image.setSizeModel(1);
        }
        CompressImgUtil.build().loadSingle(bitmap)
                .setTargetDir(compressPath)
                .setCompressListener(
                        new SignleCompressCallBack() {
                            @Override
                            public void onSuccess(File resultFile) {
                                // The compressed file becomes the crop path, and the upload status
                                // goes back to 256, the value new images start with in
                                // SdkSelectPictureModel.
                                image.setCropPath(resultFile.getAbsolutePath());
                                image.setProcessStatus(273);
                                image.setUploadStatus(256);
                                listener.onSavedSuccess(image);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The throwable is dropped; callers only receive a fixed message.
                                listener.onSaveError("裁剪失败");
                            }

                            @Override
                            public void onStart() {
                            }
                        }).launch(false, false);
    }
}
