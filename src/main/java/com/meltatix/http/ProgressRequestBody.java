/*
 * Wraps another RequestBody and reports write progress to a ProgressListener. The content type and
 * length come from the wrapped body. writeTo sends the wrapped body's bytes through a counting
 * ForwardingSink, which calls the listener after each chunk it passes on.
 */
package com.meltatix.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 带进度的文件上传
 */

public class ProgressRequestBody extends RequestBody {
    private final RequestBody body;
    private final ProgressListener listener;
    /**
     * Holds the buffered counting sink from the latest writeTo call.
     */
    private BufferedSink sink;

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Each call wraps the sink it is given, so a second write (a retry or redirect) goes to
        // the new sink and counts its progress from zero.
        this.sink = Okio.buffer(wrapSink(sink));
        this.body.writeTo(this.sink);
        // Flushing pushes the last buffered bytes through the counting sink before writeTo
        // returns, so the final progress call, with done true, is made.
        this.sink.flush();
    }

    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            long total = 0;
            long written = 0;

            // The chunk is forwarded first, so progress counts only bytes that have been handed
            // on. The total is read lazily on the first write. For example, with a 1000-byte body
            // written as 600 then 400, the listener gets (600, 1000, false) and then (1000, 1000,
            // true).
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                if (total == 0) {
                    total = contentLength();
                }
                written += byteCount;
                if (null != listener) {
                    listener.onProgress(written, total, written == total);
                }
            }
        };
    }
}
