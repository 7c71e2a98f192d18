package jd.dd.waiter.entities;

import java.io.Serializable;
import java.util.List;

/**
 * One sticker tab: its name and icon, the zip of its images (named by md5) and its stickers.
 */
public class SmileList implements Serializable {
    private int id;
    private String defaultName;
    private String tabUrl;
    private String zipUrl;
    private String md5;
    private Ext ext;

    public int getId() {
        return id;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public String getTabUrl() {
        return tabUrl;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public String getMd5() {
        return md5;
    }

    public Ext getExt() {
        return ext;
    }

    /** The stickers of the tab. */
    public static class Ext implements Serializable {
        private List<SmileAll> all;

        public List<SmileAll> getAll() {
            return all;
        }
    }
}
