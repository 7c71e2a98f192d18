/*
 * Runs HTTP requests that scripts describe as a map of url and optional method, headers and body,
 * then answers through two bridge callbacks. fetch builds the Request at once, so a url or method
 * the builder rejects reaches fail before any call is made. The call itself is enqueued and
 * answered later on OkHttp's thread. There success gets the response text of a 2xx response, and
 * fail gets either the IO error message or the status code as a string.
 */
package com.weltetia.common.jdreactFramework.modules;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HTTP requests asked for by scripts: {url, method, headers, body}; success gets the response
 * text, fail the error message or the HTTP status.
 */
public class JDReactNativeNetworkModule extends ReactContextBaseJavaModule {

    /**
     * The framework's network listener, under the module's name.
     */
    public interface NativeNetworkListener extends com.weltetia.common.jdreactFramework.listener.NativeNetworkListener {
    }

    /**
     * Content type of every request body, whatever the script sent.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final com.weltetia.common.jdreactFramework.listener.NativeNetworkListener listener;
    /**
     * One client per module instance, so all of its requests share the same connection pool and
     * dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();

    public JDReactNativeNetworkModule(ReactApplicationContext reactContext,
                                      com.weltetia.common.jdreactFramework.listener.NativeNetworkListener listener) {
        super(reactContext);
        this.listener = listener;
    }

    @ReactMethod
    public void fetch(ReadableMap args, final Callback success, final Callback fail) {
        Request request;
        try {
            Request.Builder builder = new Request.Builder().url(args.getString("url"));
            // Header values are stringified, so a number from a script, such as 5, arrives as
            // Double 5.0 and is sent as "5.0". header() replaces any earlier value with the same
            // name.
            if (args.hasKey("headers")) {
                for (Map.Entry<String, Object> header : args.getMap("headers").toHashMap().entrySet()) {
                    builder.header(header.getKey(), String.valueOf(header.getValue()));
                }
            }
            // Upper-casing lets a script write "post". A missing method means GET.
            String method = args.hasKey("method") ? args.getString("method").toUpperCase() : "GET";
            String body = args.hasKey("body") ? args.getString("body") : null;
            // A GET without a body gets no body at all. Every other method gets a JSON body, empty
            // when the script sent none. A GET with a body makes OkHttp throw, and that lands in
            // the catch below.
            builder.method(method, body == null && "GET".equals(method) ? null
                    : RequestBody.create(JSON, body == null ? "" : body));
            request = builder.build();
        } catch (RuntimeException e) {
            if (fail != null) {
                fail.invoke(e.getMessage());
            }
            return;
        }
        // Returns at once; the callbacks below run later and can each fire at most once per fetch.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (fail != null) {
                    fail.invoke(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read fully before the status is checked. For an error response this
                // text is dropped.
                String text = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    if (success != null) {
                        success.invoke(text);
                    }
                } else if (fail != null) {
                    // For example, a 404 response calls fail with "404".
                    fail.invoke(String.valueOf(response.code()));
                }
            }
        });
    }

    @Override
    public String getName() {
        // Scripts look up the module by this exact name.
        return "JDReactNativeNetworkModule";
    }
}
