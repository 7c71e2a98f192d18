/*
 * Prints a PDF sent from JavaScript. On Android M and later it first requests write-storage
 * permission on the main thread. Then it decodes the data string into a .pdf file in the public
 * Downloads directory and passes that file's URI to PrintUtil. The outcome goes to successCB or
 * errorCB, and a failed print also shows a toast.
 */
package com.jd.jm.react.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.jd.jm.react.R;
import com.jd.jm.react.bridge.imagepicker.ImagePicker;
import com.jd.jm.react.util.DecodedFileWriter;
import com.jd.jm.react.util.PrintUtil;
import com.jd.jmworkstation.jmview.ToastHelper;
import com.meltatix.permission.PermissionCallback;
import com.meltatix.permission.PermissionUtils;

import java.io.File;
import java.io.IOException;

public class THReactNativePrintModule extends ReactContextBaseJavaModule {

	private Handler mMainHandler = new Handler(Looper.getMainLooper());

	public THReactNativePrintModule(ReactApplicationContext reactContext) {
		super(reactContext);
	}

	@ReactMethod
	public void printPDF(final ReadableMap args, final Callback successCB, final Callback errorCB) {
		// The work is posted to the main thread because the permission request and the print call
		// need an activity context.
		mMainHandler.post(new Runnable() {
			@Override public void run() {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					PermissionUtils.requestPermissions(getCurrentActivity(), 0, new PermissionCallback() {
						@Override public void onPermissionGet() {
							realPrintPdf(args, successCB, errorCB);
						}

						// A denied permission, whether or not the user chose never to be asked
						// again, ends the call without invoking either callback.
						@Override public void onPermissionDenied() {

						}

						@Override public void onPermissionDeniedAndNeverAsked() {

						}
					}, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				} else {
					realPrintPdf(args, successCB, errorCB);
				}
			}
		});

	}

	/**
	 * Any exception here, including an invalid file name from generateFilePath or a decode
	 * failure, is turned into errorCB("").
	 */
	private void realPrintPdf(final ReadableMap args, final Callback successCB, final  Callback errorCB) {
		try {
			String filename = args.getString("filename");
			String data = args.getString("data");

			String filepath = generateFilePath(filename);

			DecodedFileWriter.decodeToFile(data, filepath);

			Activity activity = getCurrentActivity();
			if (activity != null) {
				// When print returns false, the user sees a toast and errorCB is invoked with no
				// arguments. A missing activity instead gives errorCB("").
				boolean suc = PrintUtil.print(activity, ImagePicker.getUriFromFile(activity, filepath), null);
				if (!suc) {
					toastCannotPrint(activity);
					if (errorCB != null) {
						errorCB.invoke();
					}
				} else {
					if (successCB != null) {
						successCB.invoke();
					}
				}
			} else {
				if (errorCB != null) {
					errorCB.invoke("");
				}
			}
		}catch (Exception e) {
			if (errorCB != null) {
				errorCB.invoke("");
			}
		}
	}

	private void toastCannotPrint(Context context) {
		ToastHelper.show(context, context.getString(R.string.can_not_print));
	}

	/**
	 * An empty filename falls back to a job name from PrintUtil, and ".pdf" is always appended.
	 * The canonical-path check rejects names that resolve outside Downloads: "../a" becomes the
	 * parent's a.pdf, which lacks the Downloads prefix plus separator, so IllegalArgumentException
	 * is thrown.
	 */
	private String generateFilePath(String filename) {
		File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		String fileName = TextUtils.isEmpty(filename) ? PrintUtil.generateJobName(getCurrentActivity()) : filename;
		File target = new File(downloadDir, fileName + ".pdf");
		try {
			String basePath = downloadDir.getCanonicalPath();
			String targetPath = target.getCanonicalPath();
			if (!targetPath.startsWith(basePath + File.separator)) {
				throw new IllegalArgumentException("invalid file name");
			}
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
		return target.getAbsolutePath();
	}


	@Override
	public String getName() {
		return "THReactNativePrintModule";
	}
}
