/*
 * Search functions of the chat module: two searches return results through SearchCallback, and the
 * other methods open search or chat screens with a keyword, a result or a result list.
 */
package com.obdanor.router.service;

import android.app.Activity;
import android.content.Context;

import com.obdanor.entity.DDSearchResultEntity;

import java.util.List;

/**
 * Chat search of the IM module ("/DDModule/DDInterface").
 */
public interface ChatSearchService {

    interface SearchCallback {
        /**
         * The pin the search was made for comes back along with the results.
         */
        void onSearchResult(String myPin, List<DDSearchResultEntity> result);
    }

    /**
     * Contacts are searched one page at a time, while the chat search takes no page.
     */
    void searchContacts(Context context, String myPin, String keyword, int page, SearchCallback listener);

    void searchChat(Context context, String myPin, String keyword, SearchCallback listener);

    void toSearchContactsActivity(Context context, String myPin, String keyword);

    void toSearchChatActivity(Context context, String myPin, String keyword, List<DDSearchResultEntity> list);

    void searchToChattingActivity(Context context, String myPin, String lastUser, DDSearchResultEntity entity);

    void toSearchActivity(Activity activity, String pin, int source);
}
