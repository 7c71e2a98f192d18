package jd.dd.waiter.v2.gui.fragments;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import jd.dd.waiter.v2.data.pojo.ChatListPojo;

/**
 * What the host app plugs into the chat list screens: click callbacks, views it supplies, and
 * business events it wants to hear of.
 */
public interface DDUIContract {

    /** Clicks on the chat list screens that the host handles. */
    interface ViewClickListener {
        /**
         * @param pin         the source of the click (a pin or the screen's tag)
         * @param settingType which control was clicked
         */
        void onClick(String pin, int settingType, View v);

        void onMoreMenuItemClick(int type, View v);

        /** An attached account's row (its avatar) was clicked. */
        void onAttachAccountClick(ChatListPojo chatListPojo);
    }

    /** Views the host supplies. */
    interface ViewProvider {
        /** Background of the title bar, or null for the default. */
        View getThemedHeader();

        /** The notifications tab's content. */
        Fragment getMessageBoxFragment();
    }

    /** Business events for the host. */
    interface BusinessListener {
        void onChatUnreadMsgCountChanged(int count);

        void startChat(Intent intent);
    }

    /** Receives the QA banner's data as JSON. */
    interface onQAListener {
        void modifyQAData(String qaJson);
    }
}
