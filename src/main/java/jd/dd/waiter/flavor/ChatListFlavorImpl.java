package jd.dd.waiter.flavor;

import android.app.Activity;
import android.os.Bundle;

import jd.dd.waiter.v2.flavors.IChatListFlavor;
import jd.dd.waiter.v2.gui.widgets.ChatListTipsLayout;

/**
 * The chat list of this build: chats open the usual way and no extra tip is shown.
 */
public class ChatListFlavorImpl implements IChatListFlavor {

    @Override
    public boolean interceptOpenChatting() {
        return false;
    }

    @Override
    public void openChatting(Activity activity, String myPin, String targetPin, String targetApp, Bundle extras) {
    }

    @Override
    public ChatListTipsLayout.CustomAdapter getCustomChatListTips() {
        return null;
    }
}
