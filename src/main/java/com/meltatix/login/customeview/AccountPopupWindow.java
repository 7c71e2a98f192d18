/*
 * Shows a dropdown popup that lists RegionInfo entries, each row as an icon and a localized name,
 * below an anchor view. The constructor inflates the layout and makes the window focusable and
 * dismissable by outside touches. setAccounts then makes the list visible, hides the alternative
 * content area and installs a new adapter over the given list, and toggle alternates between
 * showing and hiding the window. Item clicks go straight to the list view through
 * setOnItemClickListener, and setArrowMargin moves the arrow image by changing its right margin.
 */
package com.meltatix.login.customeview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jm.sdk.login.R;
import com.meltatix.login.entity.RegionInfo;

import java.util.List;

public class AccountPopupWindow extends PopupWindow {

    protected Context context;

    private View contentView;
    private LinearLayout contentLayout;
    private LinearLayout rootLayout;
    private JDPopupWindowListView listView;
    private ImageView arrowView;

    private BaseAdapter adapter;

    public AccountPopupWindow(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.th_jd_popupwindow, null);
        rootLayout = contentView.findViewById(R.id.rootLayout);
        listView = contentView.findViewById(R.id.listView);
        contentLayout = contentView.findViewById(R.id.contentLayout);
        arrowView = contentView.findViewById(R.id.arrow_up);
        setContentView(contentView);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background is set so that outside touches and the back key can dismiss the
        // popup on older platform versions, where setOutsideTouchable alone has no effect without
        // one.
        setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * The adapter holds the caller's list itself, not a copy, and each call replaces the previous
     * adapter.
     */
    public void setAccounts(List<RegionInfo> list) {
        listView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        adapter = new AccountAdapter(list);
        listView.setAdapter(adapter);
    }

    /**
     * A second call with a showing window only dismisses it; the offsets are pixels from the
     * anchor's bottom-left corner.
     */
    public void toggle(View parent, int xoff, int yoff) {
        if (this.isShowing()) {
            this.dismiss();
        } else {
            this.showAsDropDown(parent, xoff, yoff);
        }
    }

    /**
     * The cast requires the arrow's parent to be a LinearLayout; requestLayout makes the new
     * margin take effect.
     */
    public void setArrowMargin(int margin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) arrowView.getLayoutParams();
        layoutParams.rightMargin = margin;
        arrowView.requestLayout();
    }

    private class AccountAdapter extends BaseAdapter {

        private List<RegionInfo> users;

        public AccountAdapter(List<RegionInfo> user) {
            users = user;
        }

        public int getCount() {
            return users.size();
        }

        public Object getItem(int position) {
            return users.get(position);
        }

        /**
         * Positions double as ids, so an id follows the row position, not the entry.
         */
        public long getItemId(int position) {
            return position;
        }

        /**
         * A recycled convertView brings its ViewHolder in its tag, so findViewById runs only when
         * a row is first inflated. info.index is passed to setImageResource, so it must hold a
         * drawable resource id.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = null;
                try {
                    convertView = LayoutInflater.from(context).inflate(R.layout.th_jd_popupwindow_list_item, null);
                    holder = new ViewHolder();
                    holder.iconView = convertView.findViewById(R.id.imageView);
                    holder.nameView = convertView.findViewById(R.id.tv);
                    convertView.setTag(holder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            RegionInfo info = users.get(position);
            if (info != null) {
                holder.nameView.setText(info.localizedName);
                holder.iconView.setImageResource(info.index);
            }


            return convertView;

        }

        class ViewHolder {
            ImageView iconView;
            TextView nameView;
        }
    }

    /**
     * A null listener is ignored, so it never clears a listener set earlier.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        if (listener != null && listView != null) {
            listView.setOnItemClickListener(listener);
        }
    }
}
