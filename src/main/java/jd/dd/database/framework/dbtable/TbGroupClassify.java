/*
 * Gson model for a group category: a title, a groupCount read as text, and the groups listed under
 * it. Nothing here checks groupCount against the size of groupData.
 */
package jd.dd.database.framework.dbtable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 群聊分组；
 */
public class TbGroupClassify implements Serializable {
    @Expose
    @SerializedName(value = "title")
    public String title;
    @Expose
    @SerializedName(value = "groupCount")
    public String groupCount;
    @Expose
    @SerializedName(value = "groupData")
    public List<TbGroup> groupData;
}
