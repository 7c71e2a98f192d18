package jd.dd.waiter.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;

import dd.ddui.R;

import java.io.File;

import jd.dd.waiter.ui.utils.DDDensityUtils;

/**
 * A small popup above the chat's extension button offering the photo just taken; a tap hands the
 * photo's path to the listener. It closes by itself after a few seconds.
 */
public class RecommendPhotoPop {

    private static final long SHOW_MILLIS = 5000;

    public interface OnClickPicListener {
        void onClick(String path);
    }

    /** Does nothing without a context, anchor or path, or when the anchor is not on screen. */
    public static PopupWindow recommendPhoto(Context context, View anchor, final String path,
                                             final OnClickPicListener listener) {
        if (context == null || anchor == null || path == null || anchor.getWindowToken() == null) {
            return null;
        }
        View content = LayoutInflater.from(context).inflate(R.layout.dd_pop_recommend_photo, null);
        final PopupWindow pop = new PopupWindow(content, DDDensityUtils.dp2px(90), DDDensityUtils.dp2px(130), false);
        pop.setOutsideTouchable(true);
        ImageView image = content.findViewById(R.id.recommend_photo_iv);
        Glide.with(context).load(new File(path)).into(image);
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                if (listener != null) {
                    listener.onClick(path);
                }
            }
        });
        pop.showAsDropDown(anchor, 0, -(anchor.getHeight() + DDDensityUtils.dp2px(130)));
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pop.isShowing()) {
                    pop.dismiss();
                }
            }
        }, SHOW_MILLIS);
        return pop;
    }
}
