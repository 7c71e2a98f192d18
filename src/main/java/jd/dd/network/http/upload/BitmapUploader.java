/*
 * Uploads one image file as a multipart form through the shared FileUpLoader.post flow, supplying
 * the image endpoint, an extra form part and a replaced Content-Type header. After the HTTP call,
 * dealResult checks the status, and dealSuccess parses the JSON reply with Gson into
 * BitmapUploaderEntity and stores path and md5 in public fields. callBackForEnd then reports the
 * outcome. Status and parse failures reach the listener on the calling thread, while the parsed
 * outcome is posted to the main thread.
 */
package jd.dd.network.http.upload;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;

import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @Description: 上传图片
 */
public class BitmapUploader extends FileUpLoader {
    private final static String TAG = "BitmapUploader";

    public interface TBitMapUploaderListener {
        void onCompleted(final String jfs, final String accesstoken, String md5, String minpath, String path, final boolean success);
        void onError(final String jfs, final String msg, String imgGuid, final boolean success);
    }

    /**
     * Relative image path from the last parsed reply; it is set before callBackForEnd reads it.
     */
    public String mResultUrlTail;
    public String md5;

    @Override
    public void addFormDataPart(MultipartBody.Builder builder, File file) {
        super.addFormDataPart(builder, file);
        // The file goes in a part named upload, after the base account fields, with the fixed file
        // name tmp.img and the image/jpeg type.
        builder.addFormDataPart("upload", "tmp.img",
                RequestBody.create(MediaType.parse(IMAGE_CONTENT_TYPE), file));
    }

    @Override
    public String buildUrl() {
        return TcpConstant.DOMAIN_FILE + "/file/uploadImg.action?";
    }

    @Override
    public boolean preDeal(String path) {
        return true;
    }

    @Override
    public void addHeader(Request.Builder builder, File file) {
        super.addHeader(builder, file);
        // Any earlier Content-Type is removed first so only one remains, built with the boundary
        // shared by all uploaders.
        builder.removeHeader("Content-Type").addHeader("Content-Type", IMAGE_CONTENT_TYPE + "; boundary=" + BOUNDARY);
    }

    @Override
    protected void dealResult(Response response) {
        // Without a listener the body is never read; post still closes the response afterwards.
        if (mProgressListener == null) {
            return;
        }
        if (response == null) {
            mProgressListener.onError(null, "response is null");
            return;
        }
        //结果通过code 和 path 来判定
        if (!response.isSuccessful()) {
            mProgressListener.onError(mLocalFilePath, response.code() + " " + response.message());
        } else {
            dealSuccess(response);
        }
    }

    private void dealSuccess(Response response) {
        String responseStr = "";
        try {
            responseStr = response.body().string();
            BitmapUploaderEntity tbUploadResult = BaseGson.instance().gson().fromJson(responseStr, BitmapUploaderEntity.class);
            mResultUrlTail = tbUploadResult.path;
            md5 = tbUploadResult.md5;
            // Success needs code 0 and, inside callBackForEnd, a non-empty path, so
            // {"code":0,"path":""} is reported as an error carrying desc. An empty body makes Gson
            // return null, so the field access throws and the catch below reports it.
            callBackForEnd(tbUploadResult.code == 0, tbUploadResult);
        } catch (Exception e) {
            mProgressListener.onError(mLocalFilePath, "response parse cause error " + e.getMessage());
            e.printStackTrace();
        }
    }

    protected void callBackForEnd(boolean success, final BitmapUploaderEntity loaderResult) {
        if (!(success && !TextUtils.isEmpty(mResultUrlTail))) {
            if (mProgressListener != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mProgressListener.onError(mLocalFilePath, loaderResult.desc);
                    }
                });
            }
            return;
        }
        if (mProgressListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mProgressListener.onCompleted(mLocalFilePath, mResultUrlTail, md5);
                }
            });
        }
    }

    @Override
    public void cancel() {
        STOP = true;
    }

    public static class BitmapUploaderEntity{
        @Expose
        @SerializedName(value = "code")
        public int code;
        @Expose
        @SerializedName(value = "desc")
        public String desc;
        @Expose
        @SerializedName(value = "md5")
        public String md5;
        @Expose
        @SerializedName(value = "path")//图片的相对路径
        public String path;
    }
}
