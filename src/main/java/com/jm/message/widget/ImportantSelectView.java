/*
 * Slide-in overlay for picking a priority. onClick routes taps by view id. The OK button passes
 * the current item's value to the callback, if one is set, and then hides the overlay. The root
 * area, close area and cancel button just hide it. ListAdapter binds ImportantItem rows with an
 * icon, name text and a selected-state indicator. The constructor passes null to SlideOverlay.
 */
package com.jm.message.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jm.message.R;
import com.jm.message.helper.MessageUtils2;
import com.meltatix.imagebrowse.view.SlideOverlay;

public class ImportantSelectView extends SlideOverlay implements View.OnClickListener {

    /**
     * Read only when dialog_ok is tapped; it must be non-null then if a callback is set.
     */
    ImportantItem item;
    public interface SelectCallback{
        void onSelected(String priority);
    }

    SelectCallback callback;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping outside the dialog or on the close area dismisses it without notifying the
        // callback.
        if(id == R.id.root_layout || id == R.id.dialog_close_layout){
            hide();
        }else if(id == R.id.dialog_ok){
            // The callback fires before hide, so it sees the overlay still showing.
            if(callback != null){
                callback.onSelected(item.value);
            }
            hide();
        }else if(id == R.id.dialog_cancle){
            hide();
        }
    }

    protected ImportantSelectView() {
        super(null);
    }

    public class ImportantItem{
        public String title;
        public String subtitle;
        public String value;
        public boolean selected;
    }

    public class ListAdapter extends BaseQuickAdapter<ImportantItem, BaseViewHolder> {

        protected ListAdapter() {
            super(0);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImportantItem item) {
            bindItem(helper,item);
        }

        protected void bindItem(BaseViewHolder helper, ImportantItem item){
            if(item == null){
                return;
            }
            String title = item.title;
            String subtitle = item.subtitle;
            boolean isSelected = item.selected;
            ImageView ivIcon = helper.getView(R.id.icon);
            TextView tvName = helper.getView(R.id.name);
            ImageView ivSelectIcon = helper.getView(R.id.select_icon);

            // The icon source is item.title, with msg_notice_icon as fallback and rounded corners.
            // The name text shows subtitle.
            MessageUtils2.loadImage(title,ivIcon,
                    R.drawable.msg_notice_icon, MessageUtils2.createRoundedCornersTransformation(ivIcon.getContext()));
            tvName.setText(subtitle);
            // Drives the select icon's selected-state drawable rather than its visibility.
            ivSelectIcon.setSelected(isSelected);
        }
    }
}
