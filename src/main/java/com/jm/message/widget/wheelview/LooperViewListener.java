package com.jm.message.widget.wheelview;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Lets the owner of a LoopView draw each visible item's text (the view supplies the paint and the
 * baseline).
 */
public interface LooperViewListener {

    void drawCenteredText(LoopView loopView, Canvas canvas, Paint paint, int top, String text);
}
