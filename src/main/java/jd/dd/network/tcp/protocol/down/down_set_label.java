/*
 * Gson-mapped downstream message describing one label change through a body of int and Long fields
 * plus a name.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 修改标签
 */
public class down_set_label extends BaseMessage{

    @SerializedName("body")
    @Expose
    public Body body;
    public class Body implements Serializable{
        @SerializedName("action")
        @Expose
        public int action;

        @SerializedName("attr")
        @Expose
        public int attr;

        @SerializedName("kind")
        @Expose
        public int kind;

        /**
         * labelId, seq and ver are boxed Long, so they stay null when their keys are missing,
         * whereas the int fields action, attr, kind and listVer fall back to 0.
         */
        @SerializedName("labelId")
        @Expose
        public Long labelId;

        @SerializedName("name")
        @Expose
        public String name;

        @SerializedName("seq")
        @Expose
        public Long seq;

        @SerializedName("ver")
        @Expose
        public Long ver;

        @SerializedName("listVer")
        @Expose
        public int listVer;
    }
}
