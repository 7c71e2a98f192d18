/*
 * An async content-provider search over the chat list. setKeyWords supplies the text, and
 * doInBackgroundSafe wraps it in % wildcards and queries the chat-list user URI for the current
 * pin. A row matches on user pin, nickname or remark note. onSuccess hands the Cursor to the
 * listener, which then owns it; with no listener or a lost context, the cursor is closed instead.
 */
package jd.dd.waiter.v2.data.runnable;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.data.runnable.BaseDataRunnable;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.waiter.v2.gui.chatlist.ChatListAdapter;

/**
 * 查询聊天会话列表的异步任务
 */
public class ChatListSearchTask extends BaseDataRunnable<Cursor> {

	private static final String WHERE = "chat_list_pin =? AND (chat_list_user_pin LIKE ? OR contact_user_nickname LIKE ? OR contact_user_remarks_note LIKE ? )";

	/**
	 *  搜索关键字
	 */
	private String mKeyWords;
	private onSearchListener mOnTaskFinishListener;

	public ChatListSearchTask(Context context, String pin) {
		super(context, pin);
	}

	public void setKeyWords(String keyWords) {
		mKeyWords = keyWords;
	}

	public void setOnTaskFinishListener(onSearchListener onTaskFinishListener) {
		mOnTaskFinishListener = onTaskFinishListener;
	}

	@Override
	protected boolean check() {
		return true;
	}

	@Override
	protected Cursor doInBackgroundSafe(@NonNull String myPin) {
		// An empty or unset keyword returns null, and no query is run.
		if (TextUtils.isEmpty(mKeyWords)) {
			return null;
		}

		// mKeyWords itself is rewritten, so call setKeyWords before each reuse; for example, "ab"
		// becomes "%ab%", and a second run would make it "%%ab%%".
		mKeyWords = "%" + mKeyWords + "%";
		String[] arg = new String[]{myPin, mKeyWords, mKeyWords, mKeyWords};

		String databaseOwner = LogicUtils.databaseOwner(myPin);
		ContentResolver contentResolver = getContext().getContentResolver();
		Uri uri = DD.ChatList.chatListUserUri(databaseOwner);
		// Rows are ordered by sort flag, then sort timestamp, then message mid, all descending.
		return contentResolver.query(uri, ChatListAdapter.PROJECTION, WHERE, arg, "chat_list_sort DESC , chat_list_sort_timestamp DESC , chat_list_msg_mid DESC ");
	}

	@Override
	public void onSuccess(Cursor cursor) {
		if (mOnTaskFinishListener != null && mContext != null && mContext.get() != null) {
			mOnTaskFinishListener.onFinish(cursor);
		} else if (cursor != null) {
			cursor.close();
		}
	}

	public interface onSearchListener {
		void onFinish(Cursor cursor);
	}
}
