/*
 * Uploads a local log file as a multipart form to a fixed endpoint through the FileUpLoader flow.
 * It supplies the form part, the query string, the Content-Type header and the handling of the
 * server reply. The reply is parsed as JSON. A non-empty path field reports completion to the
 * progress listener with that remote path. An HTTP failure, a null response or a parse failure
 * reports an error. preDeal accepts every path.
 */
package jd.dd.log;

import android.text.TextUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.upload.FileUpLoader;
import jd.dd.waiter.account.WaiterManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class LogUploader extends FileUpLoader {
    public static final String BASE_URL = "https://file.dd.example/file/uploadFile.action" ;

    @Override
    public void addFormDataPart(MultipartBody.Builder builder, File file){
        // The file goes under form field "upload" with the file name "tmp".
        builder.addFormDataPart("upload", "tmp", RequestBody.create(MediaType.parse("multipart/form-data"), file));
    }

    @Override
    public String buildUrl() {
        StringBuffer url = new StringBuffer(BASE_URL);
        // aid and appId are looked up from myPin, and only pin is URL-encoded. For pin "a@b" the
        // query ends "&clientType=android&pin=a%40b".
        url.append("?").append("aid=").append(WaiterManager.getInstance().getAidByPin(myPin));
        url.append("&").append("appId=").append(ConfigCenter.getClientApp(myPin));
        url.append("&").append("clientType=").append("android");
        try {
            url.append("&").append("pin=").append(URLEncoder.encode(myPin, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url.toString();
    }

    @Override
    public void addHeader(Request.Builder requestBuilder, File file) {
        // Any existing Content-Type is removed first, so only one remains, carrying the parent's
        // BOUNDARY.
        requestBuilder.removeHeader("Content-Type").addHeader("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
    }

    @Override
    protected void dealResult(Response response){
        // With no listener, the reply is not read at all.
        if(null == mProgressListener){
            return;
        }

        if(null == response){
            mProgressListener.onError(mLocalFilePath, "response is null");
            return;
        }

        if(!response.isSuccessful()){
            mProgressListener.onError(mLocalFilePath, response.code() + " " + response.message());
        } else {
            dealSuccess(response);

        }
    }

    private void dealSuccess(final Response response){
        try {
            String result = response.body().string();
            JSONObject jsonObject = new JSONObject(result);
            // A missing code or path key throws, and the catch reports it as a parse error; code
            // is used only in the error text.
            int code = jsonObject.getInt("code");
            String remotePath = jsonObject.getString("path");
            // A well-formed reply with an empty path still counts as a failure.
            if(TextUtils.isEmpty(remotePath)){
                mProgressListener.onError(mLocalFilePath, "response cause error " + code);
            } else {
                mProgressListener.onCompleted(mLocalFilePath, remotePath, "");
            }
        } catch (Exception e) {
            mProgressListener.onError(mLocalFilePath, "response parse cause error " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public boolean preDeal(final String path){
        return true;
    }
}
