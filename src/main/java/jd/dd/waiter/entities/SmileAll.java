package jd.dd.waiter.entities;

import java.io.Serializable;

/** One sticker of a tab: its animated image and its names. */
public class SmileAll implements Serializable {
    private String url;
    private SmileDescr descr;

    public String getUrl() {
        return url;
    }

    public SmileDescr getDescr() {
        return descr;
    }
}
