package jd.dd.waiter.v2.data.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.sqlite.DbManager;
import jd.dd.waiter.account.WaiterManager;

/**
 * Moves the chat list of the old store (the conversations held only as messages in each
 * account's message database) into the chat list of the data provider, once per install.
 */
public class SyncDatabaseManager {
    private static final String PREFS = "dd_chat_list_sync";
    private static final String KEY_MIGRATED = "migrated";
    private static volatile SyncDatabaseManager sInstance;

    private SyncDatabaseManager() {
    }

    public static SyncDatabaseManager getInstance() {
        if (sInstance == null) {
            synchronized (SyncDatabaseManager.class) {
                if (sInstance == null) {
                    sInstance = new SyncDatabaseManager();
                }
            }
        }
        return sInstance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** True until {@link #markMigrated} has run. */
    public boolean isNeedSync(Context context) {
        return context != null && !prefs(context).getBoolean(KEY_MIGRATED, false);
    }

    public void markMigrated(Context context) {
        if (context != null) {
            prefs(context).edit().putBoolean(KEY_MIGRATED, true).apply();
        }
    }

    /**
     * One conversation per peer of every known account, from its newest stored single-chat
     * message.
     */
    public List<ChatListEntity> readOldData(Context context) {
        List<ChatListEntity> result = new ArrayList<>();
        if (context == null) {
            return result;
        }
        for (String pin : WaiterManager.getInstance().getAllPins()) {
            List<TbChatMessages> messages = DbManager.ofWaiter(context, pin)
                    .findAll(TbChatMessages.class, null, null, "mid DESC", null);
            if (messages == null) {
                continue;
            }
            Set<String> seen = new HashSet<>();
            for (TbChatMessages msg : messages) {
                if (TextUtils.isEmpty(msg.app_pin) || !TextUtils.isEmpty(msg.gid) || !seen.add(msg.app_pin)) {
                    continue;
                }
                ChatListEntity entity = new ChatListEntity(pin);
                entity.fillFromTbChatMessage(entity, msg);
                entity.setSortTimestamp(entity.getMsgTimestamp());
                result.add(entity);
            }
        }
        return result;
    }

    /** Saves the conversations in the provider's chat list; ones already there stay as they are. */
    public void migrate(Context context, List<ChatListEntity> data) {
        if (context == null || data == null) {
            return;
        }
        for (ChatListEntity entity : data) {
            ChatListService.saveOneChat(context, entity);
        }
    }
}
