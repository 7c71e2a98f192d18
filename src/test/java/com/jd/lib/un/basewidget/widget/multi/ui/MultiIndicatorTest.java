package com.jd.lib.un.basewidget.widget.multi.ui;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

/**
 * The indicator draws its bar once linked to the view it marks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiIndicatorTest {

    @Test
    public void linkedIndicatorDrawsItsBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiIndicator indicator = new MultiIndicator(activity, null);
        indicator.setLinkedView(new View(activity));
        indicator.layout(0, 0, 200, 10);
        Bitmap bitmap = Bitmap.createBitmap(200, 10, Bitmap.Config.ARGB_8888);

        indicator.draw(new Canvas(bitmap));

        // The bar is 84px wide from the left edge, in the default color.
        assertEquals(0xFF232326, bitmap.getPixel(40, 5));
        assertEquals(0, bitmap.getPixel(150, 5));
    }
}
