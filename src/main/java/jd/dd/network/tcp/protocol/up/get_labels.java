/*
 * Builds a "get_labels" request whose body, supplied ready-made by the caller, holds a kind and an
 * optional version.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 获取标签列表消息.
 */

public class get_labels extends BaseMessage {

    @Expose
    @SerializedName("body")
    public Body body;

    /**
     * body is stored as given, and a null body stays null.
     */
    public get_labels(String messageId, String token, String socket_id, get_labels.Body body) {
        super(messageId, token, 0, null, socket_id, null, null, "get_labels", null);
        this.body=body;
    }

    public static class Body implements Serializable{
        @Expose
        @SerializedName("kind")
        public int kind;
        /**
         * Boxed Long, so the version can be left null, while kind always holds an int, 0 by
         * default.
         */
        @Expose
        @SerializedName("ver")
        public Long ver;
    }
}
