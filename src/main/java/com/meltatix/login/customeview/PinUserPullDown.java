/*
 * Shows a dropdown list of saved PinUserInfo accounts beneath an anchor view, each row showing the
 * pin and, when enabled, a remove button. setData supplies the list, the selected index and the
 * delete flag; showAsDropDown then sizes the popup to the wider of the longest pin and the anchor
 * and shows it. Row clicks pass through this object's onItemClick to the OnPinUserClickListener,
 * and remove-button clicks reach onClick, which looks up the entry by the position stored in the
 * button's tag. The adapter reads pinUsers, showDelete and the sizes held by the outer object.
 */
package com.meltatix.login.customeview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jd.jm.util.DisplayUtil;
import com.jm.sdk.login.R;
import com.obdanor.login.db.entity.PinUserInfo;
import com.meltatix.utils.TimeUtils;

import java.util.List;

/**
 * *
 * 下拉框
 *
 */
public class PinUserPullDown implements View.OnClickListener, AdapterView.OnItemClickListener {

    private PopupWindow popupWindow;

    private ListView listView;

    private Context context;

    private OnPinUserClickListener itemClickListener;

    private OnPinUserRemoveListener removeListener;

    private List<PinUserInfo> pinUsers;


    /**
     * Text size in sp, used both for the row text and, through textHeight, for measuring pin
     * widths.
     */
    private int textSize = 16;

    /**
     * Id of the anchor view from the last showAsDropDown, passed to the click listener as its id
     * argument; -1 before the first show.
     */
    private int selectedId = -1;
    private int textHeight;

    /**
     * Set by setData and by each row click; rows do not read it, it only feeds the position handed
     * to the click listener.
     */
    private int selectedIndex;

    private DisplayMetrics displayMetrics;

    private boolean showDelete;
    /**
     * Side length in pixels of the square remove button, derived in the constructor from 18 and
     * the scaled density.
     */
    private int itemWidth = 0;

    PinUserAdapter adapter;

    private LinearLayout.LayoutParams deleteButtonParams;

    public PinUserPullDown(Context context) {
        this.context = context;
        displayMetrics = context.getResources().getDisplayMetrics();

        // 创建下拉列表
        View view = LayoutInflater.from(context).inflate(R.layout.pullselect, null);
        listView = view.findViewById(R.id.myList);
        adapter = new PinUserAdapter(context);
        listView.setAdapter(adapter);
        // item宽和高

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // A throwaway TextView converts the 16 sp size into pixels, since getTextSize returns
        // pixels; that value becomes textHeight.
        TextView test = new TextView(context);
        test.setTextSize(textSize);
        textHeight = (int) test.getTextSize();
        final float scale = this.context.getResources().getDisplayMetrics().scaledDensity;
        itemWidth = DisplayUtil.roundProduct(18.0F, scale);
        deleteButtonParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        // Only a right margin, 24 scaled by the scaled density, separates the button from the
        // row's end.
        deleteButtonParams.setMargins(0, 0, DisplayUtil.roundProduct(24.0F, scale), 0);
    }

    /**
     * Width is the longest measured pin plus a padding derived from 10 and the scaled density, but
     * never less than the anchor's width. For example, a longest pin of 150 px with 20 px padding
     * and a 300 px anchor gives 300; with no users set only the padding is measured, so the anchor
     * width wins.
     */
    public void showAsDropDown(View textView) {
        int maxWidth = 0;
        if (pinUsers != null && pinUsers.size() != 0) {
            int count = pinUsers.size();
            for (int i = 0; i < count; i++) {
                PinUserInfo userInfo = pinUsers.get(i);
                String name = userInfo.getPin();
                int nameWidth = TimeUtils.measureTextWidth(name, textHeight);
                if (nameWidth > maxWidth) {
                    maxWidth = nameWidth;
                }
            }
        }

        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // 计算宽度
        maxWidth += DisplayUtil.roundProduct2(10.0F, scale);
        int screenWidth = textView.getWidth();
        int width = Math.max(maxWidth, screenWidth);
        popupWindow.setWidth(width);

        // The -2 offset pulls the popup 2 pixels up over the anchor's bottom edge. Focus and
        // outside touch are set after showing, so update() is needed to apply them to the visible
        // window.
        popupWindow.showAsDropDown(textView, 0, -2);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        selectedId = textView.getId();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Replaces the list, the selected index and whether rows get a remove button, then redraws the
     * rows; the list is held by reference.
     */
    public void setData(List<PinUserInfo> users, int selectedIndex, boolean showDelete) {
        this.pinUsers = users;
        this.selectedIndex = selectedIndex;
        this.showDelete = showDelete;
        adapter.notifyDataSetChanged();

    }

    public void setOnItemClickListener(OnPinUserClickListener listener) {
        this.itemClickListener = listener;
        // The list reports clicks to this object, which records the position before forwarding to
        // the given listener.
        listView.setOnItemClickListener(this);
    }

    public void setOnRemoveListener(OnPinUserRemoveListener listener) {
        this.removeListener = listener;
    }

    /**
     * The forwarded call passes listView as the adapter view, a null row view, the tapped position
     * and the anchor id, not the row id.
     */
    public void onItemClick(AdapterView<?> arg0, View view, int position,
                            long id) {
        selectedIndex = position;
        adapter.notifyDataSetInvalidated();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(listView, null, selectedIndex, selectedId);
        }
    }

    /**
     * The tag is the row position set in getView; the entry is read from pinUsers at click time
     * and buttons without a tag are ignored.
     */
    public void onClick(View v) {//点击删除按钮
        if (removeListener != null) {
            if (v.getTag() != null) {
                int index = (Integer) v.getTag();
                removeListener.onRemove(index, pinUsers.get(index));
            }
        }
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    private class PinUserAdapter extends BaseAdapter {

        private Context context;

        private int itemHeight = 35;

        public PinUserAdapter(Context context) {
            this.context = context;
        }

        public int getCount() {
            // A null list gives zero rows, so the adapter can be attached before setData.
            return pinUsers == null ? 0 : pinUsers.size();
        }

        public Object getItem(int i) {
            if (pinUsers == null) {
                return null;
            }
            return pinUsers.get(i);
        }

        public long getItemId(int i) {
            // Every item reports id 0.
            return 0;
        }

        /**
         * Builds a new row on every call and never reuses the recycled view: a horizontal
         * LinearLayout holding a weighted TextView and, when showDelete is set, the remove button.
         */
        public View getView(final int position, View vg, ViewGroup parent) {
            LinearLayout linearLayout = new LinearLayout(PinUserPullDown.this.context);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            TextView textView = new TextView(context);
            textView.setTextColor(PinUserPullDown.this.context.getResources().getColor(R.color.jm_login_pull_down_menu_text_color));
            linearLayout.setBackgroundColor(PinUserPullDown.this.context.getResources().getColor(R.color.jm_login_pull_down_menu_bg_color));
            textView.setText(pinUsers.get(position).getPin());
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            textView.setSingleLine(true);
            // Row height is 35 dp in pixels, for example 105 px at a density of 3.0.
            textView.setHeight((int) (itemHeight * PinUserPullDown.this.displayMetrics.density));
            textView.setTextSize(textSize);

            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textParams.weight = 1;

            textParams.leftMargin = DisplayUtil.dp2px(context, 26.0F);
            linearLayout.addView(textView, textParams);

            if (showDelete) {
                Button deleteButton = new Button(PinUserPullDown.this.context);
                // Not focusable, so the row still receives list item clicks while the button
                // handles its own taps.
                deleteButton.setFocusable(false);
                deleteButton.setLayoutParams(deleteButtonParams);
                deleteButton.setBackgroundResource(R.drawable.ic_remove);

                linearLayout.addView(deleteButton);
                // The position stored here is what onClick reads to find the entry to remove.
                deleteButton.setTag(position);
                deleteButton.setOnClickListener(PinUserPullDown.this);
            }
            return linearLayout;
        }
    }

    public interface OnPinUserClickListener {
        void onItemClick(AdapterView<?> arg0, View view, int position, long id);
    }

    // 删除按钮监听事件
    public interface OnPinUserRemoveListener {
        void onRemove(int index, PinUserInfo pinUser);
    }

}
