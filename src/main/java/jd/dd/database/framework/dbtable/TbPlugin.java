package jd.dd.database.framework.dbtable;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

/**
 * A plugin shown in the chat's tool panel.
 */
@Table(name = "plugin")
public class TbPlugin extends TbBase implements Serializable {
    @Column(column = "name")
    public String name;
    @Column(column = "url")
    public String url;
}
