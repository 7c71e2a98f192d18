/*
 * Draws an ImageSpan's drawable on a text line, placed at the baseline, at the bottom or centred
 * vertically, and keeps the drawable in a weak cache between draws.
 */
package jd.dd.waiter.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class ImageSpanCentre extends ImageSpan {

  public static final int CENTRE = 2;

  private WeakReference<Drawable> mDrawableRef;

  public ImageSpanCentre(@NonNull Drawable d, int verticalAlignment) {
    super(d, verticalAlignment);
  }

  public ImageSpanCentre(@NonNull Context context, @NonNull Bitmap b,
      int verticalAlignment) {
    super(context, b, verticalAlignment);
  }

  @Override public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
      float x, int top, int y, int bottom, @NonNull Paint paint) {
    Drawable drawable = getCachedDrawable();
    canvas.save();

    // The starting offset puts the drawable's bottom on the line's bottom; the baseline case then
    // lifts it by the font descent.
    int transY = bottom - drawable.getBounds().bottom;
    if (mVerticalAlignment == ALIGN_BASELINE) {
      transY -= paint.getFontMetricsInt().descent;
    } else if (mVerticalAlignment == ALIGN_BOTTOM) {
      transY = bottom - drawable.getBounds().bottom;
    } else {
      // vertically centre the drawable on the text line
      Paint.FontMetricsInt lineMetrics = paint.getFontMetricsInt();
      // Any other alignment, such as CENTRE, centres the drawable on the glyph box. For example,
      // baseline y=40, ascent -30 and descent 8 give the midpoint (80-22)/2 = 29, and a drawable
      // 20 pixels tall gets transY 19, spanning 19 to 39.
      transY = (y + y + lineMetrics.descent + lineMetrics.ascent) / 2 - drawable.getBounds().bottom/2;
    }

    // save and restore around the translate keep the shift from affecting later drawing on the
    // same canvas.
    canvas.translate(x, transY);
    drawable.draw(canvas);
    canvas.restore();
  }

  /**
   * A subclass unique helper method
   */
  private Drawable getCachedDrawable() {
    // The weak reference lets the drawable be collected between draws. When it has been collected,
    // getDrawable supplies it again and the reference is refreshed.
    WeakReference<Drawable> wr = mDrawableRef;
    Drawable d = null;

    if (wr != null)
      d = wr.get();

    if (d == null) {
      d = getDrawable();
      mDrawableRef = new WeakReference<>(d);
    }

    return d;
  }
}
