/*
 * Creates the per-owner SQLite schema when the file is first opened. It builds five tables, each
 * starting with the shared COMMON columns. It also builds two views that LEFT JOIN chat rows and
 * group-member rows onto contact_user by owner pin and app pin. decryptWithWCDB stands apart from
 * the schema and only copies a file.
 */
package jd.dd.contentproviders.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import jd.dd.utils.security.Md5EncryptUtil;

/**
 * The database of one owner (waiter) behind the IM data provider: the chat list, contacts,
 * labels, organisation groups and their members, and the two views joining them with contacts.
 */
public class DbHelper extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper compares this number with the version stored in the file. A file already at
     * 1 skips onCreate, so a schema change here reaches existing files only through onUpgrade with
     * a higher number.
     */
    private static final int VERSION = 1;
    /**
     * This prefix opens every CREATE TABLE and ends in a comma and space, so each table's own
     * columns follow directly. _enable defaults to 1 and row_last_update_time to 0.
     */
    private static final String COMMON = "_id INTEGER PRIMARY KEY AUTOINCREMENT, _enable INTEGER DEFAULT 1, "
            + "row_last_update_time INTEGER DEFAULT 0, ";

    /**
     * Each owner string yields its own file name, so different waiters keep their data in separate
     * databases.
     */
    public DbHelper(Context context, String owner) {
        // Named as the debug export looks it up: the md5 of "<owner>_DB", then ".db".
        super(context, Md5EncryptUtil.md5(owner + "_DB") + ".db", null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE and = comparisons follow the COLLATE NOCASE on the pin columns, so two pins that
        // differ only in case count as one contact, matching LogicUtils.comparePins. The label id
        // defaults to the four-letter text NULL, not SQL NULL.
        db.execSQL("CREATE TABLE contact_user (" + COMMON
                + "contact_user_pin TEXT COLLATE NOCASE, contact_user_user_pin TEXT COLLATE NOCASE, "
                + "contact_user_app_pin TEXT COLLATE NOCASE, contact_user_app_type TEXT, contact_user_nickname TEXT, "
                + "contact_user_avatar TEXT, contact_user_remarks_note TEXT, contact_user_label_id TEXT DEFAULT 'NULL', "
                + "contact_user_dd_account TEXT, contact_user_status INTEGER DEFAULT 0, "
                + "contact_user_is_show INTEGER DEFAULT 1, contact_user_plus INTEGER DEFAULT 0, "
                + "contact_user_exclusive INTEGER DEFAULT 0, contact_user_order_status INTEGER DEFAULT 0, "
                + "UNIQUE (contact_user_pin, contact_user_app_pin))");
        // UNIQUE on owner pin and user app pin allows one row per conversation key for each
        // waiter, so a second insert for the same key conflicts instead of duplicating.
        db.execSQL("CREATE TABLE chat_list (" + COMMON
                + "chat_list_pin TEXT COLLATE NOCASE, chat_list_user_pin TEXT COLLATE NOCASE, "
                + "chat_list_user_app_pin TEXT COLLATE NOCASE, chat_list_use_app TEXT, "
                + "chat_list_conversation_type INTEGER DEFAULT 0, chat_list_target_conversation_id TEXT, "
                + "chat_list_group_chat_name TEXT, chat_list_msg_timestamp INTEGER DEFAULT 0, "
                + "chat_list_msg_mid INTEGER DEFAULT 0, chat_list_msg_id TEXT, chat_list_msg_native_id TEXT, "
                + "chat_list_msg_kind TEXT, chat_list_msg_datetime TEXT, chat_list_msg_content TEXT, "
                + "chat_list_msg_sticker TEXT, chat_list_msg_send_status INTEGER DEFAULT 0, "
                + "chat_list_is_sent INTEGER DEFAULT 0, chat_list_is_leave INTEGER DEFAULT 0, "
                + "chat_list_unread_count INTEGER DEFAULT 0, chat_list_revoke_status INTEGER DEFAULT 0, "
                + "chat_list_sort INTEGER DEFAULT 0, chat_list_sort_timestamp INTEGER DEFAULT 0, "
                + "chat_list_visible INTEGER DEFAULT 1, chat_list_cleared INTEGER DEFAULT 0, "
                + "chat_list_filter INTEGER DEFAULT 0, chat_list_is_draft INTEGER DEFAULT 0, "
                + "chat_list_draft_content TEXT, chat_list_draft_timestamp INTEGER DEFAULT 0, "
                + "chat_list_column_1 TEXT, chat_list_column_2 TEXT, chat_list_column_3 TEXT, "
                + "UNIQUE (chat_list_pin, chat_list_user_app_pin))");
        // Label ids compare with case, unlike pins. Each owner can hold one row per label id,
        // which LabelRunnable's update-then-insert relies on.
        db.execSQL("CREATE TABLE contact_label (" + COMMON
                + "contact_label_pin TEXT COLLATE NOCASE, contact_label_id TEXT, contact_label_name TEXT, "
                + "contact_label_seq INTEGER DEFAULT 0, contact_label_ver INTEGER DEFAULT 0, "
                + "contact_label_is_show INTEGER DEFAULT 1, UNIQUE (contact_label_pin, contact_label_id))");
        db.execSQL("CREATE TABLE contact_group (" + COMMON
                + "contact_group_pin TEXT COLLATE NOCASE, contact_group_id TEXT, contact_parent_group_id TEXT, "
                + "contact_group_name TEXT, contact_group_type INTEGER DEFAULT 0, contact_group_version INTEGER DEFAULT 0, "
                + "contact_group_newest_version INTEGER DEFAULT 0, contact_group_is_show INTEGER DEFAULT 1, "
                + "UNIQUE (contact_group_pin, contact_group_id))");
        // A member is unique per owner, group id and app pin, so the same contact can sit in
        // several groups.
        db.execSQL("CREATE TABLE contact_group_user (" + COMMON
                + "contact_group_user_my_pin TEXT COLLATE NOCASE, contact_group_user_gid TEXT, "
                + "contact_group_user_app_pin TEXT COLLATE NOCASE, contact_group_user_user_pin TEXT COLLATE NOCASE, "
                + "contact_group_user_app_type TEXT, "
                + "UNIQUE (contact_group_user_my_pin, contact_group_user_gid, contact_group_user_app_pin))");
        // The LEFT JOIN keeps every chat row even without a contact; the contact columns then read
        // as NULL.
        db.execSQL("CREATE VIEW chat_list_user AS SELECT chat_list.*, contact_user_nickname, contact_user_avatar, "
                + "contact_user_remarks_note, contact_user_label_id, contact_user_status, contact_user_dd_account, "
                + "contact_user_app_type, contact_user_user_pin FROM chat_list LEFT JOIN contact_user ON chat_list_pin = contact_user_pin "
                + "AND chat_list_user_app_pin = contact_user_app_pin");
        // The member's pin and app columns are exposed again under contact_user_* names, so a
        // reader using those names gets identity values even when no contact row joined. Only the
        // profile columns come from contact_user.
        db.execSQL("CREATE VIEW contact_group_user_info AS SELECT contact_group_user.*, "
                + "contact_group_user_my_pin AS contact_user_pin, "
                + "contact_group_user_user_pin AS contact_user_user_pin, contact_group_user_app_pin AS contact_user_app_pin, "
                + "contact_group_user_app_type AS contact_user_app_type, contact_user_nickname, "
                + "contact_user_avatar, contact_user_remarks_note, contact_user_status, contact_user_dd_account, "
                + "contact_user_label_id FROM contact_group_user LEFT JOIN contact_user ON "
                + "contact_group_user_my_pin = contact_user_pin AND contact_group_user_app_pin = contact_user_app_pin");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Writes a readable copy of a database file for debugging. These databases are stored
     * unencrypted, so the copy is the file itself and the key is not needed.
     */
    public static void decryptWithWCDB(String source, String target, String key) throws IOException {
        // Creating any missing parent folder lets the copy target a new directory.
        // REPLACE_EXISTING overwrites an earlier copy, and a missing source makes Files.copy throw
        // an IOException.
        File out = new File(target);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        Files.copy(new File(source).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
