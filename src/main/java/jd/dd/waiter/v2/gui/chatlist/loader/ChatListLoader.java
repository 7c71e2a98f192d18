package jd.dd.waiter.v2.gui.chatlist.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.utils.LogicUtils;

/**
 * Loads one account's chat list (view chat_list_user) for the list screen: topped conversations
 * first, then the newest. Loader id 1 shows every visible conversation, 2 those marked with the
 * filter, 4 those whose last message is still unanswered. The cursor follows the provider, so
 * the list reloads when a conversation changes.
 */
public class ChatListLoader implements LoaderManager.LoaderCallbacks<Cursor> {
    /** Argument naming the account whose list is loaded. */
    public static final String ARG_MY_PIN = "loader_bundle_my_pin";
    public static final int LOADER_ALL = 1;
    public static final int LOADER_FILTER = 2;
    public static final int LOADER_UNREPLIED = 4;
    private static final String ORDER = "chat_list_sort DESC, chat_list_sort_timestamp DESC";

    private final Context mContext;
    private OnLoadListener mOnLoadListener;
    private int mFilter;

    public ChatListLoader(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    /** The mark shown by loader 2. */
    public void setFilter(int filter) {
        mFilter = filter;
    }

    /**
     * Queries the whole list once, at once, and hands the cursor to the listener with the pin, so
     * a list can be shown before the first loader finishes.
     */
    public static void createQuery(Context context, String myPin, OnLoadListener listener) {
        Cursor cursor = context.getContentResolver().query(
                DD.ChatList.chatListUserUri(LogicUtils.databaseOwner(myPin)), null,
                selection(LOADER_ALL), args(LOADER_ALL, myPin, 0), ORDER);
        if (listener != null) {
            listener.onCreateLoader(myPin, cursor);
        }
    }

    private static String selection(int id) {
        String selection = "chat_list_pin =? AND chat_list_visible = 1";
        if (id == LOADER_FILTER) {
            selection += " AND chat_list_filter =?";
        } else if (id == LOADER_UNREPLIED) {
            selection += " AND chat_list_is_sent = 0 AND chat_list_conversation_type = 0";
        }
        return selection;
    }

    private static String[] args(int id, String myPin, int filter) {
        if (id == LOADER_FILTER) {
            return new String[]{myPin, String.valueOf(filter)};
        }
        return new String[]{myPin};
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        String myPin = args != null ? args.getString(ARG_MY_PIN) : null;
        return new CursorLoader(mContext, DD.ChatList.chatListUserUri(LogicUtils.databaseOwner(myPin)), null,
                selection(id), args(id, myPin, mFilter), ORDER);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        if (mOnLoadListener != null) {
            mOnLoadListener.onLoadFinished(loader, data);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        if (mOnLoadListener != null) {
            mOnLoadListener.onLoaderReset(loader);
        }
    }

    public interface OnLoadListener {
        /** The first cursor of pin's list, from {@link #createQuery}. */
        void onCreateLoader(String pin, Cursor cursor);

        void onLoadFinished(Loader<Cursor> loader, Cursor data);

        void onLoaderReset(Loader<Cursor> loader);
    }
}
