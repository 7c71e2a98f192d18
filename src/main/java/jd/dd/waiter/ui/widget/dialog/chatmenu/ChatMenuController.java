package jd.dd.waiter.ui.widget.dialog.chatmenu;

import android.view.View;

/**
 * The long-press menu of a chat message (a dialog or a pop-up): its items by tag, its title, and
 * showing it at the message.
 */
public interface ChatMenuController {
    void setTitle(CharSequence title);

    void addItem(CharSequence title, int itemTag, View.OnClickListener listener);

    void removeItem(int itemTag);

    int getMenuCount();

    /** Shows the menu at the message view, of the given height, on a screen of the given height. */
    void show(View it, int height, int screenHeight);

    void dismiss();

    boolean isShowing();
}
