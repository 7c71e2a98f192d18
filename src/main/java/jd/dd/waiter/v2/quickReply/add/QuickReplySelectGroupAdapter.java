/*
 * RecyclerView adapter for picking one quick-reply group, marking the chosen row. selectIndex
 * holds the marked position, with -1 meaning none; each row shows the group name and shows the
 * mark only when its position equals selectIndex. Clicks hand the group and position to an
 * optional listener, which decides whether to call setSelectIndex.
 */
package jd.dd.waiter.v2.quickReply.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dd.ddui.R;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;

public class QuickReplySelectGroupAdapter extends RecyclerView.Adapter<QuickReplySelectGroupAdapter.Holder> {

    private final List<DDMallShortCutsGroup> mList = new ArrayList<>();
    /**
     * -1 matches no position, so no mark is shown until a selection is set.
     */
    private int selectIndex = -1;

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        // Rebinds every row so the previous mark is hidden and the new one shown.
        notifyDataSetChanged();
    }

    /**
     * Neither add method notifies the adapter; the caller has to trigger a refresh for new rows to
     * appear.
     */
    public void add(DDMallShortCutsGroup group){
        mList.add(group);
    }
    public void addBatch(List<DDMallShortCutsGroup> list){
        mList.addAll(list);
    }

    /**
     * Both hooks are empty; the views are found in the constructor and bound by the adapter's own
     * onBindViewHolder.
     */
    static class Holder extends BaseViewHolder<DDMallShortCutsGroup> {

        public TextView groupName;
        public View mark;

        public Holder(@NonNull Context context, @NonNull View itemView) {
            super(context, itemView);
            groupName = itemView.findViewById(R.id.dialog_quick_reply_select_group_name);
            mark = itemView.findViewById(R.id.dialog_quick_reply_select_mark);
        }

        @Override
        public void onViewHolderCreated(View itemView) {
        }

        @Override
        public void onBindViewHolder(DDMallShortCutsGroup data, int position) {
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Returns the backing list itself, so changes made through it change what the adapter shows.
     */
    public List<DDMallShortCutsGroup> getList() {
        return mList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dd_item_quick_reply_select_group, parent, false);
        Holder viewHolder = new Holder(parent.getContext(),itemView);
        viewHolder.onViewHolderCreated(itemView);

        // 位置取自绑定时写入的 tag
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after rows exist
                // still gets clicks; with none set, clicks do nothing.
                if (mOnItemClickListener != null) {
                    int position = (int) v.getTag();
                    DDMallShortCutsGroup group = mList.get(position);
                    mOnItemClickListener.onItemClick(group,position);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.itemView.setTag(position);
        ViewUtils.setText(holder.groupName, mList.get(position).groupName);
        boolean isSelected = (position == getSelectIndex());
        ViewUtils.setViewVisible(holder.mark,isSelected);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(DDMallShortCutsGroup group,int position);
    }
}
