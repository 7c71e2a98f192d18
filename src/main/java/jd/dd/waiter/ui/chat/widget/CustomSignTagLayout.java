/*
 * Row showing one coloured tag image chosen by an integer code, rebuilt from scratch on each
 * setFillterTag call.
 */
package jd.dd.waiter.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import dd.ddui.R;

public class CustomSignTagLayout extends LinearLayout {

    public CustomSignTagLayout(Context context) {
        super(context);
    }

    public CustomSignTagLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSignTagLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFillterTag(int tag) {
        // Children are cleared first, so each call shows at most one image, and code 0 leaves the
        // row empty.
        if (getChildCount() != 0) {
            removeAllViews();
        }

        //0 无标签（默认）、1 黄色、 2绿色 、4蓝色、8粉色
        if (tag == 0) {
        } else if (tag == 1) {
            ImageView imageView = new ImageView(getContext());
            // Added with LinearLayout's default wrap-content params, so the image takes the size
            // of its background drawable.
            addView(imageView);
            imageView.setBackgroundResource(R.drawable.yel_yellow);

        } else if (tag == 2) {
            ImageView imageView = new ImageView(getContext());
            addView(imageView);
            imageView.setBackgroundResource(R.drawable.yel_green);
        } else if (tag == 4) {
            ImageView imageView = new ImageView(getContext());
            addView(imageView);
            imageView.setBackgroundResource(R.drawable.yel_blue);
        } else if (tag == 8) {
            ImageView imageView = new ImageView(getContext());
            addView(imageView);
            imageView.setBackgroundResource(R.drawable.yel_pink);
        } else {
            // Any code other than 0, 1, 2, 4 or 8 falls back to yellow, so 3 or -1 show the same
            // image as 1.
            ImageView imageView = new ImageView(getContext());
            addView(imageView);
            imageView.setBackgroundResource(R.drawable.yel_yellow);
        }
    }
}
