/*
 * Phrases and groups share the phase table and are told apart by phaseType. No field has @Id, so
 * the inherited auto-increment _id is the key.
 */
package jd.dd.database.framework.dbtable;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

/**
 * A quick-reply phrase, or (phaseType 1) a quick-reply group, with its order.
 */
@Table(name = "phase")
public class TbPhase extends TbBase implements Serializable {
    @Column(column = "groupid")
    public int groupid;
    @Column(column = "group_name")
    public String group_name;
    @Column(column = "group_order")
    public int group_order;
    @Column(column = "phaseid")
    public int phaseid;
    @Column(column = "phase_name")
    public String phase_name;
    /**
     * Int fields map to INTEGER columns, and a NULL read back into these primitive fields becomes
     * 0.
     */
    @Column(column = "phase_order")
    public int phase_order;
    @Column(column = "imagesURL")
    public String imagesURL;
    @Column(column = "quickCode")
    public String quickCode;
    /** 0 a phrase, 1 a group. */
    @Column(column = "phaseType")
    public int phaseType;
}
