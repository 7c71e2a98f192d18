/*
 * Handles captured pictures on disk. savePicture writes the raw bytes on the background handler,
 * hands the file to the compressor and reports the compressed result through PictureCallBack.
 * deletePicture removes a picture and reports the outcome before it returns. Both paths pass the
 * affected file to notifyImage from BaseMvpModel. The fileDir field is the only state kept between
 * calls, and it tracks the directory of the most recent save.
 */
package com.jd.picturemaster.model;

import android.content.Context;

import com.jd.picturemaster.base.BaseMvpModel;
import com.jd.picturemaster.entry.Image;
import com.jd.picturemaster.utils.compress.CompressImgUtil;
import com.jd.picturemaster.utils.compress.SignleCompressCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class SdkCameraModel extends BaseMvpModel{

    private File fileDir;

    public interface PictureCallBack {
        void onSave(Image image, String msg);

        void onDelete(boolean isSuccess, String msg);
    }

    /**
     * Reports false with the failure text both when the file is missing and when delete fails;
     * notifyImage runs in either case, before the callback.
     */
    public void deletePicture(Context context, Image image, PictureCallBack pictureCallBack) {
        String path = image.getPath();
        boolean flag = false;
        String msg = "删除失败";
        File file = new File(path);
        if (file.exists()) {
            flag = file.delete();
            if (flag) {
                msg = "删除成功";
            }
        }
        notifyImage(context, file);

        pictureCallBack.onDelete(flag, msg);
    }

    public void savePicture(final Context context, final String dirPath, final Image image, final PictureCallBack callBack) {
        // fileDir follows the dirPath of the latest call, and each picture below is written under
        // that dirPath.
        if (fileDir == null || !fileDir.equals(new File(dirPath))) {
            fileDir = new File(dirPath);
        }
        // Created on the caller's thread, so the directory exists before the posted task opens a
        // file in it.
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        getBackgroundHandler().post(new Runnable() {
            @Override
            public void run() {
                //保存图片
                String fileName = String.format("picture_%s.jpg", String.valueOf(System.currentTimeMillis()));
                final File file = new File(dirPath, fileName);
                OutputStream fos = null;
                boolean written = false;
                try {
                    fos = new FileOutputStream(file);
                    fos.write(image.getData());
                    written = true;
                } catch (IOException e) {
                    // The failure is reported here; the finally block below then returns early
                    // because written is still false.
                    callBack.onSave(null, e.getMessage());
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                        // Stops after closing when the write failed, so no compression runs on a
                        // partial file; if the stream never opened, fos is null and this whole
                        // block is skipped.
                        if (!written) {
                            return;
                        }

                        // Only reached when the data was written; the raw file path is set on
                        // image before it is handed to loadSingle.
                        image.setPath(file.getAbsolutePath());
                        // Any non-zero height scale turns on height cropping in the compressor; 0
                        // leaves the bitmap height as it is.
                        boolean scale = (image.getHeightScale() != 0);
                        // 压缩图片
                        CompressImgUtil.build().loadSingle(image)
                                .setTargetDir(dirPath)
                                .cropBitmapHeight(scale)
                                .setCompressListener(
                                        new SignleCompressCallBack() {
                                            @Override
                                            public void onSuccess(File resultFile) {
                                                // Once compression succeeds, the raw file is deleted
                                                // and image is repointed to the compressed result
                                                // before onSave, and then the result file goes to
                                                // notifyImage.
                                                if (file.exists()) {
                                                    file.delete();
                                                }

                                                image.setName(resultFile.getName());
                                                image.setPath(resultFile.getAbsolutePath());
                                                callBack.onSave(image, "保存成功");
                                                // 增加到相册
                                                notifyImage(context, resultFile);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // On failure the raw file written above stays on
                                                // disk and no image is returned.
                                                callBack.onSave(null, e.getMessage());
                                            }

                                            @Override
                                            public void onStart() {
                                            }
                                        })
                                .launch(false, true);
                    }
                }
            }
        });
    }
}
