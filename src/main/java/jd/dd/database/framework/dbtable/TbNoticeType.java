package jd.dd.database.framework.dbtable;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Id;
import jd.dd.database.framework.annotation.Table;

/**
 * A kind of notice: its names, icon and whether the waiter is notified of it.
 */
@Table(name = "notice_type")
public class TbNoticeType extends TbBase implements Serializable {
    @Id
    @Column(column = "type")
    public int type;
    @Column(column = "msgName")
    public String msgName;
    @Column(column = "subMsgName")
    public String subMsgName;
    @Column(column = "icon")
    public String icon;
    @Column(column = "notify")
    public boolean notify = true;
}
