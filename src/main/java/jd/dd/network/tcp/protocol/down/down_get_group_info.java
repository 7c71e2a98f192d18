package jd.dd.network.tcp.protocol.down;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_get_group_info extends BaseMessage implements Serializable {

    @c(a = "body")
    @a
    public Body body;

    /**
     * Non-static inner class. groups is null when unset, so check it before iterating.
     */
    public class Body implements Serializable {
        @c(a = "type")
        @a
        public long type;
        @c(a = "groups")
        @a
        public List<group_info> groups;
    }
}
