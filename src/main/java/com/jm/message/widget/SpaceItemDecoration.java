/*
 * Adds spacing around each RecyclerView item on the sides chosen by a gravity. The constructor
 * scales the spacing by the display's scaledDensity and reduces the gravity to one of four modes.
 * getItemOffsets then applies the spacing on all sides, only left and right, only top and bottom,
 * or not at all.
 */
package com.jm.message.widget;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.util.DisplayUtil;
import com.meltatix.application.JmApp;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    private int gravity = Gravity.CENTER;

    public SpaceItemDecoration(int spacing, int gravity) {
        // Example: spacing 8 with scaledDensity 3.0 gives 24px, rounded by
        // DisplayUtil.roundProduct.
        this.spacing = DisplayUtil.roundProduct(spacing, JmApp.getApplication().getResources().getDisplayMetrics().scaledDensity);

        // horizontalGravity is true when the vertical bits equal CENTER_VERTICAL, and
        // verticalGravity when the horizontal bits equal CENTER_HORIZONTAL. For example,
        // TOP|CENTER_HORIZONTAL yields CENTER_HORIZONTAL mode, which spaces only left and right.
        boolean horizontalGravity = ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL);
        boolean verticalGravity = ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK)==Gravity.CENTER_HORIZONTAL);

        if(horizontalGravity && verticalGravity){
            this.gravity = Gravity.CENTER;
        }else if(horizontalGravity){
            this.gravity = Gravity.CENTER_VERTICAL;
        }else if(verticalGravity){
            this.gravity = Gravity.CENTER_HORIZONTAL;
        }else{
            // No case in getItemOffsets matches NO_GRAVITY, so the offsets are left as passed in.
            this.gravity = Gravity.NO_GRAVITY;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (gravity){
            case Gravity.CENTER:
                outRect.left = spacing;
                outRect.top = spacing;
                outRect.right = spacing;
                outRect.bottom = spacing;
                break;
            case Gravity.CENTER_HORIZONTAL:
                outRect.left = spacing;
                outRect.top = 0;
                outRect.right = spacing;
                outRect.bottom = 0;
                break;
            case Gravity.CENTER_VERTICAL:
                outRect.left = 0;
                outRect.top = spacing;
                outRect.right = 0;
                outRect.bottom = spacing;
                break;
        }
    }
}
