package jd.dd.waiter.db;

import java.util.List;

import jd.dd.DDApp;
import jd.dd.database.framework.dbtable.TbEmoji;
import jd.dd.database.framework.dbtable.TbEmojiGroup;
import jd.dd.database.framework.sqlite.DbManager;

/**
 * The custom emoji of a waiter's database: the groups (emoji_group_list) and the emoji of each
 * group (emoji_list), in their order.
 */
public class EmojiDbHelper {
    private static DbManager db(String pin) {
        return DbManager.ofWaiter(DDApp.getApplication(), pin);
    }

    /** Stores the emoji, or updates its stored row. */
    public static boolean saveOrUpdateEmoji(String pin, TbEmoji emoji) {
        if (emoji == null) {
            return false;
        }
        return db(pin).saveOrUpdate(emoji);
    }

    /** The emoji of the group, in their order. */
    public static List<TbEmoji> getEmojiListByPin(String pin, long groupId) {
        return db(pin).findAll(TbEmoji.class, "groupId=?", new String[]{String.valueOf(groupId)},
                "emojiOrder ASC, _id ASC", null);
    }

    /** The emoji of the picture with the md5, null when the waiter has none. */
    public static TbEmoji getEmojiByMD5(String pin, String md5) {
        return db(pin).findFirst(TbEmoji.class, "md5=?", new String[]{md5}, null);
    }

    /** The waiter's emoji groups, in their order. */
    public static List<TbEmojiGroup> getEmojiGroupsByPin(String pin) {
        return db(pin).findAll(TbEmojiGroup.class, null, null, "groupOrder ASC, _id ASC", null);
    }

    public static TbEmojiGroup getEmojiGroupById(String pin, long groupId) {
        return db(pin).findFirst(TbEmojiGroup.class, "groupId=?", new String[]{String.valueOf(groupId)}, null);
    }
}
