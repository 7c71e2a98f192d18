/*
 * Builds OkHttp requests for GET with query parameters, URL-encoded form POST (sync or async) and
 * multipart upload of a file or byte array. GET and multipart calls are queued with the caller's
 * Callback; postFormSync blocks and hands the Response back to the caller. Both upload methods can
 * wrap the file part in ProgressRequestBody when a listener is given. They then share
 * uploadMultipart, which adds the text parameters first and the file part last.
 */
package com.meltatix.http;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Http基础请求工具
 */
public class HttpUtils {
    private static final MediaType PNG = MediaType.parse("image/png");
    public static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    public static void get(OkHttpClient client, String url, Callback callback) {
        getWithParams(client, url, null, callback);
    }

    /**
     * A null or empty params map leaves the URL unchanged. The request is enqueued, so the
     * callback runs on OkHttp's dispatcher thread, not the caller's.
     */
    public static void getWithParams(OkHttpClient client, String url, Map<String, String> params, Callback callback) {
        Request request = new Request.Builder().url(buildQueryUrl(url, params)).build();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }

    private static String buildQueryUrl(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        if (params != null && !params.isEmpty()) {
            sb.append("?");
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
            }
        }
        return sb.toString();
    }

    /**
     * Runs the call on the calling thread and returns the open Response, which the caller must
     * close.
     */
    public static Response postFormSync(OkHttpClient client, String url, Map<String, String> params) throws IOException {
        FormBody.Builder builder = new FormBody.Builder();
        fillFormData(builder, params);
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        Call call = client.newCall(request);
        return call.execute();
    }

    public static void postFormAsync(OkHttpClient client, String url, Map<String, String> params, Callback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        fillFormData(builder, params);
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Entries with a null key or value are dropped rather than passed to FormBody.Builder.
     */
    private static void fillFormData(FormBody.Builder builder, Map<String, String> params) {
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /**
     * The file part is always typed application/octet-stream, and the part's filename comes from
     * File.getName().
     */
    public static void uploadFile(OkHttpClient client, String url, Map<String, String> params, String fieldName, File file, ProgressListener listener, Callback callback) {
        RequestBody body = RequestBody.create(OCTET_STREAM, file);
        if (null != listener) {
            body = new ProgressRequestBody(body, listener);
        }
        uploadMultipart(client, url, params, body, fieldName, file.getName(), callback);
    }

    /**
     * The bytes are always typed image/png, whatever fileName says.
     */
    public static void uploadBytes(OkHttpClient client, String url, Map<String, String> params, String fieldName, String fileName, byte[] bytes, ProgressListener listener, Callback callback) {
        RequestBody body = RequestBody.create(PNG, bytes);
        if (null != listener) {
            body = new ProgressRequestBody(body, listener);
        }
        uploadMultipart(client, url, params, body, fieldName, fileName, callback);
    }

    public static void uploadMultipart(OkHttpClient client, String url, Map<String, String> params, RequestBody requestBody, String fieldName, String fileName, Callback callback) {
        MultipartBody body = buildMultipartBody(params, requestBody, fieldName, fileName);
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = client.newCall(request);
        call.enqueue(callback);
    }

    /**
     * Text parameters go in as plain form-data parts before the single file part. Unlike the form
     * path, null entries are not filtered here.
     */
    private static MultipartBody buildMultipartBody(Map<String, String> params, RequestBody fileBody, String fieldName, String fileName) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        fileName = encodeNonAscii(fileName);
        return builder.addFormDataPart(fieldName, fileName, fileBody).build();
    }

    /**
     * Removes line feeds, then scans for any control char up to U+001F or any char from U+007F up.
     * The first such char makes the whole name URL-encoded as UTF-8. For example, "a.png" stays as
     * it is, while "my é.png" becomes "my+%C3%A9.png". A null name, or a failed encoding, yields
     * the literal text "null".
     */
    private static String encodeNonAscii(String fileName) {
        try {
            if (null == fileName) {
                return "null";
            }
            fileName = fileName.replace("\n", "");
            int len = fileName.length();
            for (int i = 0; i < len; ++i) {
                char c = fileName.charAt(i);
                if (c <= '\u001F' || c >= '\u007F') {
                    return URLEncoder.encode(fileName, "UTF-8");
                }
            }
            return fileName;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "null";
        }
    }
}
