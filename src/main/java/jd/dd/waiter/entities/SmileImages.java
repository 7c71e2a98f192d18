package jd.dd.waiter.entities;

import java.io.Serializable;
import java.util.List;

/**
 * The description file (semanteme.json) of a downloaded sticker pack: its stickers, in the order
 * of the pack's tab.
 */
public class SmileImages implements Serializable {
    private List<Stickers> stickers;

    public List<Stickers> getStickers() {
        return stickers;
    }
}
