package jd.dd.database.framework.dbtable;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;

/**
 * Base of the stored rows: the auto-increment row id (the key of tables without an explicit
 * primary key) and three spare text columns.
 */
public class TbBase implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Column of the row id. */
    public static final String COLUMN_ID = "_id";

    @Column(column = COLUMN_ID)
    public int id;

    @Column(column = "reserve1")
    public String reserve1;

    @Column(column = "reserve2")
    public String reserve2;

    @Column(column = "reserve3")
    public String reserve3;
}
