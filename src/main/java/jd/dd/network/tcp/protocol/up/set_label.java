/*
 * Carries a label record (labelId, name, seq, kind and ver) in a "set_label" message. The caller
 * builds Body and passes it to the constructor. No toJson override is present, so the one
 * inherited from BaseMessage is used.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

public class set_label extends BaseMessage {
    @Expose
    @SerializedName(value = "body")
    public Body body;
    public static class Body implements Serializable
    {
        @Expose
        @SerializedName(value = "labelId")
        public String labelId;
        @Expose
        @SerializedName(value = "name")
        public String name;
        @Expose
        @SerializedName(value = "seq")
        public int seq;
        @Expose
        @SerializedName(value = "kind")
        public int kind;
        /**
         * ver is a boxed Long, so it can be left null, while seq and kind default to 0 when unset.
         */
        @Expose
        @SerializedName(value = "ver")
        public Long ver;
    }

    public set_label(String from, String to, String appId, Body body) {
        super(from, to, 0, null, appId,
                null, null,
                "set_label", null);

        this.body = body;
    }
}
