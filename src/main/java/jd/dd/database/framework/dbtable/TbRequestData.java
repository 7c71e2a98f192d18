package jd.dd.database.framework.dbtable;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;

/**
 * venderId is numeric here, while TbTransInfo holds venderId as a string, so copies between them
 * need conversion.
 */
public class TbRequestData extends TbBase  implements Serializable{
    @a
    @c(a = "venderId")
    @Column(column = "venderId")
    public long venderId; // 商家ID

    @a
    @c(a = "sessionId")
    @Column(column = "sessionId")
    public String sessionId; // 店铺Id

    @a
    @c(a = "groupId")
    @Column(column = "groupId")
    public String groupId; // 微聊时分组ID

    @a
    @c(a = "entry")
    @Column(column = "entry")
    public String entry; // 来源
}
