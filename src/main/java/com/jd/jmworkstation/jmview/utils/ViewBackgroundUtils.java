/*
 * Gives views a background that darkens when pressed and chooses the method by API level: a ripple
 * on 21 and up, a ColorDrawable tinted with a state list on API 20, and a StateListDrawable below
 * that. applyPressedBackgroundAuto derives the pressed colour from the base colour and passes both
 * to applyPressedBackground.
 */
package com.jd.jmworkstation.jmview.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

public class ViewBackgroundUtils {

	public static void applyPressedBackgroundAuto(View view, int baseColor) {
		if (view == null) return;
		// Each channel is divided by 10 before the multiply by 7, and Color.rgb makes the result
		// opaque. Example: white gives 255 / 10 * 7 = 175 per channel, which is 0xFFAFAFAF.
		int red = Color.red(baseColor) / 10 * 7;
		int green = Color.green(baseColor) / 10 * 7;
		int blue = Color.blue(baseColor) / 10 * 7;
		int pressedColor = Color.rgb(red, green, blue);
		applyPressedBackground(view, baseColor, pressedColor);
	}

	public static void applyPressedBackground(View view, int baseColor, int pressedColor) {
		if (view == null) return;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// baseColor is unused on this path; the ripple has no content or mask layer.
			view.setBackground(new RippleDrawable(ColorStateList.valueOf(pressedColor), null, null));
		} else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			// Setting a ColorDrawable first gives the next line a background to wrap and tint with
			// the state list.
			view.setBackgroundColor(baseColor);
			view.setBackground(tintDrawable(view.getBackground(), createColorStateList(baseColor, pressedColor)));
		} else {
			view.setBackgroundDrawable(createStateDrawable(baseColor, pressedColor));
		}
	}

	public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
		final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
		DrawableCompat.setTintList(wrappedDrawable, colors);
		return wrappedDrawable;
	}

	/**
	 * A StateListDrawable uses the first entry whose states all match, so order decides the
	 * result. An enabled view shows the pressed colour when pressed or focused, and the base
	 * colour otherwise. The focused and window-focused entries are reached only by disabled views,
	 * and the empty set matches the rest.
	 */
	public static StateListDrawable createStateDrawable(int baseColor, int pressedColor) {
		StateListDrawable state = new StateListDrawable();
		ColorDrawable BaseDrawable = new ColorDrawable(baseColor);
		ColorDrawable activatedDrawable = new ColorDrawable(pressedColor);
		state.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, activatedDrawable);
		state.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused}, activatedDrawable);
		state.addState(new int[]{android.R.attr.state_enabled}, BaseDrawable);
		state.addState(new int[]{android.R.attr.state_focused}, activatedDrawable);
		state.addState(new int[]{android.R.attr.state_window_focused}, activatedDrawable);
		state.addState(new int[]{}, BaseDrawable);
		return state;
	}

	/**
	 * Holds the same states and colours in the same order as createStateDrawable, and
	 * ColorStateList likewise matches entries first to last.
	 */
	public static ColorStateList createColorStateList(int baseColor, int pressedColor) {
		final int[] colors = new int[] {
				pressedColor,
				pressedColor,
				baseColor,
				pressedColor,
				pressedColor,
				baseColor
		};
		final int[][] states = new int[6][];
		states[0] = new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled};
		states[1] = new int[] {android.R.attr.state_enabled, android.R.attr.state_focused};
		states[2] = new int[] {android.R.attr.state_enabled};
		states[3] = new int[] {android.R.attr.state_focused};
		states[4] = new int[] {android.R.attr.state_window_focused};
		states[5] = new int[] {};
		return new ColorStateList(states, colors);
	}

}
