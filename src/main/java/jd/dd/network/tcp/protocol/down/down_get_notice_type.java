package jd.dd.network.tcp.protocol.down;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *@Description: 通知类型数据
 */

public class down_get_notice_type extends BaseMessage{
    @a
    @c(a = "body")
    public List<Body> body;

    /**
     * Java names differ from their annotated names: name is msgName, description is subMsgName,
     * and type is source.
     */
    public static class Body implements Serializable {
        @a
        @c(a = "msgName")
        public String name;

        @a
        @c(a = "subMsgName")
        public String description;

        @a
        @c(a = "source")
        public int type;
    }
}
