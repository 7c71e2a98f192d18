/*
 * Result of one HTTP request: the common result fields plus the body text, the raw OkHttp response
 * and an optional upload progress.
 */
package com.meltatix.protocol.http;

import com.meltatix.protocol.BaseResult;

import okhttp3.Response;

/**
 * @description: HTTP 请求结果
 */
public class HttpResponse2 extends BaseResult {

    /*
     * 返回的BODY值
     */
    public String body;

    /**
     * HttpCallbackDispatcher closes this response after dispatch, so read the body text from body
     * instead.
     */
    public Response response;

    public Progress progress;

    /**
     * 更新进度
     * @param bytesWritten
     * @param contentLength
     * @param done
     */
    public void updateProgress(long bytesWritten, long contentLength, boolean done) {
        // Each call replaces progress with a new object rather than updating the old one.
        progress = new Progress();
        progress.bytesWritten = bytesWritten;
        progress.contentLength = contentLength;
        progress.done = done;
    }

    /**
     * 进度
     */
    public static class Progress {

        @Override
        public String toString() {
            return "[bytesWritten = " + bytesWritten
                    + ",contentLength = " + contentLength
                    + ",done = " + done  + "]";
        }

        /**
         * 写入字节数
         */
        public long bytesWritten;
        /**
         * 内容长度
         */
        public long contentLength;
        /**
         * 是否结束
         */
        public boolean done;
    }
}
