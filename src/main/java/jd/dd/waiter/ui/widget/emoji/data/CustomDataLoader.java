/*
 * Builds the custom emoji board for one pin from the database. Each stored group becomes a board
 * group with its name, image and id, and its emoji list starts with an ADD_EMOJI_TYPE item,
 * followed by the group's stored emoji as CUSTOM_EMOJI_TYPE items. The emoji are queried once per
 * group.
 */
package jd.dd.waiter.ui.widget.emoji.data;

import java.util.ArrayList;
import java.util.List;

import jd.dd.database.framework.dbtable.TbEmoji;
import jd.dd.database.framework.dbtable.TbEmojiGroup;
import jd.dd.waiter.db.EmojiDbHelper;
import jd.dd.waiter.ui.widget.emoji.EmojiBoard;

/**
 * The waiter's custom emoji, from the database: one board group per emoji group, starting with the
 * "add" item that opens the emoji manager, then the group's emoji in their order.
 */
public class CustomDataLoader implements BaseDataLoader {
    private final String mMyPin;

    public CustomDataLoader(String myPin) {
        mMyPin = myPin;
    }

    @Override
    public List<EmojiBoard.EmojiGroup> load() {
        List<EmojiBoard.EmojiGroup> groups = new ArrayList<>();
        List<TbEmojiGroup> stored = EmojiDbHelper.getEmojiGroupsByPin(mMyPin);
        // When the database returns null, the board gets an empty list of groups.
        if (stored == null) {
            return groups;
        }
        for (TbEmojiGroup tbGroup : stored) {
            EmojiBoard.EmojiGroup group = new EmojiBoard.EmojiGroup();
            group.setName(tbGroup.name);
            group.setImg(tbGroup.img);
            group.setGroupId(tbGroup.groupId);
            List<EmojiBoard.Emoji> emojis = new ArrayList<>();
            // The add item carries only its type and always comes first, so it is at index 0 of
            // every group, even an empty one.
            EmojiBoard.Emoji add = new EmojiBoard.Emoji();
            add.setType(EmojiBoard.ADD_EMOJI_TYPE);
            emojis.add(add);
            List<TbEmoji> tbEmojis = EmojiDbHelper.getEmojiListByPin(mMyPin, tbGroup.groupId);
            // A null emoji list leaves the group with just the add item.
            if (tbEmojis != null) {
                for (TbEmoji tbEmoji : tbEmojis) {
                    EmojiBoard.Emoji emoji = new EmojiBoard.Emoji();
                    emoji.setType(EmojiBoard.CUSTOM_EMOJI_TYPE);
                    // The stored row is kept on the emoji along with the copied name and url.
                    emoji.setEntity(tbEmoji);
                    emoji.setName(tbEmoji.name);
                    emoji.setUrl(tbEmoji.url);
                    // The long id is narrowed to int, which keeps only its low 32 bits.
                    emoji.setId((int) tbEmoji.emojiId);
                    emojis.add(emoji);
                }
            }
            group.setEmojiList(emojis);
            groups.add(group);
        }
        return groups;
    }
}
