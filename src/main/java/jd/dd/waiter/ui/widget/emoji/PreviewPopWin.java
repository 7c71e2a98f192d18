/*
 * A popup that shows an emoji image centred horizontally just above the view it was opened for.
 * The constructor builds the window once; show loads the URL into it, measures the content and
 * places it.
 */
package jd.dd.waiter.ui.widget.emoji;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import dd.ddui.R;

import jd.dd.waiter.util.ImageLoader;

public class PreviewPopWin extends PopupWindow {

    private Context context;
    private WindowManager windowManager;
    private View mContentView;
    private ImageView imageView;

    public PreviewPopWin(Context context) {
        this.context = context;
        // Inflated with no parent; the popup window becomes its container.
        mContentView = LayoutInflater.from(context).inflate(R.layout.layout_emoji_preview, null);
        setContentView(mContentView);
        imageView = (ImageView) mContentView.findViewById(R.id.preview_img);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        // Being focusable and outside-touchable with a background set lets a tap outside the popup
        // dismiss it.
        setOutsideTouchable(true);
        update();
        // A fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }


    public void show(View anchor, String url) {
        // A null anchor or empty URL shows nothing.
        if (anchor == null) {
            return;
        }
        if (TextUtils.isEmpty(url)){
            return;
        }
        ImageLoader.displayImage(context, url, imageView, R.drawable.chatting_file_msg_jpg_undownload, null);

        // Measuring with UNSPECIFIED specs gives the content's own size before it is shown, which
        // the position below needs.
        mContentView.measure(View.MeasureSpec
                .makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        int mWindowWidth = mContentView.getMeasuredWidth();
        int mWindowHeight = mContentView.getMeasuredHeight();

        // centre the popup horizontally above the anchor
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // x centres over the anchor and y puts the popup's bottom at the anchor's top: anchor at
        // (100, 500) with width 80 and a 200x150 popup gives x = 100 + 40 − 100 = 40 and y = 350.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() / 2 - mWindowWidth / 2, location[1] - mWindowHeight);
    }
}
