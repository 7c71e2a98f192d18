/*
 * Draws a divider under each visible RecyclerView child except the last, using one drawable.
 * onDraw clips to the padded area when the list clips to its padding. It then places each divider
 * so that its bottom edge meets the child's decorated bottom, shifted by any vertical translation.
 */
package com.melredor.yaoyiyao;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.obdanor.R;
import com.meltatix.application.JmApp;

public class CustomRecyclerViewDecoration extends RecyclerView.ItemDecoration {

    private final Rect tempRect = new Rect();
    private final Drawable divider;

    public CustomRecyclerViewDecoration() {
        // The drawable is resolved once, when the decoration is built, and reused for every row;
        // its intrinsic height sets the divider's thickness.
        divider = ContextCompat.getDrawable(JmApp.getAppContext(), R.drawable.divider_80d8d8d8);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent,
                       @NonNull RecyclerView.State state) {
        // Nothing is drawn until a layout manager is attached.
        if (parent.getLayoutManager() == null) {
            return;
        }
        // Every exit path below restores after this save, so the clip does not leak into later
        // drawing on the canvas.
        canvas.save();
        final int left;
        final int right;
        // When the list clips children to its padding, the dividers stay inside that padding too;
        // otherwise they span the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        // With no children the method returns early. A single child also gets no divider, because
        // the loop below stops before the last child.
        int childCount = parent.getChildCount();
        // 长度小于两个的不绘制分割线
        if (childCount < 1) {
            canvas.restore();
            return;
        }

        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, tempRect);
            // Example: a decorated bottom of 300, translationY 4.4 and a 2 px divider give bottom
            // 304 and top 302. The divider sits inside the child's decorated area and moves with
            // item animations.
            final int bottom = tempRect.bottom + Math.round(child.getTranslationY());
            final int top = bottom - divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
        canvas.restore();
    }
}
