package jd.dd.waiter.v2.contracts;

import java.util.List;

import jd.dd.waiter.v2.base.IPresenter;
import jd.dd.waiter.v2.base.IView;
import jd.dd.waiter.v2.data.pojo.SearchResultPojo;

/**
 * Search of contacts, groups and chat history.
 */
public interface SearchContact {

    interface View extends IView {
        /** Contacts found; null clears the contacts section. */
        void fillContactsData(List<SearchResultPojo> list);

        /** Conversations with matching messages; null clears the chat section. */
        void fillChatMessageData(List<SearchResultPojo> list);
    }

    interface Presenter extends IPresenter {
        void search(String keyword, int source);

        /** Searches the server's chat history; source is the start index of the page. */
        void searchHistoryChats(String keyword, int source);

        void searchSingleHistoryChats(String customerPin, String customerApp, String keyword, int source);
    }

    interface Model {
        interface OnSearchListener {
            void onCompleted(String keyword, List<SearchResultPojo> list);
        }
    }
}
