package jd.dd.waiter.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import dd.ddui.R;

/**
 * Null-safe helpers for the IM UI's views: visibility, texts, images, finding repeated children
 * and the blank ("no data") view.
 */
public class ViewUtils {

    /** VISIBLE when visible, else GONE. */
    public static void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Sets the visibility (View.VISIBLE, INVISIBLE or GONE). */
    public static void setViewVisible(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** INVISIBLE (keeps its space) when invisible, else VISIBLE. */
    public static void setViewInVisible(View view, boolean invisible) {
        if (view != null) {
            view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public static void setText(TextView view, int resId) {
        if (view != null) {
            view.setText(resId);
        }
    }

    public static void setImageDrawable(ImageView view, int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    /** Every view under root (root included) with the id, in layout order. */
    @SuppressWarnings("unchecked")
    public static <T extends View> List<T> getChildrenAtId(View root, int id) {
        List<T> views = new ArrayList<>();
        collect(root, id, (List<View>) views);
        return views;
    }

    /** Every view group under root with the id, in layout order. */
    @SuppressWarnings("unchecked")
    public static <T extends View> List<T> getViewGoupAtId(View root, int id) {
        List<T> groups = new ArrayList<>();
        for (View v : ViewUtils.<View>getChildrenAtId(root, id)) {
            if (v instanceof ViewGroup) {
                groups.add((T) v);
            }
        }
        return groups;
    }

    private static void collect(View view, int id, List<View> out) {
        if (view == null) {
            return;
        }
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, out);
            }
        }
    }

    /** A "no data" view (picture and the tip text) laid out for parent but not added to it. */
    public static View createBlankView(Context context, ViewGroup parent, int tipsResId) {
        View view = LayoutInflater.from(context).inflate(R.layout.dd_layout_blank_view, parent, false);
        TextView tips = view.findViewById(R.id.no_data_tips_text);
        tips.setText(tipsResId);
        return view;
    }
}
