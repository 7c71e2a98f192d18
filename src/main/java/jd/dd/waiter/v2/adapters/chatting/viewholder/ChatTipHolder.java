/*
 * Fills one centered text line per message, choosing its text in a fixed order: recalled first,
 * then smiley text, then plain content, then a not-supported notice.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dd.ddui.R;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;

/**
 * A line in the middle of the chat: a tip or system notice (its text), a recalled message (who
 * recalled it) or a message this version cannot show.
 */
public class ChatTipHolder extends BaseChatItemHolder {
    private TextView mTip;

    public ChatTipHolder(@NonNull Context context, @NonNull View itemView,
                         @NonNull AbsChattingMessageAdapter adapter,
                         @NonNull ChattingUserInfo chattingUserInfo) {
        super(context, itemView, adapter, chattingUserInfo);
        TAG = ChatTipHolder.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_item_chat_tip;
    }

    @Override
    public void onViewHolderCreated(View view) {
        super.onViewHolderCreated(view);
        mTip = view.findViewById(R.id.chat_item_tip_tv);
    }

    @Override
    public void onBindViewHolder(TbChatMessages item, int position) {
        super.onBindViewHolder(item, position);
        // A recall wins over any content: a recalled message shows only who recalled it, judged by
        // from2.
        if ("1".equals(item.revokeStatus)) {
            // When from2 equals my pin, this user recalled the message; otherwise the sender's pin
            // is put into the string.
            if (TextUtils.equals(item.from2, getChattingUserInfo().getmMyPin())) {
                mTip.setText(R.string.dd_revoke_by_you);
            } else {
                // A null from2 is passed as an empty string, so the formatted text never shows
                // "null".
                mTip.setText(getContext().getString(R.string.dd_revoke_by_other, item.from2 == null ? "" : item.from2));
            }
        } else if (!TextUtils.isEmpty(item.smileyMsg)) {
            mTip.setText(item.smileyMsg);
        } else if (!TextUtils.isEmpty(item.content)) {
            mTip.setText(item.content);
        } else {
            // Reached when revokeStatus is not "1" and both smileyMsg and content are empty or
            // null.
            mTip.setText(R.string.dd_msg_not_support);
        }
    }
}
