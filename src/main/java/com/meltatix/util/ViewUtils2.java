/*
 * Null-tolerant helpers that show, check, wire clicks on, search and detach Android views, keeping
 * no state of their own. setChecked and findViewsById both walk the view tree depth-first,
 * visiting a view before its children and the children in index order. setChecked stops at the
 * first Checkable it meets, while findViewsById gathers every match.
 */
package com.meltatix.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Checkable;

import java.util.ArrayList;
import java.util.List;

/**
 * Small view helpers.
 */
public class ViewUtils2 {

    /**
     * GONE rather than INVISIBLE, so a hidden view also gives up its layout space; a null view is
     * ignored.
     */
    public static void setShown(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Checks the view, or the first checkable view inside it.
     */
    public static void setChecked(View view, boolean checked) {
        // A null view yields no Checkable here, and the null check below then leaves it untouched.
        Checkable c = findCheckable(view);
        if (c != null) {
            c.setChecked(checked);
        } else if (view != null) {
            // With no Checkable anywhere in the tree, the selected state of the view itself
            // carries the value instead.
            view.setSelected(checked);
        }
    }

    /**
     * The view is tested before its children. For example, a LinearLayout holding a TextView and
     * then a CheckBox returns the CheckBox, and an outer Checkable hides any inside it.
     */
    private static Checkable findCheckable(View view) {
        if (view instanceof Checkable) {
            return (Checkable) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Checkable c = findCheckable(group.getChildAt(i));
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * Null entries are skipped, so views that may be absent from a layout can be passed straight
     * in.
     */
    public static void setOnClickListener(View.OnClickListener listener, View... views) {
        for (View v : views) {
            if (v != null) {
                v.setOnClickListener(listener);
            }
        }
    }

    public static void setOnClickListeners(List<? extends View> views, View.OnClickListener listener) {
        for (View v : views) {
            v.setOnClickListener(listener);
        }
    }

    /**
     * Every view with the id inside the container, in layout order.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> List<T> findViewsById(View container, int id) {
        List<T> found = new ArrayList<>();
        // The unchecked cast lets collect fill the caller's typed list, so every match must really
        // be a T or reading the list fails with ClassCastException.
        collect(container, id, (List<View>) found);
        return found;
    }

    private static void collect(View view, int id, List<View> out) {
        if (view == null) {
            return;
        }
        // The container itself counts when its id matches, and the search goes on below a match,
        // so nested views sharing the id all appear, parent first.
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

    /**
     * Takes the view out of its parent so nothing keeps it after its screen is gone.
     */
    public static void release(View view) {
        // A view with no parent, or whose parent is not a ViewGroup, is left as is.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
