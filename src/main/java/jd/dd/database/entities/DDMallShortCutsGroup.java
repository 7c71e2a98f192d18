/*
 * Groups shortcut phrases under an id and a name for Gson, taking groupId, replyList and num as
 * alternate keys, and keeps a local expand state beside the parsed data.
 */
package jd.dd.database.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * order starts at -1 and keeps that value when neither an order nor a num key arrives;
 * isExpandGroup has no Gson annotations.
 */
public class DDMallShortCutsGroup implements Serializable {

    /**
     * 快捷语速组ID
     */
    @SerializedName(value = "groupid", alternate = "groupId")
    @Expose(serialize = true, deserialize = true)
    public int groupid;

    /**
     * 快捷语速组名称
     */
    @SerializedName(value = "groupName")
    @Expose(serialize = true, deserialize = true)
    public String groupName;

    /**
     * 速组内的快捷语
     */
    @SerializedName(value = "sps", alternate = "replyList")
    @Expose(serialize = true, deserialize = true)
    public List<DDMallShortCutsChild> sps;

    /**
     * 排序
     */
    @SerializedName(value = "order", alternate = "num")
    @Expose(serialize = true, deserialize = true)
    public int order = -1;

    /**
     * 是否展开
     */
    public boolean isExpandGroup;

    /**
     * Leaves order out and prints the child list through each DDMallShortCutsChild.toString.
     */
    @Override
    public String toString() {
        return "DDMallShortCutsGroup{" +
                "groupid=" + groupid +
                ", groupName='" + groupName + '\'' +
                ", sps=" + sps +
                ", isExpandGroup=" + isExpandGroup +
                '}';
    }
}
