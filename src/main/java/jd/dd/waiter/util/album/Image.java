package jd.dd.waiter.util.album;

import java.io.Serializable;

import jd.dd.waiter.entities.Sticker;

/**
 * A picture picked to send or show: its file, its thumbnail, and the sticker it is when it is one.
 */
public class Image implements Serializable {
    public String path;
    public String thumbnailPath;
    public Sticker sticker;
    /** The picture is selected in the picker. */
    public boolean checked;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
