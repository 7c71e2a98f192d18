/*
 * Rows go into the notice table and are keyed by the inherited auto-increment _id, because no
 * field carries @Id.
 */
package jd.dd.database.framework.dbtable;

import java.io.Serializable;
import java.util.Date;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

/**
 * A system or order notice the waiter received.
 */
@Table(name = "notice")
public class TbNotice extends TbBase implements Serializable {
    /**
     * noCase adds COLLATE NOCASE to the column, so queries on sender and receiver ignore letter
     * case.
     */
    @Column(column = "sender", noCase = true)
    public String sender;
    @Column(column = "senderApp")
    public String senderApp;
    @Column(column = "receiver", noCase = true)
    public String receiver;
    @Column(column = "messageId")
    public long messageId;
    @Column(column = "noticeId")
    public String noticeId;
    @Column(column = "title")
    public String title;
    @Column(column = "content")
    public String content;
    /**
     * ColumnConverter stores the date as milliseconds in an INTEGER column and rebuilds it with
     * new Date when read. A NULL column reads back as null.
     */
    @Column(column = "createTime")
    public Date createTime;
    /** Notice type (see {@link TbNoticeType}). */
    @Column(column = "type")
    public int type;
    @Column(column = "url")
    public String url;
    /** 0 unread, 1 read. */
    @Column(column = "state")
    public int state;
}
