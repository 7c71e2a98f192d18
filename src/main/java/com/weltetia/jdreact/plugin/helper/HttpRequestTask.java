/*
 * Adapts the framework's download-request delegate so one object either downloads a file or sends
 * a JSON function call through RequestBuilder. Several setters are repurposed: setFileName holds
 * the function name, setReferer the download URL, setUserAgent the request URL and setOptions the
 * save name, while setHeader, setExtra and setCacheDir add body fields. setListener wraps the
 * listener for the path chosen by whether a download URL is already set, so it must come after
 * setReferer, and start then runs that path.
 */
package com.weltetia.jdreact.plugin.helper;

import android.text.TextUtils;

import com.jd.framework.json.JDJSONObject;
import com.jd.framework.json.JsonParser;
import com.weltetia.common.jdreactFramework.download.DownloadOptions;
import com.weltetia.common.jdreactFramework.download.DownloadRequest;
import com.weltetia.common.jdreactFramework.utils.FrameworkConfig;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpRequestTask extends DownloadRequest.DownloadDelegate {

    /**
     * Request body fields, serialized by start as the JSON body of the function call.
     */
    private JDJSONObject params;
    private RequestBuilder.ResponseCallback responseCallback;
    /**
     * A non-null value selects the file-download path in both setListener and start.
     */
    private String downloadUrl;
    private String savePath;
    private String functionName;
    private FileDownloader.Callback downloadListener;
    /**
     * Target URL for RequestBuilder, taken from setUserAgent.
     */
    private String url;

    public HttpRequestTask() {
        params = new JDJSONObject();
        // setExtra skips this field if FrameworkConfig.appId is null.
        setExtra("appCode", FrameworkConfig.appId);
    }

    @Override
    public void setThreadCount(int threadCount) {
    }

    @Override
    public void setCacheDir(String dir) {
        // Adds loginUser to the body only when UuidHolder has a non-empty one; the dir argument is
        // not used.
        if(!TextUtils.isEmpty(UuidHolder.getLoginUser())){
            setExtra("loginUser", UuidHolder.getLoginUser());
        }
    }

    @Override
    public void setFileName(String fileName) {
        functionName = fileName;
    }

    @Override
    public void setReferer(String url) {
        downloadUrl = url;
    }

    @Override
    public void setOverwrite(boolean overwrite) {
    }

    @Override
    public void setForceDownload(boolean force) {
    }

    @Override
    public void setRetryCount(int retryCount) {
    }

    @Override
    public void setBufferSize(int bufferSize) {
    }

    @Override
    public void setWifiOnly(boolean wifiOnly) {
    }

    @Override
    public void setPriority(int priority) {
    }

    @Override
    public void setUserAgent(String url) {
        this.url = url;
    }

    @Override
    public void setMd5(String md5) {
    }

    @Override
    public void setOptions(DownloadOptions options) {
        if (null != options) {
            // The option name becomes the file name under the download_save folder; if it is
            // empty, DownloadHelper returns without calling the listener.
            savePath = options.getName();
        }
    }

    @Override
    public void setHeader(String name, String value) {
        setExtra(name, value);
    }

    @Override
    public void setExtra(String name, Object value) {
        // Null names or values are dropped rather than stored as JSON null.
        if (name == null || value == null) {
            return;
        }
        if (params == null) {
            params = new JDJSONObject();
        }
        try {
            // org.json values are re-parsed into the framework's JSON types so they serialize as
            // nested JSON; if parsing throws, the original value is stored instead.
            if (value instanceof JSONObject) {
                value = JsonParser.parseObject(value.toString());
            } else if(value instanceof JSONArray){
                value = JsonParser.parseArray(value.toString());
            }
        } catch (Exception exception) {
            DebugLog.error("OKHttpJDReactHttpSetting", exception);
        }
        params.put(name, value);
    }

    @Override
    public void setListener(final DownloadRequest.DownloadListener2 listener) {
        if (listener == null) {
            return;
        }
        // The branch is fixed at this point, so a setReferer call made after this leaves the
        // download path without a callback.
        if (downloadUrl != null) {
            downloadListener = new FileDownloader.Callback() {
                @Override
                public void onStart() {
                    listener.onStart();
                }

                @Override
                public void onFinish(String path) {
                    // An empty path counts as a failed download.
                    if (TextUtils.isEmpty(path)) {
                        onError();
                    } else {
                        listener.onFinish(new File(path));
                    }
                }

                @Override
                public void onProgress(long current, long total) {
                    listener.onProgress((int) current, (int) total);
                }

                @Override
                public void onError() {
                    listener.onError();
                }
            };
        } else {
            responseCallback = new RequestBuilder.ResponseCallback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.onError();
                }

                @Override
                public void onResponse(Call call, String content) {
                    JDJSONObject data = parseJson(content);
                    // Content that is not a JSON object makes parseJson return null, which is
                    // reported as an error.
                    if (data == null) {
                        listener.onError();
                    } else {
                        listener.onData(data);
                    }
                }
            };
        }
    }

    @Override
    public void start() {
        if (null != downloadUrl) {
            DownloadHelper.download(downloadUrl, savePath, downloadListener);
        } else {
            // in debug mode getMetaData is reported as failed without a request
            if (FrameworkConfig.isDebugMode() && "getMetaData".equals(functionName)) {
                // With no listener set, the call simply ends with no callback.
                if (null != responseCallback) {
                    // Passes a null call and a null exception, so the wrapped listener's onError
                    // runs.
                    responseCallback.onFailure(null, null);
                }
            } else {
                // Sends params as the JSON body to the stored URL under the stored function name;
                // responseCallback is null here if setListener was skipped or given null.
                new RequestBuilder().setUrl(url).setFunctionId(functionName).setBuildCode(FrameworkConfig.buildCode).setBody(params.toJSONString()).send(responseCallback);
            }
        }
    }

    /**
     * Returns null instead of throwing when content cannot be parsed as a JSON object.
     */
    public static JDJSONObject parseJson(String content) {
        JDJSONObject jsonObject = null;
        try {
            jsonObject = JDJSONObject.parseObject(content);
        } catch (Exception e) {
        }
        return jsonObject;
    }
}
