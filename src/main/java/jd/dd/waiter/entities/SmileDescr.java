/*
 * Carries one sticker's name in four languages, each in a private field with only a getter, so a
 * language missing from the data reads as null.
 */
package jd.dd.waiter.entities;

import java.io.Serializable;

/** A sticker's name in each language the app shows. */
public class SmileDescr implements Serializable {
    private String zh_CN;
    private String en_US;
    private String th_TH;
    private String id_ID;

    public String getZh_CN() {
        return zh_CN;
    }

    public String getEn_US() {
        return en_US;
    }

    public String getTh_TH() {
        return th_TH;
    }

    public String getId_ID() {
        return id_ID;
    }
}
