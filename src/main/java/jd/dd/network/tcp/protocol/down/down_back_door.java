/*
 * Gson model for a back-door notice whose body carries only an int type telling the client what to
 * do.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *@Description: 客户端后门信息，目前仅支持通知客户端查询所有群组信息
 * 0x01 查询所有群组
 */

public class down_back_door extends BaseMessage {
    @Expose
    @SerializedName(value = "body")
    public Body body;

    @SuppressWarnings("unused")
    public class Body implements Serializable {
        /**
         * Reads as 0 when the key is missing.
         */
        @Expose
        @SerializedName(value = "type")
        public int type;
    }
}
