package jd.dd.contentproviders;

import android.net.Uri;

/**
 * Contract of the IM data provider ({@link DDContentProvider}). Each waiter's data lives in its
 * own database, named by the owner (see LogicUtils.databaseOwner), so every uri carries the owner:
 * {@code content://AUTHORITY/<owner>/<table>}.
 */
public final class DD {
    public static final String AUTHORITY = "jd.dd.contentproviders.dd";

    /** Columns every table has. */
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_ENABLE = "_enable";
    public static final String COLUMN_LAST_UPDATE = "row_last_update_time";

    private DD() {
    }

    static Uri uri(String owner, String path) {
        return new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(owner).appendPath(path).build();
    }

    /** Conversations of the chat list. */
    public static final class ChatList {
        public static final String TABLE = "chat_list";
        /** Conversations joined with the contact of their peer. */
        public static final String VIEW_USER = "chat_list_user";

        public static Uri contentUri(String owner) {
            return uri(owner, TABLE);
        }

        public static Uri chatListUserUri(String owner) {
            return uri(owner, VIEW_USER);
        }
    }

    /** Contacts (customers, workmates) with their roster label and note. */
    public static final class User {
        public static final String TABLE = "contact_user";

        public static Uri contentUri(String owner) {
            return uri(owner, TABLE);
        }
    }

    /** Roster labels. */
    public static final class Label {
        public static final String TABLE = "contact_label";

        public static Uri contentUri(String owner) {
            return uri(owner, TABLE);
        }
    }

    /** Groups of the organisation. */
    public static final class Group {
        public static final String TABLE = "contact_group";

        public static Uri contentUri(String owner) {
            return uri(owner, TABLE);
        }
    }

    /** Members of the organisation's groups. */
    public static final class GroupUser {
        public static final String TABLE = "contact_group_user";
        /** Members joined with their contact row. */
        public static final String VIEW_USER = "contact_group_user_info";

        public static Uri contentUri(String owner) {
            return uri(owner, TABLE);
        }

        public static Uri groupUserUri(String owner) {
            return uri(owner, VIEW_USER);
        }
    }
}
