package jd.dd.network.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jd.dd.waiter.util.LogUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A call of the IM HTTP gateway: the parameters ({@link #setUrlSubjoin} puts the command and its
 * JSON body) are posted as a form with the waiter's pin and app key; the answer's JSON is parsed
 * into the callback's type.
 */
public class BaseHttpRequest {
    private static final String TAG = "BaseHttpRequest";
    private static OkHttpClient sClient;

    protected Map<String, String> mUrlSubjoin = new HashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    protected static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new LogInterceptor())
                    .build();
        }
        return sClient;
    }

    /** A fresh parameter map for the next call. */
    protected Map<String, String> getUrlSubjoin() {
        return new HashMap<>();
    }

    /** Sets the next call's command and its JSON body. */
    protected void setUrlSubjoin(String cmd, String body) {
        mUrlSubjoin = getUrlSubjoin();
        mUrlSubjoin.put("cmd", cmd);
        mUrlSubjoin.put("body", body);
    }

    /** Posts the current parameters to the url for the pin; the answer goes to the callback. */
    protected <T> void execute(final HttpCallBack<T> callBack, String url, String pin, String key) {
        FormBody.Builder form = new FormBody.Builder();
        Map<String, String> params = mUrlSubjoin;
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) {
                form.add(e.getKey(), e.getValue());
            }
        }
        if (pin != null) {
            form.add("pin", pin);
        }
        if (key != null) {
            form.add("appId", key);
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                fail(callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String text = response.body() != null ? response.body().string() : null;
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    @SuppressWarnings("unchecked")
                    final T result = (T) (callBack.getResultType() == String.class ? text
                            : new Gson().fromJson(text, callBack.getResultType()));
                    callBack.onParseBody(result);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSucceed(result);
                        }
                    });
                } catch (Exception e) {
                    fail(callBack, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(final HttpCallBack<?> callBack, final Exception e) {
        LogUtils.e(TAG, "request failed: " + e);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(e);
            }
        });
    }
}
