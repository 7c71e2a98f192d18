package jd.dd.waiter.entities;

import java.io.Serializable;

/**
 * One sticker of a downloaded sticker pack (semanteme.json of the pack): its id, its image file
 * and its description in each language.
 */
public class Stickers implements Serializable {
    private String id;
    private String fileName;
    private Sticker.Desc desc;

    public String getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    /** The image file; SmileUtils turns the pack's relative name into the full path. */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Sticker.Desc getDesc() {
        return desc;
    }
}
