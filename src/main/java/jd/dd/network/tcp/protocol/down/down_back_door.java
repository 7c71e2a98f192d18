package jd.dd.network.tcp.protocol.down;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *@Description: 客户端后门信息，目前仅支持通知客户端查询所有群组信息
 * 0x01 查询所有群组
 */

public class down_back_door extends BaseMessage {
    @a
    @c(a = "body")
    public Body body;

    @SuppressWarnings("unused")
    public class Body implements Serializable {
        /**
         * type is an int flag. Per the class note, 0x01 requests all groups.
         */
        @a
        @c(a = "type")
        public int type;
    }
}
