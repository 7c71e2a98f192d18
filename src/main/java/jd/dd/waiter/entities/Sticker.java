package jd.dd.waiter.entities;

import java.io.Serializable;

/**
 * A big emoji (sticker) sent in a chat message: its id, the tab it belongs to and its description in
 * each language.
 */
public class Sticker implements Serializable {
    private int id;
    private int tabId;
    private Desc desc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public Desc getDesc() {
        return desc;
    }

    public void setDesc(Desc desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "Sticker{id=" + id + ", tabId=" + tabId + ", desc=" + desc + '}';
    }

    /** The sticker's text in each language the app shows. */
    public static class Desc implements Serializable {
        private String zh_CN;
        private String th_TH;
        private String id_ID;
        private String en_US;

        public String getZh_CN() {
            return zh_CN;
        }

        public String getTh_TH() {
            return th_TH;
        }

        public String getId_ID() {
            return id_ID;
        }

        public String getEn_US() {
            return en_US;
        }

        @Override
        public String toString() {
            return "Desc{zh_CN='" + zh_CN + "', th_TH='" + th_TH + "', id_ID='" + id_ID + "', en_US='" + en_US + "'}";
        }
    }
}
