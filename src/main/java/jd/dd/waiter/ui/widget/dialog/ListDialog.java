/*
 * Lists choices in a dialog, either Strings or Data with a left icon, under an optional title and
 * above an optional cancel row. setListData replaces the items and rebuilds the rows at once, and
 * onCreate builds them again after laying out the window. Each row remembers its index; a tap
 * dismisses the dialog, then reports that index to the listener.
 */
package jd.dd.waiter.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dd.ddui.R;

/**
 * A dialog listing choices (texts, or Data with an icon) under an optional title, with an
 * optional cancel row; a tap on a choice tells its position and closes the dialog.
 */
public class ListDialog extends Dialog {

    /** Told the position of the choice tapped. */
    public interface ListItemClick {
        void onItemClick(int position);
    }

    /** A choice with an icon. */
    public static class Data {
        public String content;
        public int resourceId;
    }

    private final ListItemClick mListener;
    private final int mWidth;
    private final int mHeight;
    private final TextView mTitle;
    private final TextView mCancel;
    private final LinearLayout mList;
    /**
     * Holds Strings or Data; any other object is shown by String.valueOf.
     */
    private final List<Object> mItems = new ArrayList<>();

    public ListDialog(Context context, ListItemClick listener) {
        // By default the window spans the screen width and wraps its height.
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, listener);
    }

    public ListDialog(Context context, int width, int height, ListItemClick listener) {
        super(context);
        mListener = listener;
        mWidth = width;
        mHeight = height;
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setVisibility(View.GONE);
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        mCancel = new TextView(context);
        mCancel.setGravity(Gravity.CENTER);
        mCancel.setText(R.string.dd_cancel);
        // The cancel row only dismisses; the listener is not called for it.
        mCancel.setVisibility(View.GONE);
        // Set up here so the row works even when it is made visible only after show().
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, hence ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(mTitle);
        root.addView(mList);
        root.addView(mCancel);
        setContentView(root);
        if (getWindow() != null) {
            // The size is applied after setContentView, so the width and height from the
            // constructor take effect.
            getWindow().setLayout(mWidth, mHeight);
        }
        // fillList clears mList first, so building again here does not double rows already made by
        // setListData.
        fillList();
    }

    public void setListData(String[] items) {
        // A null array becomes an empty list, which clears the choices.
        setListData(items == null ? new ArrayList<Object>() : new ArrayList<Object>(Arrays.asList(items)));
    }

    /** The choices: Strings or Data. */
    public void setListData(List<Object> items) {
        // The items are copied, so later changes to the caller's list are not seen.
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        fillList();
    }

    public void setTitleText(String title) {
        mTitle.setText(title);
        // Any call shows the title, even with empty text.
        mTitle.setVisibility(View.VISIBLE);
    }

    public TextView getTitleTextView() {
        return mTitle;
    }

    public void setCancleVisibility(boolean visible) {
        mCancel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void fillList() {
        mList.removeAllViews();
        // The 12dp padding is converted to pixels: at density 2.0 it is 24 px, and the cast
        // truncates any fraction.
        int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        for (int i = 0; i < mItems.size(); i++) {
            Object item = mItems.get(i);
            TextView row = new TextView(getContext());
            row.setPadding(padding, padding, padding, padding);
            row.setGravity(Gravity.CENTER_VERTICAL);
            if (item instanceof Data) {
                row.setText(((Data) item).content);
                // The icon goes on the left; a resourceId of 0 leaves the row without an icon.
                row.setCompoundDrawablesWithIntrinsicBounds(((Data) item).resourceId, 0, 0, 0);
                row.setCompoundDrawablePadding(padding);
            } else {
                row.setText(String.valueOf(item));
            }
            // The index is captured per row, so it matches the item's place in mItems when the
            // rows were built.
            final int position = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the listener runs.
                    dismiss();
                    if (mListener != null) {
                        mListener.onItemClick(position);
                    }
                }
            });
            mList.addView(row);
        }
    }
}
