package jd.dd.waiter.ui.quickreplay.adapter;

import java.util.List;

import dd.chad.library.adapter.base.BaseQuickAdapter;
import dd.chad.library.adapter.base.viewholder.BaseViewHolder;
import dd.ddui.R;

import jd.dd.waiter.ui.quickreplay.model.DDMultipleItem;

/**
 * Single-choice list of quick reply groups: each row shows the group's name, the picked one a mark.
 */
public class QuickReplyGroupAdapter extends BaseQuickAdapter<DDMultipleItem, BaseViewHolder> {

    public QuickReplyGroupAdapter(List<DDMultipleItem> data) {
        super(R.layout.dd_item_quick_reply_select_group, data);
    }

    /** Marks the row at index as picked and every other row as not; -1 marks none. */
    public void setSelectIndex(int index) {
        List<DDMultipleItem> data = getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelected(i == index);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, DDMultipleItem item) {
        holder.setText(R.id.dialog_quick_reply_select_group_name,
                item.getGroup() != null ? item.getGroup().groupName : "");
        holder.setVisible(R.id.dialog_quick_reply_select_mark, item.isSelected());
    }
}
