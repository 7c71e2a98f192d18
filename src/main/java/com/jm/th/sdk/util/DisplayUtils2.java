/*
 * Caches display metrics: the default display is fetched lazily from the application's window
 * service, and the screen size is measured once and reused. dpToPx uses a density that stays 160
 * until setDensity replaces it.
 */
package com.jm.th.sdk.util;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.meltatix.application.JmApp;

public class DisplayUtils2 {
	
	private static float density = 160f;
	
	public static void setDensity(float density) {
		DisplayUtils2.density = density;
	}
	
	private static Display display;
	
	private static volatile Point screenSize;
	
	public static Display getDisplay() {
		if (display == null) {
			display = ((WindowManager) (JmApp.getApplication()).getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		}
		return display;
	}

	public static int dpToPx(float dp) {
		// Adding 0.5 before truncation rounds: with density 3, 10.2 dp gives 30.6 + 0.5 = 31.1, so
		// 31.
		return (int) (dp * density + 0.5f);
	}
	
	public static int getScreenWidth() {
		if (screenSize == null) {
			synchronized (DisplayUtils2.class) {
				if (screenSize == null) {
					initScreenSize();
				}
			}
		}
		return screenSize.x;
	}

	public static void initScreenSize() {
		Display display = getDisplay();
		Point size = new Point();
		display.getSize(size);
		screenSize = size;
	}
}
