package jd.dd.waiter.v2.adapters.chatting.handler;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import jd.dd.waiter.ui.task.IChattingTask;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;

/**
 * The chat screen as its message items' click handlers see it.
 */
public interface IChatItemContext {
    Activity obtainActivity();

    Fragment obtainFragment();

    String getMyPin();

    /** The chat is with a workmate rather than a customer. */
    boolean isWorkmate();

    /** The screen is not in the foreground. */
    boolean isBackground();

    IChattingTask getChattingTask();

    ChatMenuDialogManager getChatMenuDialog();
}
