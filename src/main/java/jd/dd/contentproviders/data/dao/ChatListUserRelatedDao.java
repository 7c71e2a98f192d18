/*
 * Looks up a single conversation row from the joined conversation-and-contact URI of the waiter's
 * database and turns it into an entity carrying both parts. The cursor comes from DaoSupport.query
 * and is closed here on every path that received one.
 */
package jd.dd.contentproviders.data.dao;

import android.content.Context;
import android.database.Cursor;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.data.entity.ChatListUserRelatedEntity;
import jd.dd.contentproviders.utils.LogicUtils;

/**
 * Reads conversations joined with their peer's contact row.
 */
public class ChatListUserRelatedDao {
    /** The first row matching the selection, or null. */
    public static ChatListUserRelatedEntity query(Context context, String myPin, String selection,
                                                  String[] selectionArgs, String order) {
        Cursor cursor = DaoSupport.query(context, DD.ChatList.chatListUserUri(LogicUtils.databaseOwner(myPin)), null,
                selection, selectionArgs, order);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty result yields null instead of an entity, and the finally block still closes
            // the cursor.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Only the first row is read even when several match, so the order argument decides
            // which conversation is returned.
            ChatListUserRelatedEntity entity = new ChatListUserRelatedEntity(myPin);
            entity.fillFromCursor(cursor);
            return entity;
        } finally {
            cursor.close();
        }
    }
}
