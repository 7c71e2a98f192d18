package jd.dd.waiter.ui.widget.emoji.data;

import java.util.List;

import jd.dd.waiter.ui.widget.emoji.EmojiBoard;

/**
 * A source of emoji groups (tabs) for the emoji board.
 */
public interface BaseDataLoader {
    /** The groups, read where the loader keeps them (called off the UI thread). */
    List<EmojiBoard.EmojiGroup> load();
}
