package jd.dd.database.framework.dbtable;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;

/**
 * Transfer details nested in TbParam. venderId and referenceId are strings here, but numbers in
 * TbRequestData and TbParam. appId is a long.
 */
public class TbTransInfo extends TbBase  implements Serializable{
    @a
    @c(a = "entry")
    @Column(column = "entry")
    public String entry;
    @a
    @c(a = "venderId")
    @Column(column = "venderId")
    public String venderId;

    @a
    @c(a = "jimiFlag")
    @Column(column = "jimiFlag")
    public String jimiFlag;

    @a
    @c(a = "groupId")
    @Column(column = "groupId")
    public String groupId;

    @a
    @c(a = "appId")
    @Column(column = "appId")
    public long appId;

    @a
    @c(a = "referenceId")
    @Column(column = "referenceId")
    public String referenceId; // 转接侧边栏标记
}
