package jd.dd.waiter.ui.chat.model.history;

import android.text.TextUtils;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.up.pull;
import jd.dd.waiter.ui.chat.ViewCallback;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.task.IChattingTask;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.flavors.IChattingFlavor;

/**
 * Roams a chat's history on the server: asks for the messages next to a message (older ones when
 * refreshing upwards, newer ones when appending), through the flavor's fetcher when it has one, else
 * with a pull of the long connection (a group's by its gid). The server answers with a pull_result,
 * whose messages the IM library stores; the screen then loads them from the database.
 */
public class ChatHistory {
    private static final String TAG = "ChatHistory";

    /** Asks the server for a page of history next to a message. */
    public interface HistoryFetcher {
        /**
         * @param startMid the mid next to which to fetch ("-1": the newest)
         * @param older    older messages (before startMid) rather than newer ones
         */
        void fetch(String startMid, boolean older);
    }

    private final String mUid;
    private final String mGid;
    private final HistoryFetcher mFetcher;

    /**
     * The screen's view, adapter and task are not needed here: the answer reaches the screen as a
     * pull_result packet, on which it reloads its list.
     */
    public ChatHistory(String myPin, String app, String uid, ViewCallback viewCallback,
                       AbsChattingMessageAdapter adapter, IChattingTask task, String gid, IChattingFlavor flavor) {
        mUid = uid;
        mGid = gid;
        HistoryFetcher fetcher = flavor == null ? null : flavor.getHistoryFetcher(myPin, uid, app, null);
        mFetcher = fetcher != null ? fetcher : new PullHistoryFetcher(myPin, TextUtils.isEmpty(gid) ? uid : null, gid);
    }

    /** Roams from the message (null: from the newest). */
    public void roam(TbChatMessages msg, long readMaxMid, boolean isRefresh) {
        roam(msg == null || msg.mid <= 0 ? pull.DEDAULT_MID : String.valueOf(msg.mid), readMaxMid, isRefresh);
    }

    /** Roams from the message of the mid ("-1" or empty: from the newest). */
    public void roam(String startMid, long readMaxMid, boolean isRefresh) {
        String mid = TextUtils.isEmpty(startMid) ? pull.DEDAULT_MID : startMid;
        LogUtils.d(TAG, "roam " + (TextUtils.isEmpty(mGid) ? mUid : mGid) + " from " + mid
                + (isRefresh ? " (older)" : " (newer)") + ", read up to " + readMaxMid);
        mFetcher.fetch(mid, isRefresh);
    }
}
