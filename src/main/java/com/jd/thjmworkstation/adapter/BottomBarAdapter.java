/*
 * Drives the bottom tab bar from a list of TabItem objects. onCreateViewHolder inflates one item
 * layout per tab, and its ViewHolder binds the icon, title, badge and marker views.
 * onBindViewHolder then copies a tab's visibility, title, text size, unread badge, icon and
 * selection colors onto those views. The lookup helpers translate between tab keys and positions:
 * indexOfTab falls back to the first position and findTab to null.
 */
package com.jd.thjmworkstation.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jd.thjmworkstation.R;
import com.jd.thjmworkstation.tab.TabItem;
import com.meltatix.application.AppManager;
import com.ooftf.bottombar.java.BottomBar;

public class BottomBarAdapter extends BottomBar.Adapter<TabItem, BottomBarAdapter.ViewHolder> {

    // Binds the tab at position; checkIndex is the currently selected tab
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, int checkIndex) {
        // A tab is selected only when its own position equals checkIndex, which drives both the
        // title color and the icon's selected state below.
        boolean selected = position == checkIndex;
        TabItem tabItem = getItem(position);
        // Hidden tabs collapse and return early, so their text, badge and icon keep whatever an
        // earlier bind left in them.
        if (!tabItem.isShown()) {
            holder.itemView.setVisibility(View.GONE);
            return;
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }
        // The title comes from the tab's theme text, string resource or default text, resolved
        // with the application context.
        String title = tabItem.getTitle(AppManager.getInstance().getContext());
        holder.textView.setText(title);
        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tabItem.getTextSize());
        // Counts of two or more digits get the wider badge background: 5 uses the one-number
        // background, while 42 and 150 use the wider one.
        if (tabItem.getMsgCount() > 9) {
            holder.msgCount.setBackgroundResource(R.drawable.message_tab_more_number_bg);
        } else {
            holder.msgCount.setBackgroundResource(R.drawable.message_tab_one_number_bg);
        }

        // Counts above 99 are capped in the text, so 42 shows "42" and 150 shows "99+".
        if (tabItem.getMsgCount() > 99) {
            holder.msgCount.setText("99+");
        } else {
            holder.msgCount.setText(String.valueOf(tabItem.getMsgCount()));
        }

        // A count of zero or below hides the badge entirely, so the text set above is only seen
        // for positive counts.
        holder.msgCount.setVisibility(tabItem.getMsgCount() <= 0 ? View.GONE : View.VISIBLE);

        // The icon is the tab's state-list drawable, and setSelected at the end switches it
        // between the selected and unselected images.
        holder.icon.setBackground(tabItem.iconSelector);

        if (selected) {
            holder.textView.setTextColor(tabItem.getHighlightColor());
        } else {
            holder.textView.setTextColor(tabItem.getNormalColor());
        }
        holder.icon.setSelected(selected);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_main_tab, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.text)
        TextView textView;
        @BindView(R.id.error)
        View error;
        @BindView(R.id.dot)
        View dot;
        @BindView(R.id.msg_count)
        TextView msgCount;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the position of the first tab whose key matches. An empty or null key and an
     * unmatched key both return 0, so the result cannot tell the first tab from a missing one.
     */
    public int indexOfTab(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }
        for (int i = 0; i < getItemCount(); i++) {
            if (key.equals(getTabKey(i))) {
                return i;
            }
        }
        return 0;
    }

    public String getTabKey(int index) {
        TabItem tab = getItem(index);
        return tab.getKey();
    }

    /**
     * Linear search by key that returns the tab itself, or null when none matches; key must be
     * non-null because equals is called on it.
     */
    public TabItem findTab(String key) {
        for (int i = 0; i < getItemCount(); i++) {
            TabItem tab = getItem(i);
            if (key.equals(tab.getKey())) {
                return tab;
            }
        }
        return null;
    }
}
