package jd.dd.waiter.ui.chat.widget.internation;

import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;

/**
 * What a group chat asks of its input panel beyond a single chat: mentioning members.
 */
public interface GroupChatBottomPanelRequest {

    /** Focuses the text box and opens the keyboard, after an @ user was put in. */
    void requestAt();

    /** The members mentioned in the current text; null when mentions are not watched. */
    List<TbChatMessages.AtUser> getAtUsers();
}
