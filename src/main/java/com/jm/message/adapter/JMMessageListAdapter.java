package com.jm.message.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jm.message.R;
import com.jm.message.entity.JMMultiItem;
import com.jm.message.entity.SysMsgNewBuf;

import java.util.List;

/**
 * The messages of one category. A card shows the title, the content (followed by its format
 * lines "key: value" when it has them) and the time; read messages are grey. The item id of a row
 * is its message id, which the list pages from.
 */
public class JMMessageListAdapter extends BaseQuickAdapter<JMMultiItem<SysMsgNewBuf.SysMessage>, BaseViewHolder> {

    private final Context context;

    public JMMessageListAdapter(Context context, List<JMMultiItem<SysMsgNewBuf.SysMessage>> data) {
        super(R.layout.jm_message_list_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JMMultiItem<SysMsgNewBuf.SysMessage> item) {
        SysMsgNewBuf.SysMessage msg = item.getItemObj();
        StringBuilder content = new StringBuilder(msg.getContent());
        for (SysMsgNewBuf.FormatContent line : msg.getFormatContentList()) {
            if (content.length() > 0) {
                content.append('\n');
            }
            content.append(line.getKey()).append(": ").append(line.getValue());
        }
        helper.setText(R.id.tv_msg_title, msg.getTitle());
        helper.setText(R.id.tv_msg_content, content.toString());
        helper.setText(R.id.tv_msg_time, TextUtils.isEmpty(msg.getTime()) ? "" : msg.getTime());
        helper.setTextColor(R.id.tv_msg_title, ContextCompat.getColor(context,
                msg.getRead() == 1 ? R.color.jm_666666 : R.color.jm_000000));
        helper.addOnClickListener(R.id.cardView);
    }

    @Override
    public long getItemId(int position) {
        // The load-more footer after the last row pages on from the last message.
        JMMultiItem<SysMsgNewBuf.SysMessage> item = getItem(Math.min(position, getData().size() - 1));
        return item == null ? -1 : item.getItemObj().getMsgId();
    }
}
