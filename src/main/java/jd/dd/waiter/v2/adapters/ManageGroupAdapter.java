/*
 * Lists contact labels for editing, one swipeable row per cursor row, each with rename and delete
 * actions. bindView reads the row's label id and forwards menu clicks with that id to an optional
 * listener. It also marks the row matching the selected label and stores a LabelEntity built from
 * the row under a separate view tag. Label "1" is the default group: its row cannot be swiped, and
 * it always shows the localized "my contacts" name.
 */
package jd.dd.waiter.v2.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.contentproviders.data.entity.LabelEntity;
import jd.dd.waiter.ui.chat.widget.DDSwipeItemLayout;

public class ManageGroupAdapter extends CursorAdapter {
    public static final String[] PROJECTIONS = new String[]{
            "_id",
            "contact_label_name",
            "contact_label_id"
    };

    private String mMyPin;
    private OnMenuClickListener mOnMenuClickListener;
    private Context mContext;
    /**
     * While this is null, bindView leaves the visibility of the selected mark untouched.
     */
    private String selectedLabelId = null;

    public ManageGroupAdapter(Context context, Cursor cursor, String myPin) {
        super(context, cursor, false);
        mContext = context;
        mMyPin = myPin;
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        mOnMenuClickListener = onMenuClickListener;
    }

    public void setSelectedItem(String labelId) {
        selectedLabelId = labelId;
    }

    class Holder {
        DDSwipeItemLayout ddSwipeItemLayout;
        TextView groupName;
        ImageView selectedTag;
        TextView renameGroup;
        TextView deleteGroup;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        Holder holder = new Holder();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dd_item_swipe_contact_group, parent, false);
        // The cast assumes the inflated layout's root is a DDSwipeItemLayout; any other root
        // throws ClassCastException here.
        holder.ddSwipeItemLayout = (DDSwipeItemLayout) view;
        holder.groupName = view.findViewById(R.id.dd_contact_group);
        holder.renameGroup = view.findViewById(R.id.rename_group);
        holder.deleteGroup = view.findViewById(R.id.delete_group);
        holder.selectedTag = view.findViewById(R.id.selectedTag);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        Holder holder = (Holder) view.getTag();
        final String labelId = cursor.getString(cursor.getColumnIndex("contact_label_id"));
        // 默认分组"1"不可侧滑
        if (TextUtils.equals("1", labelId)) {
            // Swiping is set on every bind, for every label and not just label "1", because a
            // recycled row may previously have shown a different label.
            holder.ddSwipeItemLayout.setScrollEnable(false);
        } else {
            holder.ddSwipeItemLayout.setScrollEnable(true);
        }

        String label_name = cursor.getString(cursor.getColumnIndex("contact_label_name"));
        holder.groupName.setText(label_name == null ? "" : label_name);
        if (TextUtils.equals("1", labelId)) {
            holder.groupName.setText(mContext.getString(R.string.dd_my_contact));
        }

        // New listeners are attached on every bind so each one captures the current row's labelId.
        // mOnMenuClickListener is read at click time, so a listener set after binding still
        // receives the clicks.
        holder.renameGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMenuClickListener != null) {
                    mOnMenuClickListener.onClickRenameButton(labelId);
                }
            }
        });

        holder.deleteGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMenuClickListener != null) {
                    mOnMenuClickListener.onClickDeleteButton(labelId);
                }
            }
        });

        if (selectedLabelId != null) {
            boolean isSelected = labelId.equals(selectedLabelId);
            holder.selectedTag.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }

        // The entity keeps the raw stored name, not the localized text shown for label "1".
        LabelEntity entity = new LabelEntity(mMyPin, labelId);
        entity.setName(label_name);
        view.setTag(R.id.manage_group_label_pojo, entity);
    }

    public interface OnMenuClickListener {
        void onClickRenameButton(String itemId);

        void onClickDeleteButton(String itemId);
    }
}
