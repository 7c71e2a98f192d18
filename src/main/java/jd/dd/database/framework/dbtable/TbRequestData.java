/*
 * Gson model naming a vendor, session, group and entry source. Here venderId is a primitive long
 * that stays 0 when absent, while TbTransInfo holds its venderId as a string.
 */
package jd.dd.database.framework.dbtable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;

public class TbRequestData extends TbBase  implements Serializable{
    @Expose
    @SerializedName(value = "venderId")
    @Column(column = "venderId")
    public long venderId; // 商家ID

    @Expose
    @SerializedName(value = "sessionId")
    @Column(column = "sessionId")
    public String sessionId; // 店铺Id

    @Expose
    @SerializedName(value = "groupId")
    @Column(column = "groupId")
    public String groupId; // 微聊时分组ID

    @Expose
    @SerializedName(value = "entry")
    @Column(column = "entry")
    public String entry; // 来源
}
