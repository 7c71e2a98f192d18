/*
 * Backs a single-choice list of plugins in which each row shows an icon, a title, a label and a
 * radio button. Tapping the row or its button makes that position the selection and redraws the
 * list. The selection is kept as an index, and the dialog reads it back through getSelectedTag and
 * getSelectedName when the user confirms.
 */
package com.obdanor.mutualcenter.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jd.obdanor.R;
import com.obdanor.customview.PluginLabelView;
import com.meltatix.compat.util.ImageCache;

import java.util.List;

public class RadioListAdapter extends RecyclerView.Adapter<RadioListAdapter.ViewHolder> {


    /**
     * Index of the chosen row; -1, or any value outside the list, means nothing is selected.
     */
    private int mSelectedItem = -1;

    private List<Item> mList;

    private Context mContext;

    Activity activity;

    /**
     * value is the initially selected index. mContext must be an Activity, since it is cast here
     * and the cast throws otherwise.
     */
    public RadioListAdapter(List<Item> mlist, int value, Context mContext) {
        this.mSelectedItem = value;
        this.mList = mlist;
        this.mContext = mContext;
        activity = (Activity) mContext;
    }

    /**
     * Returns null when the index is outside the list, which the dialog treats as no selection.
     */
    public String getSelectedTag() {
        if (mSelectedItem >= 0 && mSelectedItem < this.mList.size()) {
            return this.mList.get(this.mSelectedItem).tag;
        }
        return null;
    }

    public String getSelectedName() {
        if (mSelectedItem >= 0 && mSelectedItem < this.mList.size()) {
            return this.mList.get(this.mSelectedItem).title;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return this.mList.size();
    }


    /**
     * One row; tag holds the value returned as the selection, which MultiImplementerImpl fills
     * with the service code.
     */
    public static class Item {
        String iconUrl;
        public String title;
        String tag;
        int expireStatus;
        int remainingDays;
        int pluginLabel;

        public Item(String iconUrl, String title, String tag) {
            super();
            this.iconUrl = iconUrl;
            this.title = title;
            this.tag = tag;
        }

        /**
         * These three values are used only by PluginLabelView.updateLabel in onBindViewHolder.
         */
        public void setLabelInfo(int expireStatus, int remainingDays, int pluginLabel) {
            this.expireStatus = expireStatus;
            this.remainingDays = remainingDays;
            this.pluginLabel = pluginLabel;
        }
    }

    @Override
    public @NonNull
    RadioListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup
                                                           parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.radio_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RadioListAdapter.ViewHolder
                                         holder, int position) {
        Item item = this.mList.get(position);

        holder.title.setText(item.title);
        // Glide is skipped for a finishing activity, which leaves the icon view as it was.
        if (!activity.isFinishing()) {
            Glide.with(activity)
                    .load(item.iconUrl)
                    .placeholder(R.drawable.plugin_default_icon)
                    .error(R.drawable.plugin_default_icon)
                    .transform(ImageCache.createRoundedTransformation(mContext, 8))
                    .into(holder.icon);
        }

        holder.labelView.updateLabel(item.pluginLabel, item.expireStatus, item.remainingDays, false);

        // Both branches are needed because recycled holders keep the checked state of the row they
        // last showed.
        if (position == this.mSelectedItem) {
            holder.radio_button.setChecked(true);
        } else {
            holder.radio_button.setChecked(false);
        }

        // The row and its radio button both select the row, so a tap on either keeps a single
        // checked item.
        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclick(position);
            }
        });

        holder.radio_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclick(position);
            }
        });
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemContainer;
        private ImageView icon;
        private RadioButton radio_button;
        private TextView title;
        private PluginLabelView labelView;

        public ViewHolder(View view) {
            super(view);
            this.itemContainer = view.findViewById(R.id.item_container);
            this.icon = view.findViewById(R.id.icon);
            this.radio_button = view.findViewById(R.id.radio_button);
            this.title = view.findViewById(R.id.title);
            this.labelView = view.findViewById(R.id.plugin_lable);

        }
    }

    /**
     * notifyDataSetChanged rebinds every row so the previously checked button is cleared; for
     * example, tapping row 2 after row 0 unchecks row 0 and checks row 2.
     */
    private void onclick(int position) {
        this.mSelectedItem = position;
        notifyDataSetChanged();
    }
}
