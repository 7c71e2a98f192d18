/*
 * Gson model for a label list reply. The body holds a version, an int kind and a list of Label
 * entries, each with its own id, name, order, version and attr.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_get_labels extends BaseMessage {
    @SerializedName(value = "body")
    @Expose
    public Body body;

    /**
     * The list version ver is a boxed Long and may be null; kind is an int and defaults to 0.
     */
    public class Body implements Serializable {
        @SerializedName(value = "ver")
        @Expose
        public Long ver;
        @SerializedName(value = "kind")
        @Expose
        public int kind;
        @SerializedName(value = "labels")
        @Expose
        public List<Label> labels;

        /**
         * Each label has its own ver alongside the list ver, so single labels can be compared by
         * version.
         */
        public class Label implements Serializable {
            @SerializedName(value = "labelId")
            @Expose
            public Long labelId;
            @SerializedName(value = "name")
            @Expose
            public String name;
            /**
             * Boxed ordering value; it is null if missing, so guard it before sorting on it.
             */
            @SerializedName(value = "seq")
            @Expose
            public Long seq;
            @SerializedName(value = "ver")
            @Expose
            public Long ver;
            /**
             * Primitive int that reads as 0 when absent.
             */
            @SerializedName(value = "attr")
            @Expose
            public int attr;
        }
    }
}
