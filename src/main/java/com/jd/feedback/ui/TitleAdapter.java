/*
 * Presents a list of type names as selectable cells: getView builds or reuses a TextView per
 * position, paints it by comparing the position with the selected index, and a click stores that
 * index and reports it to the listener. getSelectedType reads the same index back for whoever
 * submits the form.
 */
package com.jd.feedback.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The feedback types as a grid of choices, one of them selected (the first at start).
 */
public class TitleAdapter extends BaseAdapter {

    public interface OnTitleChangeListener {
        void onTitleChange(int titleIndex);
    }

    private final Context context;
    private final List<String> titles;
    /**
     * Index into titles; it starts at 0, so the first type is chosen before any click.
     */
    private int selected;
    private OnTitleChangeListener listener;

    public TitleAdapter(Context context, List<String> titles) {
        this.context = context;
        this.titles = titles;
    }

    public void setOnTitleChangeListener(OnTitleChangeListener listener) {
        this.listener = listener;
    }

    /** @return the selected type, or "" when there is none. */
    public String getSelectedType() {
        // The bounds check covers an empty list, where index 0 has no title.
        return selected < titles.size() ? titles.get(selected) : "";
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused only if it is a TextView; anything else is replaced.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(8, 16, 8, 16);
        view.setText(titles.get(position));
        boolean isSelected = position == selected;
        view.setSelected(isSelected);
        view.setTextColor(isSelected ? Color.WHITE : Color.parseColor("#1D2534"));
        view.setBackgroundColor(isSelected ? Color.parseColor("#448AFF") : Color.parseColor("#E4E8EE"));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the index changes here; cell colours follow it the next time getView runs
                // for them.
                selected = position;
                if (listener != null) {
                    listener.onTitleChange(position);
                }
            }
        });
        return view;
    }
}
