/*
 * Copies an input stream to an output stream in fixed-size chunks, reporting progress after each
 * chunk to an optional callback that may stop the copy. Also closes resources while ignoring close
 * errors.
 */
package com.meltatix.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtil {

    public interface ProgressCallback {
        boolean onProgress(int progress, int max);
    }

    public static boolean copyStream(InputStream input, OutputStream output, ProgressCallback callback)
            throws IOException {
        final int bufLength = 32768;
        return copyStreamWithBuffer(input, output, callback, bufLength);
    }

    public static boolean copyStreamWithBuffer(InputStream input, OutputStream output, ProgressCallback callback,
                                               int bufLength) throws IOException {
        // available() is only an estimate. When it is 0 or negative, 512,000 bytes is used as the
        // progress maximum.
        int expected = input.available();
        if (expected <= 0) {
            expected = 500 * 1024;
        }

        int current = 0;
        final byte[] buf = new byte[bufLength];

        if (isAborted(callback, current, expected)) {
            return false;
        }

        // Returns false on an abort, leaving partial data written and unflushed.
        for (; ; ) {
            int read = input.read(buf, 0, buf.length);
            if (read == -1) {
                break;
            }

            output.write(buf, 0, read);
            current += read;

            if (isAborted(callback, current, expected)) {
                return false;
            }
        }

        output.flush();

        return true;
    }

    /**
     * A false from the callback only aborts while progress is under 75%. Example: 400,000 of
     * 512,000 bytes is 78%, so the copy continues despite the false.
     */
    private static boolean isAborted(ProgressCallback callback, int current, int expected) {
        return callback != null && !callback.onProgress(current, expected)
                && current * 100 / expected < 75;
    }

    /**
     * Null is ignored and any exception from close is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                //do nothing
            }
        }
    }
}
