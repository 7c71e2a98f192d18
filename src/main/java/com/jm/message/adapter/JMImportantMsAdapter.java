/*
 * Fills one header row for each category in the list it is given. A missing name or title falls
 * back to a string resource, and a missing time is left blank. The Context is kept only to read
 * those strings.
 */
package com.jm.message.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jm.message.R;
import com.jm.message.entity.SMessageCategory;
import com.jm.message.helper.MessageUtils2;
import com.meltatix.utils.TimeUtils;

import java.util.List;

/**
 * Rows of the message box header: each important category with its unread count and latest
 * title.
 */
public class JMImportantMsAdapter extends BaseQuickAdapter<SMessageCategory, BaseViewHolder> {

    private final Context context;

    public JMImportantMsAdapter(List<SMessageCategory> data, Context context) {
        super(R.layout.jm_system_msg_category_list_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SMessageCategory item) {
        // A null or empty name falls back to the generic message title, so a row never shows a
        // blank heading.
        helper.setText(R.id.tv_jm_msg_name, TextUtils.isEmpty(item.name) ? context.getString(R.string.msg_title_text) : item.name);
        helper.setText(R.id.tv_jm_msg_content, !TextUtils.isEmpty(item.lastTitle) ? item.lastTitle
                : context.getString(R.string.message_no_new_msg));
        // A lastTime of 0 counts as no message yet, so the time is left empty instead of passing 0
        // to the formatter.
        helper.setText(R.id.tv_jm_msg_time, item.lastTime == 0 ? "" : TimeUtils.formatMonthDay(item.lastTime));
        helper.setImageResource(R.id.iv_jm_msg, R.drawable.msg_notice_icon);
        // How the unread count appears in the badge view, including a count of zero, is left to
        // MessageUtils2.
        MessageUtils2.setUnreadBadge(helper.getView(R.id.tv_jm_msg_count), item.unread);
    }
}
