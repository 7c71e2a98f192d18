/*
 * Gson model for the notice type list. Each Body maps msgName, subMsgName and source onto fields
 * with different names.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *@Description: 通知类型数据
 */

public class down_get_notice_type extends BaseMessage{
    @Expose
    @SerializedName(value = "body")
    public List<Body> body;

    /**
     * Field names differ from the keys: name comes from msgName, description from subMsgName and
     * type from source, and type reads as 0 when missing.
     */
    public static class Body implements Serializable {
        @Expose
        @SerializedName(value = "msgName")
        public String name;

        @Expose
        @SerializedName(value = "subMsgName")
        public String description;

        @Expose
        @SerializedName(value = "source")
        public int type;
    }
}
