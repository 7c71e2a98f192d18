/*
 * Header row for a quick reply group. It shows the group name, its reply count, and an arrow that
 * reflects whether the group is expanded. A click flips the expanded flag of each non-group row
 * whose parent id equals this group's id, then flips the group itself, then redraws the whole
 * list. On rebind, QuickReplyChildHolder.setVisibility and the arrow pick up the new state. The
 * add and edit icons work only when the bound adapter is in setting mode.
 */
package jd.dd.waiter.v2.quickReply.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dd.ddui.R;

import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;
import jd.dd.waiter.v2.quickReply.main.pojo.QuickReplyBasePojo;
import jd.dd.waiter.v2.quickReply.main.pojo.QuickReplyGroupPojo;

public class QuickReplyGroupHolder extends BaseViewHolder<QuickReplyBasePojo> {
    /**
     * Null until the first bind. Until then, a plain click on the row is ignored.
     */
    private QuickReplyGroupPojo mEntity;
    private ImageView mArrow;
    private TextView mGroupName;
    private TextView mChildCount;
    private ImageView mEditIcon, mAddIcon;
    private OnGroupClickListener mOnGroupClickListener;

    private OnGroupLongClickListener mOnGroupLongClickListener;

    private QuickReplyAdapter mAdapter;

    public QuickReplyGroupHolder(@NonNull Context context, @NonNull View itemView) {
        super(context, itemView);
    }

    public void setOnGroupClickListener(OnGroupClickListener listener) {
        this.mOnGroupClickListener = listener;
    }

    public void setOnGroupLongClickListener(OnGroupLongClickListener listener) {
        this.mOnGroupLongClickListener = listener;
    }

    public void bindAdapter(QuickReplyAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        mArrow = itemView.findViewById(R.id.quick_reply_group_arrow);
        mGroupName = itemView.findViewById(R.id.quick_reply_group_name);
        mEditIcon = itemView.findViewById(R.id.quick_reply_group_edit);
        mAddIcon = itemView.findViewById(R.id.quick_reply_group_add);
        mChildCount = itemView.findViewById(R.id.quick_reply_child_count);

        // mGroupClick and mGroupLongClick are field initializers, set during construction, so they
        // exist before the adapter calls this method.
        itemView.setOnClickListener(mGroupClick);
        itemView.setOnLongClickListener(mGroupLongClick);

        // In setting mode both icons are shown and forward to the group listener. Otherwise both
        // are hidden and get no handler.
        if (mAdapter != null && mAdapter.isSetting()) {
            ViewUtils.setViewVisible(mAddIcon, true);
            ViewUtils.setViewVisible(mEditIcon, true);
            mAddIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnGroupClickListener != null) {
                        mOnGroupClickListener.onAddClick(mEntity);
                    }
                }
            });

            mEditIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnGroupClickListener != null) {
                        mOnGroupClickListener.onEditClick(mEntity);
                    }
                }
            });
        } else {
            ViewUtils.setViewVisible(mAddIcon, false);
            ViewUtils.setViewVisible(mEditIcon, false);
        }
    }

    @Override
    public void onBindViewHolder(QuickReplyBasePojo t, int position) {
        mEntity = (QuickReplyGroupPojo) t;
        ViewUtils.setText(mGroupName, mEntity.getGroupName());
        // The count is wrapped in parentheses; a group with 3 replies shows (3).
        ViewUtils.setText(mChildCount, "(" + mEntity.getQuickReplayCount() + ")");

        // Arrow up means expanded, arrow down means collapsed. It is redrawn on every bind after a
        // toggle.
        ViewUtils.setImageDrawable(mArrow, t.isExpand() ? R.drawable.dd_icon_quick_reply_arrow_up : R.drawable.dd_icon_quick_reply_arrow_down);
    }

    private final View.OnClickListener mGroupClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mEntity == null) {
                return;
            }

            // type 0 is a group row
            if (mEntity._getType() != 0) {
                LogUtils.e(TAG, "ERROR: 点击GroupItem，但是type = " + mEntity._getType());
                return;
            }
            // The toggle runs before the listener, so onGroupClick sees the group's new expanded
            // state.
            toggleItem(mEntity);
            if (mOnGroupClickListener != null) {
                mOnGroupClickListener.onGroupClick(mEntity);
            }
        }
    };

    private final View.OnLongClickListener mGroupLongClick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // A true return consumes the long press, so the group does not also toggle.
            if (mOnGroupLongClickListener != null) {
                return mOnGroupLongClickListener.onGroupLongClick(mEntity);
            }
            return false;
        }
    };

    /**
     * Toggles the group and its replies in place, then redraws the list.
     */
    private void toggleItem(QuickReplyGroupPojo item) {
        if (mAdapter == null || mAdapter.getDataList() == null) {
            return;
        }

        final String parentId = item._getId();
        for (QuickReplyBasePojo basePojo : mAdapter.getDataList()) {
            // Group rows are skipped, so expanding one group never flips another group's header.
            if (basePojo._getType() == 0) {
                continue;
            }
            if (TextUtils.equals(basePojo._getParentId(), parentId)) {
                // toggle flips the flag rather than setting it, so a group and its replies stay in
                // step only while they start in the same state. For example, a collapsed group
                // with collapsed replies becomes fully expanded after one click.
                basePojo.toggle();
            }
        }
        item.toggle();
        // Rebinds every row, so each reply reruns setVisibility and this row redraws its arrow.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * onAddClick and onEditClick come only from the icons, which are wired only in setting mode.
     * onGroupClick fires on any click once an item is bound.
     */
    public interface OnGroupClickListener {
        void onGroupClick(QuickReplyGroupPojo item);

        void onAddClick(QuickReplyGroupPojo item);

        void onEditClick(QuickReplyGroupPojo item);
    }

    public interface OnGroupLongClickListener {
        boolean onGroupLongClick(QuickReplyGroupPojo entity);
    }

}
