/*
 * RecyclerView adapter for the flat quick reply list built by the presenter. It picks a group or
 * child holder for each row from that item's _getType. Listeners and the setting flag are stored
 * here and handed to each holder when the holder is built. Holders then read isSetting to decide
 * whether their add and edit icons work. Group holders also reach back through getDataList to
 * expand or collapse their children.
 */
package jd.dd.waiter.v2.quickReply.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import dd.ddui.R;

import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseViewHolder;
import jd.dd.waiter.v2.quickReply.main.pojo.QuickReplyBasePojo;

public class QuickReplyAdapter extends QuickReplyBaseAdapter<QuickReplyBasePojo, BaseViewHolder<QuickReplyBasePojo>> {

    public static final  String                     TAG = "QuickReplyAdapter";
    /**
     * Holders copy these references when they are built. A listener set after rows exist does not
     * reach those holders, so set listeners before data is shown.
     */
    private              QuickReplyChildHolder.OnChildClickListener     mOnChildClickListener;
    private              QuickReplyGroupHolder.OnGroupClickListener     mOnGroupClickListener;
    private              QuickReplyChildHolder.OnChildLongClickListener mOnChildLongClickListener;
    private              QuickReplyGroupHolder.OnGroupLongClickListener mOnGroupLongClickListener;
    /**
     * Final, so the mode holds for the adapter's lifetime. True enables the add and edit icons in
     * both holder types.
     */
    private final        boolean                                        mIsSetting;

    public QuickReplyAdapter(Context context, boolean isSetting) {
        super(context);
        this.mIsSetting = isSetting;
    }

    public void setOnChildClickListener(QuickReplyChildHolder.OnChildClickListener listener) {
        this.mOnChildClickListener = listener;
    }

    public void setOnGroupClickListener(QuickReplyGroupHolder.OnGroupClickListener listener) {
        this.mOnGroupClickListener = listener;
    }

    public void setOnChildLongClickListener(QuickReplyChildHolder.OnChildLongClickListener listener) {
        this.mOnChildLongClickListener = listener;
    }

    public void setOnGroupLongClickListener(QuickReplyGroupHolder.OnGroupLongClickListener listener) {
        this.mOnGroupLongClickListener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder<QuickReplyBasePojo> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder<QuickReplyBasePojo> holder = null;
        // view type 0 is a group row, 1 a child row
        switch (viewType) {
            case 0:
                holder = buildGroupHolder(parent);
                break;
            case 1:
                holder = buildChildHolder(parent);
                break;
            default:
                break;
        }
        return holder;
    }

    private BaseViewHolder<QuickReplyBasePojo> buildGroupHolder(@NonNull ViewGroup parent) {
        final View itemView = inflate().inflate(R.layout.dd_item_quick_reply_group, parent, false);
        final QuickReplyGroupHolder holder = new QuickReplyGroupHolder(getContext(), itemView);
        // bindAdapter must run before onViewHolderCreated, which reads mAdapter.isSetting().
        // Without the adapter, the icons are hidden even in setting mode.
        holder.bindAdapter(this);
        holder.setOnGroupClickListener(mOnGroupClickListener);
        holder.setOnGroupLongClickListener(mOnGroupLongClickListener);
        holder.onViewHolderCreated(itemView);
        return holder;
    }

    private BaseViewHolder<QuickReplyBasePojo> buildChildHolder(@NonNull ViewGroup parent) {
        final View itemView = inflate().inflate(R.layout.dd_item_quick_reply_child, parent, false);
        final QuickReplyChildHolder holder = new QuickReplyChildHolder(getContext(), itemView);
        // Same order as for groups: the adapter is bound first, so the child's edit icon sees the
        // setting flag.
        holder.bindAdapter(this);
        holder.setOnChildClickListener(mOnChildClickListener);
        holder.setOnChildLongClickListener(mOnChildLongClickListener);
        holder.onViewHolderCreated(itemView);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind follows the pojo at that position, so a group's children render as child
        // holders wherever convert placed them.
        return getDataList().get(position)._getType();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<QuickReplyBasePojo> holder, int position) {
        // The pojo itself is passed on. Each holder casts it to the group or child class that
        // matches its view type.
        holder.onBindViewHolder(getDataList().get(position), position);
    }

    @Override
    public int getItemCount() {
        return getDataList().size();
    }

    public boolean isSetting() {
        return mIsSetting;
    }


}
