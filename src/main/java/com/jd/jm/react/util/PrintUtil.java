/*
 * Prints an image or a PDF referenced by a content Uri, choosing the path from the MIME type that
 * the ContentResolver reports. Images are decoded to a bitmap and printed through PrintHelper,
 * scaled to fit the page. PDFs go to the system PrintManager with a UriPrintAdapter that streams
 * the file's bytes. Any other type is refused, and a missing job name is built from the app name
 * and a timestamp.
 */
package com.jd.jm.react.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.print.PrintManager;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.MimeTypeFilter;
import androidx.print.PrintHelper;

import com.jd.jm.react.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 打印辅助工具，Android提供PrintHelper支持打印图片，
 * 但不直接支持PDF文件，所以打印PDF需要另外的打印服务
 * {@link PrintManager}
 *
 */
public class PrintUtil {

    /**
     * The pattern hh is the 12-hour clock, so a job started at 15:04 gets the hour digits 03.
     */
    public final static SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyyMMddhhmmssSSS");

    enum PrintType {UNKNOWN, PHOTO, PDF}

    /**
     * 打印图片或者pdf
     */
    public static boolean print(@Nullable Context context, @Nullable Uri uri, @Nullable String jobName) {
        // Returns false for a null context or uri, an unsupported type, or an image that fails to
        // load. For a PDF it returns true as soon as the job is submitted, before the print
        // outcome is known.
        if (context == null || uri == null) return false;
        if (jobName == null) {
            jobName = generateJobName(context);
        }
        PrintType printType = getPrintType(context, uri);
        switch (printType) {
            case PHOTO:
                return printPhoto(context, uri, jobName);
            case PDF:
                printPdf(context, uri, jobName);
                return true;
            default:
                return false;
        }

    }

    private static void printPdf(Context context, Uri uri, String jobName) {
        //打印PDF
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        printManager.print(jobName, new UriPrintAdapter(context, uri, jobName), null);
    }

    private static boolean printPhoto(Context context, Uri uri, String jobName) {
        //打印图片
        PrintHelper printHelper = new PrintHelper(context);
        printHelper.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        try {
            if (uri != null) {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                printHelper.printBitmap(jobName, bitmap);
                return true;
            } else {
                logError("uri为空");
            }

        } catch (IOException e) {
            e.printStackTrace();
            logError("未找到图片 uri=" + uri.toString());
        }
        return false;

    }

    private static void logError(String msg) {
        Log.e("PrintUtil", msg);
    }


    @NonNull
    private static PrintType getPrintType(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        if (MimeTypeFilter.matches(type, "image/*")) {
            return PrintType.PHOTO;
        } else if (MimeTypeFilter.matches(type, "application/pdf")) {
            return PrintType.PDF;
        } else {
            return PrintType.UNKNOWN;
        }
    }

    public static String generateJobName(Context context) {
        return context.getString(R.string.app_name) + "_" + timestampFormat.format(new Date());
    }

}
