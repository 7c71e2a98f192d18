/*
 * Base of the holders for messages shown on the left. It adds nothing to BaseChatItemHolder, whose
 * isRightSide is false for it, so handleEditModeIfEnabled shows the left check box unless a
 * subclass overrides isRightSide.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;

/**
 * A message the other side sent (shown on the left).
 */
public abstract class BaseLeftChatItemHolder extends BaseChatItemHolder {

    public BaseLeftChatItemHolder(@NonNull Context context, @NonNull View itemView,
                                  @NonNull AbsChattingMessageAdapter adapter,
                                  @NonNull ChattingUserInfo chattingUserInfo) {
        super(context, itemView, adapter, chattingUserInfo);
    }
}
