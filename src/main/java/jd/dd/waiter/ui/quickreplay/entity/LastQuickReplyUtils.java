package jd.dd.waiter.ui.quickreplay.entity;

import android.content.Context;
import android.text.TextUtils;

import jd.dd.waiter.AppPreference;
import jd.dd.waiter.DDUniversalUI;

/**
 * Remembers, per waiter and conversation, the quick reply last picked of each type and the type
 * (page) last shown.
 */
public class LastQuickReplyUtils {
    private static final String PREFIX = "last_quick_reply_";

    private static String key(String myPin, String appPin, int type) {
        return PREFIX + myPin + "_" + appPin + "_" + type;
    }

    /** Stores the reply id of group parentId as the last picked one of the type. */
    public static void putCache(Context context, String myPin, int type, String appPin, int parentId, int id) {
        if (context == null) {
            return;
        }
        AppPreference.putString(context, key(myPin, appPin, type), parentId + ":" + id);
    }

    /** The last picked reply of the type, null when none is stored. */
    public static LastQuickReplyEntity getCache(Context context, String myPin, String appPin, int type) {
        if (context == null) {
            return null;
        }
        String value = AppPreference.getString(context, key(myPin, appPin, type), null);
        if (TextUtils.isEmpty(value) || value.indexOf(':') < 0) {
            return null;
        }
        try {
            String[] parts = value.split(":");
            LastQuickReplyEntity entity = new LastQuickReplyEntity();
            entity.type = type;
            entity.parentId = Integer.parseInt(parts[0]);
            entity.id = Integer.parseInt(parts[1]);
            return entity;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Stores the type (page) of replies last shown in the conversation. */
    public static void saveSelectedPage(String myPin, String appPin, int type) {
        Context context = DDUniversalUI.getInstance() == null ? null : DDUniversalUI.getInstance().getApplication();
        if (context != null) {
            AppPreference.putString(context, PREFIX + "page_" + myPin + "_" + appPin, String.valueOf(type));
        }
    }
}
