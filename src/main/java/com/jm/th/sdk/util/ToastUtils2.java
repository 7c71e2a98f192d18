/*
 * Shows toasts from any thread by posting to a lazily created main-looper handler. Each kind of
 * toast reuses one CommonToast, created on first use from the application context of the context
 * passed then, so later calls update and re-show that same instance.
 */
package com.jm.th.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jd.jmworkstation.view.CommonToast;
import com.meltatix.application.JmApp;

public class ToastUtils2 {

	private static Handler mainHandler;
	private static CommonToast typedToast;
	private static CommonToast textToast;
	private static CommonToast toast;

	private static Handler getMainHandler() {
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
		return mainHandler;
	}

	public static void showToast(final Context context, final byte iconType, final String message, final int duration) {
		getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				// A null context drops the toast silently; the check runs on the main thread when
				// the post executes.
				if (context == null) {
					return;
				}
				if (typedToast == null) {
					// Created once with type 1; later calls change only the icon, text and
					// duration.
					typedToast = new CommonToast(context.getApplicationContext(), (byte) 1);
				}
				typedToast.setIconType(iconType);
				typedToast.setText(message);
				typedToast.setDuration(duration);
				typedToast.show();

			}
		});
	}

	public static void showTextToast(final Context context, final String text,final int duration) {
		getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (context == null) {
					return;
				}
				if (textToast == null) {
					textToast = new CommonToast(context.getApplicationContext(), (byte) 3);
				}
				textToast.setText(text);
				textToast.setDuration(duration);
				textToast.show();
			}
		});
	}
	
	public static void showMessage(String message){
		// Uses the application as context, so no Activity is needed; the toast is always short.
		showTextToast(JmApp.getApplication(),message,Toast.LENGTH_SHORT);
	}

}
