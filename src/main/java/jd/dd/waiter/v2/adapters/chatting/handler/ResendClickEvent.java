package jd.dd.waiter.v2.adapters.chatting.handler;

import android.os.Bundle;

import jd.dd.database.framework.dbtable.TbChatMessages;

/**
 * A tap on the failed mark of a message the waiter sent: asks whether to send it again.
 */
public class ResendClickEvent extends AbstractChatClickEvent {

    public ResendClickEvent(IChatItemContext chatContext) {
        super(chatContext);
        TAG = ResendClickEvent.class.getSimpleName();
    }

    @Override
    public int getType() {
        return ChatClickHandler.CLICK_RESEND;
    }

    @Override
    protected void handleClick(TbChatMessages message, Bundle bundle) {
        ResendUtils.showResendDialog(getChatItemContext(), message);
    }
}
