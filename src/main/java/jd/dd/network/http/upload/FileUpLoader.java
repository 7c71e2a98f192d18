/*
 * Base class for multipart file uploads. post stores the listener, pin and path, lets the subclass
 * veto the upload through preDeal and supply the endpoint through buildUrl, and builds the form
 * and headers through overridable hooks. It then sends the request with OkHttp. The body is
 * wrapped in FileRequestBody so byte progress reaches the listener, and the response goes to the
 * subclass's dealResult. The state set in post lives in fields that dealResult and the hooks read
 * later.
 */
package jd.dd.network.http.upload;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.UploadProgressListener;
import jd.dd.network.http.okhttp.FileRequestBody;
import jd.dd.network.http.okhttp.LogInterceptor;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.LogUtils;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description: 上传文件
 */
public abstract class FileUpLoader {

    /**
     * Generated once per process and shared by every uploader instance.
     */
    protected static final String BOUNDARY = UUID.randomUUID().toString();
    public static final String IMAGE_CONTENT_TYPE = "image/jpeg";
    public static final String FILE_CONTENT_TYPE = "multipart/form-data";

    public String mLocalFilePath;
    /**
     * Volatile so a cancel from another thread is seen by any thread that reads it.
     */
    public volatile boolean STOP = false;
    protected UploadProgressListener mProgressListener;
    /**
     * Bound to the main looper so subclasses can post listener callbacks to the UI thread.
     */
    protected Handler mHandler;
    protected String myPin;

    public FileUpLoader() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void post(final String myPin, final String localPath,
                     final UploadProgressListener listener) {
        mProgressListener = listener;
        this.myPin = myPin;
        mLocalFilePath = localPath;
        // A false preDeal or an empty URL ends the upload silently, with no listener call.
        if (!preDeal(localPath)) {
            return;
        }
        String url = buildUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final File file = new File(localPath);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // Called before the body is built, so a hook must add all of its form parts here.
        addFormDataPart(builder, file);
        MultipartBody requestBody = builder.build();
        LogUtils.d("begin to real upload file. pin:" + myPin);
        //上传文件的时候通知UI更新进度条
        FileRequestBody requestFileBody = new FileRequestBody(requestBody, new FileRequestBody.LoadingListener() {
            @Override
            public void onProgress(long progress, long total) {
                if (mProgressListener != null) {
                    mProgressListener.onProgress(localPath, progress, total);
                }
            }
        });
        Request.Builder builderRequest = new Request.Builder();
        addHeader(builderRequest, file);
        Request request = builderRequest.url(url)
                .post(requestFileBody)
                .build();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor())
                .build();
        // execute() blocks the calling thread until the reply arrives, and Android forbids that on
        // the main thread. The response is closed as soon as dealResult returns, so the body must
        // be read inside it. Any exception from the call or from dealResult is reported to the
        // listener with its message.
        try (Response response = okHttpClient.newCall(request).execute()) {
            dealResult(response);
        } catch (Exception e) {
            e.printStackTrace();
            if (mProgressListener != null) {
                mProgressListener.onError(localPath, e.getMessage());
            }
        }
    }

    /**
     * 返回上传地址，为空时不上传
     */
    protected abstract String buildUrl();

    protected boolean preDeal(String path) {
        return true;
    }

    /**
     * 处理成功或者错误
     */
    protected abstract void dealResult(Response response);

    /**
     * 子类覆盖
     *
     * @param builder 表单构造者
     */
    protected void addFormDataPart(MultipartBody.Builder builder, File file) {
        // aid is looked up from the pin, so post must set myPin before this hook runs.
        builder.addFormDataPart("aid", WaiterManager.getInstance().getAidByPin(myPin))
                .addFormDataPart("appId", ConfigCenter.getClientApp())
                .addFormDataPart("clientType", "android")
                .addFormDataPart("pin", myPin); //用户登陆账号
    }

    /**
     * 子类覆盖
     *
     * @param builder 修改请求头
     */
    protected void addHeader(Request.Builder builder, File file) {
        builder.addHeader("Pragma", "no-cache");
        builder.addHeader("Cache-Control", "no-cache");
        // Removing first leaves a single User-Agent instead of adding a second one.
        builder.removeHeader("User-Agent").addHeader("User-Agent",
                "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
        builder.addHeader("Connection", "Keep-Alive");
        builder.addHeader("Accept", "*/*");
    }

    public void cancel() {
        STOP = true;
    }
}
