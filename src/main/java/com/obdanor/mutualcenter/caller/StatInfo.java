/*
 * Holds statistics keys for one event as public fields: event, page, item or message categories,
 * and an identification string.
 */
package com.obdanor.mutualcenter.caller;

public class StatInfo {
    public String eventId;
    public String pageId;
    public String msgFirstCategory;
    public String msgSecondCategory;
    public String itemId;
    public String identification;

    /**
     * Item form: msgFirstCategory and msgSecondCategory stay null.
     */
    public StatInfo(String eventId, String pageId, String itemId, String identification) {
        this.eventId = eventId;
        this.pageId = pageId;
        this.itemId = itemId;
        this.identification = identification;
    }

    /**
     * Message form: itemId stays null. Both constructors set identification.
     */
    public StatInfo(String eventId, String pageId, String msgFirstCategory, String msgSecondCategory, String identification) {
        this.eventId = eventId;
        this.pageId = pageId;
        this.msgFirstCategory = msgFirstCategory;
        this.msgSecondCategory = msgSecondCategory;
        this.identification = identification;
    }
}
