/*
 * Gson model nested inside TbParam. It repeats entry, venderId, jimiFlag, groupId and referenceId,
 * but venderId and referenceId are strings here, so the values keep whatever text form the JSON
 * gives.
 */
package jd.dd.database.framework.dbtable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;

public class TbTransInfo extends TbBase  implements Serializable{
    @Expose
    @SerializedName(value = "entry")
    @Column(column = "entry")
    public String entry;
    @Expose
    @SerializedName(value = "venderId")
    @Column(column = "venderId")
    public String venderId;

    @Expose
    @SerializedName(value = "jimiFlag")
    @Column(column = "jimiFlag")
    public String jimiFlag;

    @Expose
    @SerializedName(value = "groupId")
    @Column(column = "groupId")
    public String groupId;

    /**
     * appId is the only primitive field here, so it reads 0 when the JSON omits it, while the
     * string fields stay null.
     */
    @Expose
    @SerializedName(value = "appId")
    @Column(column = "appId")
    public long appId;

    @Expose
    @SerializedName(value = "referenceId")
    @Column(column = "referenceId")
    public String referenceId; // 转接侧边栏标记
}
