package jd.dd.network.tcp.protocol.down;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_get_group_rosters extends BaseMessage implements Serializable {

    @c(a = "body")
    @a
    public Body body;

    public class Body implements Serializable {
        @c(a = "gid")
        @a
        public String gid;
        /**
         * ver is a boxed Long, so it is null when unset. Unboxing it then throws.
         */
        @c(a = "ver")
        @a
        public Long ver;
        @c(a = "items")
        @a
        public List<group_member> items;
    }
}
