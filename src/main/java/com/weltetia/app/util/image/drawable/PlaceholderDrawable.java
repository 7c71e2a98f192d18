/*
 * Draws a placeholder: a background fill in the bounds plus one bundled bitmap, laid out according
 * to a numeric type. The constructor makes sure the static bitmap slot for its type is loaded, and
 * draw later reads that same slot through drawPlaceholder, which picks one of four layout
 * routines. Each routine paints the background before the bitmap, so the fill sits underneath. The
 * three switches over placeholderType must agree on which type uses which slot. Bitmaps come from
 * Fresco's context, so Fresco must be initialized before construction.
 */
package com.weltetia.app.util.image.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.R;
import com.facebook.drawee.backends.pipeline.Fresco;

public class PlaceholderDrawable extends Drawable {

	/**
	 * Values 1 to 8 select white bitmaps and 16 to 23 select gray ones, and any other value uses
	 * the default bitmap. Every value below 9, including 0 and negatives, gets the white
	 * background.
	 */
	private int placeholderType = 0;
	/**
	 * When greater than 0, the background is a rounded rectangle with this radius. Otherwise the
	 * whole canvas clip is filled.
	 */
	private int cornerRadius = 0;

	public PlaceholderDrawable(int placeholderType, int cornerRadius) {
		this.placeholderType = placeholderType;
		this.cornerRadius = cornerRadius;

		if (placeholderType > 0) {
			loadBitmaps();
		} else {
			if (defaultBitmap == null) {
				defaultBitmap = loadPlaceholderBitmap();
			}
		}
	}

	private void loadBitmaps() {

		// Types that share a bitmap share a slot; for example, 1 and 5 both fill whiteBig, so
		// loading for one serves the other. This pairing must match the switch in
		// loadPlaceholderBitmap.
		switch (placeholderType) {
		case 1:
		case 5:
			if (whiteBig == null) {
				whiteBig = loadPlaceholderBitmap();
			}
			break;
		case 2:
			if (whiteMid == null) {
				whiteMid = loadPlaceholderBitmap();
			}
			break;
		case 3:
		case 8:
			if (whiteMin == null) {
				whiteMin = loadPlaceholderBitmap();
			}
			break;
		case 4:
		case 6:
			if (whiteBanner == null) {
				whiteBanner = loadPlaceholderBitmap();
			}
			break;
		case 7:
			if (whiteMidRaw == null) {
				whiteMidRaw = loadPlaceholderBitmap();
			}
			break;

		case 16:
		case 20:
			if (grayBig == null) {
				grayBig = loadPlaceholderBitmap();
			}
			break;
		case 17:
			if (grayMid == null) {
				grayMid = loadPlaceholderBitmap();
			}
			break;
		case 18:
		case 23:
			if (grayMin == null) {
				grayMin = loadPlaceholderBitmap();
			}
			break;
		case 19:
		case 21:
			if (grayBanner == null) {
				grayBanner = loadPlaceholderBitmap();
			}
			break;
		case 22:
			if (grayMidRaw == null) {
				grayMidRaw = loadPlaceholderBitmap();
			}
			break;
		default:
			if (defaultBitmap == null) {
				defaultBitmap = loadPlaceholderBitmap();
			}
			break;

		}

	}

	/**
	 * Picks the drawable resource for the current type and returns its bitmap. Any exception,
	 * including a resource that is not a BitmapDrawable, is printed and yields null. That leaves
	 * the caller's slot null, so the next constructor tries again.
	 */
	private Bitmap loadPlaceholderBitmap() {
		Bitmap bm = null;
		try {
			Resources resources = Fresco.getContext().getResources();
			Drawable ld = null;
			switch (placeholderType) {
			case 1:
			case 5:
				ld = resources.getDrawable(R.drawable.pl_white_big);
				break;
			case 2:
				ld = resources.getDrawable(R.drawable.pl_white_mid);
				break;
			case 3:
			case 8:
				ld = resources.getDrawable(R.drawable.pl_white_min);
				break;
			case 4:
			case 6:
				ld = resources.getDrawable(R.drawable.pl_white_banner);
				break;
			case 7:
				ld = resources.getDrawable(R.drawable.pl_white_mid_raw);
				break;

			case 16:
			case 20:
				ld = resources.getDrawable(R.drawable.pl_gray_big);
				break;
			case 17:
				ld = resources.getDrawable(R.drawable.pl_gray_mid);
				break;
			case 18:
			case 23:
				ld = resources.getDrawable(R.drawable.pl_gray_min);
				break;
			case 19:
			case 21:
				ld = resources.getDrawable(R.drawable.pl_gray_banner);
				break;
			case 22:
				ld = resources.getDrawable(R.drawable.pl_gray_mid_raw);
				break;
			default:
				// Unlisted types use the same resource as type 17, but it is cached in the
				// separate defaultBitmap slot.
				ld = resources.getDrawable(R.drawable.pl_gray_mid);
				break;
			}
			if (ld == null) {
				return null;
			}
			bm = ((BitmapDrawable) ld).getBitmap();
			if (bm == null) {
				return null;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return bm;
	}

	/**
	 * These fields are static, so once a slot holds a bitmap it is shared by every instance whose
	 * type maps to it.
	 */
	private static Bitmap defaultBitmap;

	private static Bitmap grayBig;
	private static Bitmap grayMid;
	private static Bitmap grayMin;
	private static Bitmap grayBanner;

	private static Bitmap whiteBig;
	private static Bitmap whiteMid;
	private static Bitmap whiteMin;
	private static Bitmap whiteBanner;

	private static Bitmap whiteMidRaw;
	private static Bitmap grayMidRaw;

	/**
	 * One Paint serves both the background and the bitmap. drawRoundedRect leaves its colour, fill
	 * style and anti-aliasing set for the drawBitmap call that follows.
	 */
	protected Paint paint = new Paint();

	@Override
	public void draw(Canvas canvas) {
		drawPlaceholder(canvas);
	}

	/**
	 * Draws the bitmap at its own pixel size, centred in the bounds. Example: bounds 0,0,300,100
	 * and a 50x20 bitmap give a centre of 150,50 and a top-left corner of 125,40. When the bitmap
	 * is null, nothing is drawn, not even the background.
	 */
	private void drawCenteredBitmap(Canvas canvas, Bitmap bm) {
		if (bm == null) {
			return;
		}
		int bmWidth = bm.getWidth();
		int bmHeight = bm.getHeight();

		Rect bounds = getBounds();
		// center of bounds
		float cx = bounds.right - bounds.width() / 2;
		float cy = bounds.bottom - bounds.height() / 2;

		// center of src image
		float srcX = bmWidth / 2;
		float srcY = bmHeight / 2;

		if (bm != null) {
			drawBackground(canvas, bounds);
			canvas.drawBitmap(bm, cx - srcX, cy - srcY, paint);
		}
	}

	private void drawBackground(Canvas canvas, Rect bounds) {
		// types below 9 are the white placeholders
		if (placeholderType < 9) {
			// drawColor fills the whole clip rather than just the bounds, while the rounded path
			// fills only the bounds rectangle.
			if (cornerRadius > 0) {
				paint.setColor(ImageColors.whiteColor);
				drawRoundedRect(canvas, bounds);
			} else {
				canvas.drawColor(ImageColors.whiteColor);
			}
		} else {
			if (cornerRadius > 0) {
				paint.setColor(ImageColors.transparentColor);
				drawRoundedRect(canvas, bounds);
			} else {
				canvas.drawColor(ImageColors.transparentColor);
			}
		}
	}

	private void drawRoundedRect(Canvas canvas, Rect bounds) {
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		RectF rectF = new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom);
		canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
	}

	/**
	 * Sizes the bitmap from the shorter side of the bounds while keeping its aspect ratio. It then
	 * pulls the edges in by a sixth of that side, scaled by the aspect for left and right, with
	 * left and bottom pulled in only 8/10 as far. The math uses right and bottom as the width and
	 * height. Example: bounds 0,0,300,600 and a 100x100 bitmap give an overlap of 50 and a
	 * destination of 40,200,250,410.
	 */
	private void drawBitmapFitWidth(Canvas canvas, Bitmap bm) {
		if (bm == null) {
			return;
		}
		int bmWidth = bm.getWidth();
		int bmHeight = bm.getHeight();

		Rect bounds = getBounds();
		Rect src = new Rect(0, 0, bmWidth, bmHeight);

		float overlap;
		RectF dest;
		if (bounds.width() < bounds.height()) {
			// scaled source image
			overlap = bmWidth * (float) (bounds.right / 6) / bmHeight;
			dest = new RectF(bounds.right / 2 - (bounds.right * bmWidth / bmHeight) / 2 + overlap * 8f / 10f, bounds.bottom / 2 - bounds.right / 2 + bounds.right / 6,
					bounds.right / 2 + (bounds.right * bmWidth / bmHeight) / 2 - overlap, bounds.bottom / 2 + bounds.right / 2 - bounds.right / 6 * 8f / 10f);
		} else {
			// scaled source image
			overlap = bmWidth * (float) (bounds.bottom / 6) / bmHeight;
			dest = new RectF(bounds.right / 2 - (bounds.bottom * bmWidth / bmHeight) / 2 + overlap * 8f / 10f, bounds.bottom / 2 - bounds.bottom / 2 + bounds.bottom / 6,
					bounds.right / 2 + (bounds.bottom * bmWidth / bmHeight) / 2 - overlap, bounds.bottom / 2 + bounds.bottom / 2 - bounds.bottom / 6 * 8f / 10f);
		}

		if (bm != null) {
			drawBackground(canvas, bounds);
			canvas.drawBitmap(bm, src, dest, paint);
		}
	}

	/**
	 * Works like drawBitmapFitWidth, but every edge is inset by a quarter of the shorter side,
	 * with no 8/10 factor. Example: bounds 0,0,400,200 and a 100x100 bitmap give an overlap of 50
	 * and a destination of 150,50,250,150.
	 */
	private void drawBitmapInset(Canvas canvas, Bitmap bm) {
		if (bm == null) {
			return;
		}
		int bmWidth = bm.getWidth();
		int bmHeight = bm.getHeight();

		Rect bounds = getBounds();
		Rect src = new Rect(0, 0, bmWidth, bmHeight);

		float overlap;
		RectF dest;
		if (bounds.width() < bounds.height()) {
			// scaled source image
			overlap = bmWidth * (float) (bounds.right / 4) / bmHeight;
			dest = new RectF(bounds.right / 2 - (bounds.right * bmWidth / bmHeight) / 2 + overlap, bounds.bottom / 2 - bounds.right / 2 + bounds.right / 4,
					bounds.right / 2 + (bounds.right * bmWidth / bmHeight) / 2 - overlap, bounds.bottom / 2 + bounds.right / 2 - bounds.right / 4);
		} else {
			// scaled source image
			overlap = bmWidth * (float) (bounds.bottom / 4) / bmHeight;
			dest = new RectF(bounds.right / 2 - (bounds.bottom * bmWidth / bmHeight) / 2 + overlap, bounds.bottom / 2 - bounds.bottom / 2 + bounds.bottom / 4,
					bounds.right / 2 + (bounds.bottom * bmWidth / bmHeight) / 2 - overlap, bounds.bottom / 2 + bounds.bottom / 2 - bounds.bottom / 4);
		}

		if (bm != null) {
			drawBackground(canvas, bounds);
			canvas.drawBitmap(bm, src, dest, paint);
		}
	}

	/**
	 * Compares the bounds width with the width the bitmap would have at the full bounds height. If
	 * the bounds are narrower, the bitmap is sized from the width; otherwise it is sized from the
	 * height. Either way it gets a 1/30 inset, with the 8/10 factor on left and bottom. Example:
	 * bounds 0,0,300,100 and a 400x100 bitmap take the width branch, giving an overlap of 40 and a
	 * destination of 32,23,260,79.
	 */
	private void drawBitmapSmallInset(Canvas canvas, Bitmap bm) {
		if (bm == null) {
			return;
		}
		int bmWidth = bm.getWidth();
		int bmHeight = bm.getHeight();

		Rect bounds = getBounds();
		Rect src = new Rect(0, 0, bmWidth, bmHeight);

		float overlap;
		RectF dest;
		if (bounds.width() < (bounds.height() * bmWidth / bmHeight)) {
			// scaled source image
			overlap = bmWidth * (float) (bounds.right / 30) / bmHeight;
			dest = new RectF(bounds.right / 2 - (bounds.right / 2) + overlap * 8f / 10f, bounds.bottom / 2 - (bounds.right * bmHeight / bmWidth) / 2 + bounds.right / 30,
					bounds.right / 2 + (bounds.right / 2) - overlap, bounds.bottom / 2 + (bounds.right * bmHeight / bmWidth) / 2 - bounds.right / 30 * 8f / 10f);
		} else {
			// scaled source image
			overlap = bmWidth * (float) (bounds.bottom / 30) / bmHeight;
			dest = new RectF(bounds.right / 2 - (bounds.bottom * bmWidth / bmHeight) / 2 + overlap * 8f / 10f, bounds.bottom / 2 - bounds.bottom / 2 + bounds.bottom / 30,
					bounds.right / 2 + (bounds.bottom * bmWidth / bmHeight) / 2 - overlap, bounds.bottom / 2 + bounds.bottom / 2 - bounds.bottom / 30 * 8f / 10f);
		}

		if (bm != null) {
			drawBackground(canvas, bounds);
			canvas.drawBitmap(bm, src, dest, paint);
		}
	}

	/**
	 * Selects both the cached slot and the layout for each type. Types sharing a slot can still
	 * differ in layout; for example, 3 centres whiteMin while 8 insets it.
	 */
	private void drawPlaceholder(Canvas canvas) {
		switch (placeholderType) {
		case 1:
			drawBitmapFitWidth(canvas, whiteBig);
			break;

		case 2:
			drawBitmapFitWidth(canvas, whiteMid);
			break;

		case 3:
			drawCenteredBitmap(canvas, whiteMin);
			break;

		case 8:
			drawBitmapInset(canvas, whiteMin);
			break;

		case 5:
			drawCenteredBitmap(canvas, whiteBig);
			break;

		case 4:
			drawBitmapSmallInset(canvas, whiteBanner);
			break;

		case 6:
			drawCenteredBitmap(canvas, whiteBanner);
			break;

		case 7:
			drawCenteredBitmap(canvas, whiteMidRaw);
			break;

		case 16:
			drawBitmapFitWidth(canvas, grayBig);
			break;

		case 17:
			drawBitmapFitWidth(canvas, grayMid);
			break;

		case 18:
			drawCenteredBitmap(canvas, grayMin);
			break;

		case 23:
			drawBitmapInset(canvas, grayMin);
			break;

		case 20:
			drawCenteredBitmap(canvas, grayBig);
			break;

		case 19:
			drawBitmapSmallInset(canvas, grayBanner);
			break;

		case 21:
			drawCenteredBitmap(canvas, grayBanner);
			break;
		case 22:
			drawCenteredBitmap(canvas, grayMidRaw);
			break;

		// Any unlisted type, including 0, draws the default bitmap with drawBitmapFitWidth.
		default:
			drawBitmapFitWidth(canvas, defaultBitmap);
		}
	}

	@Override
	public void setAlpha(int alpha) {

	}

	@Override
	public void setColorFilter(ColorFilter cf) {

	}

	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}

}
