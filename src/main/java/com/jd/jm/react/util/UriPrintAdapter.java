/*
 * Gives the print framework the raw bytes behind a content Uri, for content that is already
 * printable as-is, such as a PDF. Layout reports one document with an unknown page count. Writing
 * copies the Uri's stream into the file descriptor supplied by the framework, checking the
 * cancellation signal before each chunk and reporting success, cancellation or failure through the
 * write callback.
 */
package com.jd.jm.react.util;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import androidx.annotation.NonNull;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 将Uri指向的内容写入打印文档
 */
public class UriPrintAdapter extends PrintDocumentAdapter {

    private final String documentName;
    private final Uri uri;
    private final Context context;

    public UriPrintAdapter(@NonNull Context context, @NonNull Uri uri, @NonNull String documentName) {
        this.context = context;
        this.uri = uri;
        this.documentName = documentName;
    }

    @Override
    public void onLayout(PrintAttributes printAttributes, PrintAttributes printAttributes1, CancellationSignal cancellationSignal, LayoutResultCallback layoutResultCallback, Bundle bundle) {
        if (cancellationSignal.isCanceled()) {
            layoutResultCallback.onLayoutCancelled();
        } else {
            // Content type 0 is CONTENT_TYPE_DOCUMENT and page count -1 is PAGE_COUNT_UNKNOWN.
            PrintDocumentInfo info = new PrintDocumentInfo.Builder(this.documentName)
                    .setContentType(0).setPageCount(-1).build();
            //这里只关心打印属性的变化
            boolean contentChanged = !printAttributes.equals(printAttributes1);
            layoutResultCallback.onLayoutFinished(info, contentChanged);
        }

    }

    @Override
    public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor parcelFileDescriptor, CancellationSignal cancellationSignal, WriteResultCallback writeResultCallback) {
        InputStream is = null;
        FileOutputStream os = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            os = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
            byte[] buf = new byte[16384];
            int bytesRead = 0;
            while (true) {
                // The loop ends at end of stream (read returns -1), on a zero-length read, or once
                // cancellation is signalled. After a cancel, the bytes already written stay, and
                // the job is reported cancelled below.
                if (((bytesRead = is.read(buf)) > 0) && !cancellationSignal.isCanceled()) {
                    os.write(buf, 0, bytesRead);
                } else {
                    break;
                }
            }
            if (cancellationSignal.isCanceled()) {
                writeResultCallback.onWriteCancelled();
            } else {
                // ALL_PAGES is reported whatever pageRanges asked for, because the whole stream is
                // copied unchanged.
                writeResultCallback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            }

        } catch (Exception e) {
            // Any exception, including a failure to open the Uri, marks the job failed with the
            // exception's message, which may be null.
            writeResultCallback.onWriteFailed(e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
