package jd.dd.waiter.v2.flavors;

import android.app.Activity;
import android.os.Bundle;

import jd.dd.waiter.v2.gui.widgets.ChatListTipsLayout;

/**
 * What a flavor changes on the chat list: who opens a chat and an extra tip view.
 */
public interface IChatListFlavor {
    /** True when {@link #openChatting} opens the chat instead of the list. */
    boolean interceptOpenChatting();

    void openChatting(Activity activity, String myPin, String targetPin, String targetApp, Bundle extras);

    /** A custom tip shown above the list, or null for none. */
    ChatListTipsLayout.CustomAdapter getCustomChatListTips();
}
