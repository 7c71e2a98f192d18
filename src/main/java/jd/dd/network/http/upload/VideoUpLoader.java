/*
 * Uploads a video file as a multipart form when run is invoked. The form carries the same account
 * fields as the other uploaders plus an extParam JSON part, and start, byte progress, completion
 * or failure are reported to an UploadProgressListener. The target URL comes from the configured
 * video upload domain when the object is built, so buildUrl has nothing to do. uploadVideo sends
 * the request synchronously and hands the response to dealUploadResult, which treats a non-empty
 * path in the JSON reply as success. All callbacks run on the thread that runs this task.
 */
package jd.dd.network.http.upload;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.UploadProgressListener;
import jd.dd.network.http.okhttp.FileRequestBody;
import jd.dd.network.http.okhttp.LogInterceptor;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.LogUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @Description: 上传视频
 */
public class VideoUpLoader extends HttpTaskRunner {
    private String uploadPath = ConfigCenter.Domain.VIDEO_UPLOAD();
    /**
     * Fixed at construction from the configured domain; nothing in this class changes it later.
     */
    private String mUrl = uploadPath;

    private String mUploadFilePath;
    private UploadProgressListener mProgressListener;
    private final String myPin;

    public VideoUpLoader(final String pin, String uploadFilePath,
                         UploadProgressListener listener) {
        super();
        this.myPin = pin;
        mUploadFilePath = uploadFilePath;
        mProgressListener = listener;
    }

    @Override
    protected void buildUrl() {
        //nothing
    }

    @Override
    public void run() {
        if (mProgressListener != null) {
            // Start is reported with -1 as its second argument before the request is built.
            mProgressListener.onStart(mUploadFilePath, -1);
        }
        try {
            uploadVideo(mUrl, mUploadFilePath);
        } catch (IOException e) {
            if (mProgressListener != null) {
                mProgressListener.onError(mUploadFilePath, "" + e.getMessage());
            }
        }
    }

    private void uploadVideo(String url, String filePath) throws IOException {
        File file = new File(filePath);
        ExtParam extParam = new ExtParam();
        extParam.source = "dd-customer-service";
        // Gson writes the private source field, giving the JSON object
        // {"source":"dd-customer-service"}.
        String extParamStr = new Gson().toJson(extParam);
        MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("aid", WaiterManager.getInstance().getAidByPin(myPin))
                .addFormDataPart("appId", ConfigCenter.getClientApp())
                .addFormDataPart("clientType", "android")
                .addFormDataPart("pin", myPin)
                .addFormDataPart("extParam", extParamStr)
                .addFormDataPart("upload", "video.mp4",
                        RequestBody.create(MediaType.parse("video/mpeg4"), file)).build();
        LogUtils.d("begin to real upload video. pin:" + myPin);
        //上传文件的时候通知UI更新进度条
        FileRequestBody requestFileBody = new FileRequestBody(requestBody, new FileRequestBody.LoadingListener() {
            @Override
            public void onProgress(long progress, long total) {
                if (mProgressListener != null) {
                    mProgressListener.onProgress(mUploadFilePath, progress, total);
                }
            }
        });
        Request request = new Request.Builder().url(url).post(requestFileBody).build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor())
                .build();
        // Each timeout here is 10 seconds, shorter than the 30 used by FileUpLoader. The response
        // is closed in finally even when handling it throws.
        Response response = client.newCall(request).execute();
        try {
            dealUploadResult(response);
        } finally {
            response.close();
        }
    }

    private void dealUploadResult(Response response) throws IOException {
        // Without a listener the response is ignored.
        if (mProgressListener == null) {
            return;
        }
        if (response == null) {
            mProgressListener.onError(mUploadFilePath, "response is null");
            return;
        }
        //结果通过code 和 path 来判定
        if (!response.isSuccessful()) {
            mProgressListener.onError(mUploadFilePath, response.code() + " " + response.message());
        } else {
            // This read sits outside the try below, so an IOException here propagates to run
            // instead of becoming a parse error.
            String resultStr = response.body().string();
            try {
                Result result = new Gson().fromJson(resultStr,
                        Result.class);
                // Success depends only on a non-empty path. code is ignored in that case, and an
                // empty string is passed as the third argument.
                if (!TextUtils.isEmpty(result.path)) {
                    mProgressListener.onCompleted(mUploadFilePath, result.path, "");
                } else {
                    // code and desc are joined with no separator, so code "500" and desc "busy"
                    // give "response cause error 500busy".
                    mProgressListener.onError(mUploadFilePath, "response cause error "
                            + result.code + result.desc);
                }
            } catch (Exception e) {
                mProgressListener.onError(mUploadFilePath, "response parse cause error " + e.getMessage());
            }
        }
    }

    public static void log(String TAG, String msg) {
        // Splits long messages into 2000-character chunks. A 4500-character message logs
        // characters 0–2000, 2000–4000 and 4000–4500, and the last chunk takes the shorter
        // remainder.
        if (msg.length() > 2000) {
            for (int i = 0; i < msg.length(); i += 2000) {
                if (i + 2000 < msg.length())
                    LogUtils.d(TAG, msg.substring(i, i + 2000));
                else
                    LogUtils.d(TAG, msg.substring(i, msg.length()));
            }
        } else LogUtils.d(TAG, msg);
    }

    /**
     * Unlike the image reply, code here is parsed as a string.
     */
    private static class Result {
        @Expose
        @SerializedName(value = "code")
        public String code;
        @Expose
        @SerializedName(value = "desc")
        public String desc;
        @Expose
        @SerializedName(value = "path")
        public String path;
    }

    private static class ExtParam {
        private String source;
    }
}
