package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;

/**
 * An answer card (template 00020020): its text and option list from the template data, shown as
 * the outgoing template message is.
 */
public class GlobalCardAnswerHolder extends RightAnsWelcomeHolder {

    public GlobalCardAnswerHolder(@NonNull Context context, @NonNull View itemView,
                                  @NonNull AbsChattingMessageAdapter adapter,
                                  @NonNull ChattingUserInfo chattingUserInfo) {
        super(context, itemView, adapter, chattingUserInfo);
        TAG = GlobalCardAnswerHolder.class.getSimpleName();
    }
}
