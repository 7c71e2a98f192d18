package jd.dd.waiter.v2.gui.chatlist;

import android.database.Cursor;

import jd.dd.waiter.v2.base.IPresenter;
import jd.dd.waiter.v2.base.IView;
import jd.dd.waiter.v2.data.pojo.ChatListPojo;
import jd.dd.waiter.v2.data.task.ReplyTimingManager;
import jd.dd.waiter.v2.gui.fragments.DDUIContract;

/**
 * The chat list screen and its presenter.
 */
public interface ChatListContracts {

    interface View extends IView {
        /** The first cursor of the list: the adapter is built on it. */
        void onLoaderCreated(Cursor cursor);

        /** A newer cursor (or null when the old one is released). */
        void onLoadFinish(Cursor cursor);

        boolean isFilterMode();

        void closeSwipeMenu();

        boolean isSwipeMenuOpen();

        void initReplyTiming(ReplyTimingManager replyTimingManager);

        /** Redraws the rows (times, group names, order states). */
        void adapterNotify();
    }

    interface Presenter extends IPresenter {
        void initData();

        void createCursor(String myPin);

        void handleItemClick(ChatListPojo pojo);

        void deleteChat(ChatListPojo pojo);

        void markChat(ChatListPojo pojo);

        /** Shows only the conversations with this mark; -1 shows all. */
        void filter(int filterIndex);

        void requestChatList();

        void clearChatList();

        void allRead();

        void setDDUICallback(DDUIContract.ViewClickListener callback);

        void chatTopping(ChatListPojo pojo);

        void handleAttachAccountItemClick(ChatListPojo pojo);

        void queryGroupChtInfo();
    }
}
