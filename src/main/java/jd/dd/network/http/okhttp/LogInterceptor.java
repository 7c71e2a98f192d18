/*
 * Okhttp interceptor that logs one line before each request goes out and one after its response
 * comes back, with the time between them.
 */
package jd.dd.network.http.okhttp;

import java.io.IOException;

import jd.dd.waiter.util.LogUtils;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method and url, and the response's code and time.
 */
public class LogInterceptor implements Interceptor {
    private static final String TAG = "DDHttp";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        LogUtils.d(TAG, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        // Nanoseconds divided by 1,000,000 give whole milliseconds, rounded down, so 12,345,678 ns
        // is logged as 12 ms.
        LogUtils.d(TAG, "<-- " + response.code() + " " + request.url() + " ("
                + (System.nanoTime() - start) / 1000000 + " ms)");
        return response;
    }
}
