/*
 * Wraps another request body and counts its bytes as okhttp writes them, telling a listener the
 * running total against the body's length after every write. Type and length are taken straight
 * from the wrapped body.
 */
package jd.dd.network.http.okhttp;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a request body and reports the bytes written as they go out.
 */
public class FileRequestBody extends RequestBody {

    /** Told after each chunk of the body is written. */
    public interface LoadingListener {
        void onProgress(long progress, long total);
    }

    private final RequestBody mDelegate;
    private final LoadingListener mListener;

    public FileRequestBody(RequestBody delegate, LoadingListener listener) {
        mDelegate = delegate;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mDelegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mDelegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once, before any byte is written; when the wrapped body does not know its length,
        // okhttp gives -1 and the listener gets -1 as total.
        final long total = contentLength();
        // The forwarding sink sits between the wrapped body and the real sink, so each chunk is
        // passed on first and counted after.
        Sink counting = new ForwardingSink(sink) {
            private long mWritten = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The count is cumulative: writes of 8192 then 1808 bytes report 8192 and then
                // 10000.
                mWritten += byteCount;
                if (mListener != null) {
                    mListener.onProgress(mWritten, total);
                }
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        mDelegate.writeTo(buffered);
        // Pushes out what is still held in the buffer above the counting sink; without it those
        // last bytes would neither reach the real sink nor be counted.
        buffered.flush();
    }
}
