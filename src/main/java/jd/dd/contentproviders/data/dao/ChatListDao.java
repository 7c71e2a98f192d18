package jd.dd.contentproviders.data.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.utils.LogicUtils;

/**
 * Reads and writes the chat list through the IM data provider. A conversation is keyed by the
 * waiter's pin and the peer's app pin.
 */
public class ChatListDao {
    private static final String KEY = "chat_list_pin =? AND chat_list_user_app_pin =? ";

    private static Uri uri(String myPin) {
        return DD.ChatList.contentUri(LogicUtils.databaseOwner(myPin));
    }

    public static Uri insert(Context context, ChatListEntity entity) {
        return context.getContentResolver().insert(uri(entity.getPin()), entity.toContentValues());
    }

    /** Updates the conversation of the entity's peer with the values set on it. */
    public static int update(Context context, ChatListEntity entity) {
        return context.getContentResolver().update(uri(entity.getPin()), entity.toContentValues(), KEY,
                new String[]{entity.getPin(), entity.getTargetUserAppPin()});
    }

    public static int update(Context context, ChatListEntity entity, String selection, String[] selectionArgs) {
        return context.getContentResolver().update(uri(entity.getPin()), entity.toContentValues(), selection,
                selectionArgs);
    }

    public static int update(Context context, String myPin, ContentValues values, String selection,
                             String[] selectionArgs) {
        return context.getContentResolver().update(uri(myPin), values, selection, selectionArgs);
    }

    /** Sets the entity's values on every conversation of the waiter. */
    public static int updateAll(Context context, ChatListEntity entity) {
        return context.getContentResolver().update(uri(entity.getPin()), entity.toContentValues(),
                "chat_list_pin =? ", new String[]{entity.getPin()});
    }

    /** Updates the conversation, or adds it when the waiter has none with that peer. */
    public static void insertOrUpdate(Context context, ChatListEntity entity) {
        if (update(context, entity) == 0) {
            insert(context, entity);
        }
    }

    public static ChatListEntity query(Context context, String myPin, String appPin) {
        return query(context, myPin, KEY, new String[]{myPin, appPin}, null);
    }

    /** The first conversation matching the selection, or null. */
    public static ChatListEntity query(Context context, String myPin, String selection, String[] selectionArgs,
                                       String order) {
        List<ChatListEntity> list = queryAll(context, myPin, selection, selectionArgs, order);
        return list.isEmpty() ? null : list.get(0);
    }

    public static List<ChatListEntity> queryAll(Context context, String myPin, String selection,
                                                String[] selectionArgs, String order) {
        List<ChatListEntity> list = new ArrayList<>();
        Cursor cursor = DaoSupport.query(context, uri(myPin), null, selection, selectionArgs, order);
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                ChatListEntity entity = new ChatListEntity(myPin);
                entity.fillFromCursor(cursor);
                list.add(entity);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
