package jd.dd.waiter.ui.chat;

import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.v2.gui.dialogs.RedPacketDialog;

/**
 * A single chat screen as its presenter drives it: the message list, the peer's name and mark,
 * the draft, and messages posted to the screen's UI handler.
 */
public interface ViewCallback {

    RecyclerView getListView();

    /** Puts a saved draft message back in the input box. */
    void showDraft(TbChatMessages draft);

    /** Posts msg to the screen's UI handler after delayMillis. */
    void processUiMsg(Message msg, long delayMillis);

    /** Drops pending UI messages with this what. */
    void removeUiMsg(int what);

    /** Scrolls the list to the newest message by way of the UI handler. */
    void scrollToBottomByMessager();

    void scrollToPosition(int position);

    /** The peer's name in the title. */
    void setShowName(String name);

    /** The drawable marking the peer (plus member, exclusive customer); 0 for none. */
    void setUserMark(int drawableResId);

    /** Ends a pull-to-load of earlier messages. */
    void resetLoadingData();

    void dismissLoading();

    void showRedPacketDialog(RedPacketDialog.RedPacketPojo pojo);

    /** The screen is not in the foreground. */
    boolean isBackground();
}
