/*
 * Turns a local image into a byte array under a size budget and downloads remote images to files,
 * all as RxJava sources that do their work only when subscribed. loadImageBytes first tries
 * readFileBytes, which returns the file unchanged when it fits and EXIF shows no rotation.
 * Otherwise decodeScaledBitmap downsamples and rotates the image, and compressBitmap lowers JPEG
 * quality until it fits. openImageStream yields an HTTP body stream that saveStream copies into a
 * file from createImageFile.
 */
package com.obdanor.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import com.jd.jm.util.LogUtil;
import com.jd.obdanor.R;
import com.obdanor.ObdaNorModule;
import com.obdanor.app.JmApplication;
import com.meltatix.application.JmApp;
import com.meltatix.utils.AppUtils2;
import com.meltatix.utils.StreamUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageUtils {
    /**
     * 读取数据 压缩至小数据
     * @param path  路径
     * @param maxPixel 最大像素
     * @param maxByte 最大字节
     */
    public static Single<byte[]> loadImageBytes(String path, int maxPixel, int maxByte) {
        // Any fast-path error, whether from size, rotation or a read failure, falls back to
        // decoding and compressing, so only a failure there reaches the caller.
        return ImageUtils.readFileBytes(path, maxByte)
                .onErrorResumeNext(throwable -> ImageUtils.decodeScaledBitmap(path, maxPixel)
                        .flatMap(bitmap -> ImageUtils.compressBitmap(bitmap, maxByte)));
    }

    /**
     * 文件足够小且无需旋转时直接读取文件字节，否则发出错误
     *
     * @param path,    路径
     * @param maxBytes 最大字节数
     */
    public static Single<byte[]> readFileBytes(String path, int maxBytes) {
        return Single.create((SingleOnSubscribe<byte[]>) emitter -> {
            File file = new File(path);
            //文件大小不超过maxBytes，并且文件旋转角度为0
            if (file.length() <= maxBytes&&ImageUtils.getExifRotation(path)==0) {
                byte[] buffer = new byte[(int) file.length()];
                InputStream inputStream = new FileInputStream(file);
                try {
                    inputStream.read(buffer);
                } catch (IOException ex) {
                    emitter.onError(ex);
                    ex.printStackTrace();
                } finally {
                    StreamUtil.closeQuietly(inputStream);
                }
                emitter.onSuccess(buffer);
            } else {
                emitter.onError(new Exception("file > maxByte"));
            }
        });
    }

    /**
     * 获取Exif旋转角度
     */
    public static int getExifRotation(String path) {
        //解析文件角度
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotation tags map to degrees; mirrored orientations, a missing
            // tag and an unreadable file all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 压缩像素尺寸
     *
     * @param path     路径
     * @param maxPixel 最大像素
     */
    public static Single<Bitmap> decodeScaledBitmap(final String path, final int maxPixel) {
        //先对方图片尺寸进行缩小
        return Single.create(new SingleOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(SingleEmitter<Bitmap> emitter) throws Exception {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // This pass only fills outWidth and outHeight, without allocating pixels.
                BitmapFactory.decodeFile(path, options);
                options.inJustDecodeBounds = false;
                int ratio = 1;
                float pixels = (float) options.outWidth * options.outHeight;
                // 像素压缩
                if (pixels > maxPixel) {
                    // Sampling divides both sides, hence the square root. Example: 4000×3000 is
                    // 12,000,000 pixels; with maxPixel 1,000,000, sqrt(12) ≈ 3.46 rounds to 3,
                    // which the decoder rounds down to the power of two 2, giving 2000×1500.
                    ratio = (int) Math.round(Math.sqrt(pixels / maxPixel));
                }
                options.inSampleSize = ratio >= 1 ? ratio : 1;
                // The decoded bitmap is then turned by the file's EXIF angle in the flatMap below.
                emitter.onSuccess(BitmapFactory.decodeFile(path, options));
            }
        }).flatMap(bitmap -> ImageUtils.rotateBitmap(bitmap, ImageUtils.getExifRotation(path)));
    }

    /**
     * 旋转
     */
    private static Single<Bitmap> rotateBitmap(Bitmap bitmap, int degrees) {
        return Single.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                // Whole turns, including 0, return the input bitmap itself.
                if (degrees % 360 == 0) return bitmap;

                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                // The result is sized to the rotated bounds, so 90 or 270 degrees swaps width and
                // height.
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        });
    }

    /**
     * 压缩图片质量
     *
     * @param bitmap   小bitmap
     * @param maxBytes 最大字节数
     * @return byte array
     */
    public static Single<byte[]> compressBitmap(final Bitmap bitmap, final int maxBytes) {
        if (bitmap == null) {
            return Single.error(new Exception("Bitmap == null"));
        } else {
            return Single.create(new SingleOnSubscribe<byte[]>() {
                @Override
                public void subscribe(SingleEmitter<byte[]> emitter) throws Exception {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    int quality = 100;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    // The quality step comes from how far the full-quality JPEG overshoots,
                    // doubled and clamped to 2–10. Example: 450,000 bytes against maxBytes 100,000
                    // gives 4, doubled to 8, so quality tries 92, 84 and so on. It stops at 4 at
                    // the latest, and that last output is returned even if it is still too large.
                    int ratio = baos.size() / maxBytes;
                    ratio *= 2;
                    ratio = ratio < 2 ? 2 : ratio;
                    ratio = ratio > 10 ? 10 : ratio;

                    while (baos.toByteArray().length > maxBytes && quality - ratio >= 0) {
                        quality -= ratio;
                        baos.reset();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                    }
                    emitter.onSuccess(baos.toByteArray());
                }
            });
        }
    }
    /**
     * 输入流数据保存到文件
     *
     * @param inputStream 输入流
     * @return 返回文件
     */
    public static Observable<File> saveStream(InputStream inputStream, String ext) {
        return Observable.create((ObservableOnSubscribe<File>) emitter -> {
            //图片保存至JmImage目录
            File img = createImageFile(ext);
            FileOutputStream fos = null;
            try {
                // Both streams are closed in finally on success and failure, so this method takes
                // ownership of the given inputStream.
                fos = new FileOutputStream(img);
                //拷贝
                StreamUtil.copyStream(inputStream, fos, null);
                fos.flush();
                if (emitter != null && !emitter.isDisposed()) {
                    emitter.onNext(img);
                    emitter.onComplete();
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (emitter != null && !emitter.isDisposed()) {
                    emitter.onError(new Exception("保存失败"));
                }
            } finally {
                StreamUtil.closeQuietly(fos);
                StreamUtil.closeQuietly(inputStream);
            }
        });
    }

    /**
     * 打开图片获取输入流
     *
     * @param url url路径
     * @return 输入流
     */
    public static Observable<InputStream> openImageStream(String url) {
        return Observable.create((ObservableOnSubscribe<InputStream>) emitter -> {
            //先判断是否有网络
            if(!AppUtils2.isNetworkConnected(JmApp.getAppContext())){
                emitter.onError(new Exception(ObdaNorModule.getApplication().getString(R.string.no_net)));
                return;
            }
            try {
                OkHttpClient client = new OkHttpClient.Builder().build();
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                // execute() blocks until the response arrives; on the Android main thread it
                // throws NetworkOnMainThreadException, which the catch turns into the
                // download-failed error.
                Response response = client.newCall(request).execute();
                if (emitter == null || emitter.isDisposed()) {
                    response.close();
                    return;
                }
                // Only status 200 succeeds, so other 2xx codes are failures. On success the open
                // body stream passes to the subscriber, which must close it, as saveStream does.
                if (response.code() == 200) {
                    emitter.onNext(response.body().byteStream());
                    emitter.onComplete();
                } else {
                    response.close();
                    emitter.onError(new Exception("下载图片失败"));
                }
            } catch (Exception e) {
                if (emitter == null || emitter.isDisposed())
                    return;
                emitter.onError(new Exception("下载图片失败"));
            }
        });
    }

    /**
     * 创建图片
     */
    public static File createImageFile(String ext) {
        File dir = null;
        // From Android Q on, files go to the app-specific external Pictures directory; older
        // versions use the root of shared external storage.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q){
            dir = JmApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }else{
            dir = Environment.getExternalStorageDirectory();
        }
        File subDir = new File(dir, "JmImage");
        if (!subDir.exists()) subDir.mkdirs();
        LogUtil.logInfo("######" + subDir.getAbsolutePath());
        // Names come from the current millisecond, so two calls in the same millisecond with the
        // same ext get the same path.
        String name = System.currentTimeMillis() + "." + ext;
        return new File(subDir, name);
    }


}
