/*
 * Runs one chat-list update or read, picked by the operation number, in doInBackground, and passes
 * a non-null result to the listener in onSuccess. Operations 0 and 1 update the row that WHERE
 * matches and return null. So only a draft read can reach OnTaskFinish.
 */
package jd.dd.waiter.v2.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.dao.ChatListDao;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.database.framework.dbtable.TbChatMessages;

/**
 * A chat screen's work on its conversation in the chat list (keyed by the conversation id, the
 * group id for a group chat). Operation 0 saves the input as the draft (content: id, text);
 * operation 1 drops the draft and takes the last message (content: id, null, message); operation
 * 2 reads the draft (content: id) and hands it to the listener.
 */
public class ChattingDataTask extends ContentDatabaseManager.OnDatabaseOperationRunnable<Object> {
    /**
     * Every operation binds the two placeholders to the owner pin and the conversation id, in that
     * order.
     */
    private static final String WHERE = "chat_list_pin =? AND chat_list_target_conversation_id =?";
    /**
     * Held weakly so a queued task does not keep a screen alive; once it is cleared,
     * doInBackground does nothing and returns null.
     */
    private final WeakReference<Context> mContext;
    private final String mMyPin;
    private final int mOperation;
    private final Object mContent;
    private OnTaskFinish mOnTaskFinish;

    public ChattingDataTask(Context context, String myPin, int operation, Object content) {
        mContext = new WeakReference<>(context);
        mMyPin = myPin;
        mOperation = operation;
        mContent = content;
    }

    public void setOnTaskFinish(OnTaskFinish onTaskFinish) {
        mOnTaskFinish = onTaskFinish;
    }

    @Override
    public Object doInBackground() throws Exception {
        Context context = mContext.get();
        // An empty pin also ends the task, because every query filters by it.
        if (context == null || TextUtils.isEmpty(mMyPin)) {
            return null;
        }
        switch (mOperation) {
            case 0: {
                // Operations 0 and 1 need mContent to be an Object[] whose first item is the
                // conversation id as a String, or the casts throw.
                Object[] content = (Object[]) mContent;
                ChatListEntity entity = new ChatListEntity(mMyPin);
                String text = (String) content[1];
                // An empty text still updates the row but sets the draft flag to 0, so clearing
                // the input removes the draft.
                entity.setIsDraft(TextUtils.isEmpty(text) ? 0 : 1);
                entity.setDraftContent(text);
                entity.setDraftTimestamp(System.currentTimeMillis());
                ChatListService.updateOneChat(context, entity, WHERE, new String[]{mMyPin, (String) content[0]});
                return null;
            }
            case 1: {
                Object[] content = (Object[]) mContent;
                ChatListEntity entity = new ChatListEntity(mMyPin);
                // The message is optional. When it is given, the sort time becomes the message
                // time, so the conversation is ordered by its newest message.
                if (content.length > 2 && content[2] instanceof TbChatMessages) {
                    entity.fillFromTbChatMessage(entity, (TbChatMessages) content[2]);
                    entity.setSortTimestamp(entity.getMsgTimestamp());
                }
                entity.setIsDraft(0);
                entity.setDraftContent("");
                ChatListService.updateOneChat(context, entity, WHERE, new String[]{mMyPin, (String) content[0]});
                return null;
            }
            case 2: {
                List<ChatListEntity> list = ChatListDao.queryAll(context, mMyPin, WHERE,
                        new String[]{mMyPin, (String) mContent}, null);
                // Only the first matching row counts, and its draft text is returned only when its
                // flag is 1. Otherwise null is returned, and onSuccess drops it.
                if (list == null || list.isEmpty() || list.get(0).getIsDraft() != 1) {
                    return null;
                }
                return list.get(0).getDraftContent();
            }
            default:
                return null;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object result) {
        // Null is never delivered, so the listener hears nothing when there is no draft.
        if (mOnTaskFinish != null && result != null) {
            mOnTaskFinish.onFinish(result);
        }
    }

    /** Hears the result of a read (the draft). */
    public interface OnTaskFinish<T> {
        void onFinish(T result);
    }
}
