package jd.dd.waiter.v2.gui.chatlistmain;

import android.app.Activity;

import jd.dd.waiter.v2.base.IPresenter;
import jd.dd.waiter.v2.base.IView;

/**
 * The main chat tab: title with the login state, pull to refresh.
 */
public interface ChatListMainContract {

    interface View extends IView {
        /** Shows the login state (State.STATUS_*) in the title. */
        void changeTitleState(int state);

        /** Shows a text with the loading sign instead of the state. */
        void onlyShowTitleText(String text);

        void refreshSuccess();

        void refreshFailed();

        Activity _getActivity();
    }

    interface Presenter extends IPresenter {
        /** Asks to go to state (1 online). */
        void changeState(int state);

        /** Asks the server for the account's conversations again. */
        void requestChatList(String myPin);
    }
}
