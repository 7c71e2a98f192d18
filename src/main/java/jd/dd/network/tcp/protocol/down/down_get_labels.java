package jd.dd.network.tcp.protocol.down;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_get_labels extends BaseMessage {
    @c(a = "body")
    @a
    public Body body;

    /**
     * ver, labelId, seq and Label.ver are boxed Longs that stay null when unset. kind and attr are
     * ints that read 0.
     */
    public class Body implements Serializable {
        @c(a = "ver")
        @a
        public Long ver;
        @c(a = "kind")
        @a
        public int kind;
        @c(a = "labels")
        @a
        public List<Label> labels;

        /**
         * Label is an inner class of an inner class, so each instance needs an enclosing Body.
         */
        public class Label implements Serializable {
            @c(a = "labelId")
            @a
            public Long labelId;
            @c(a = "name")
            @a
            public String name;
            @c(a = "seq")
            @a
            public Long seq;
            @c(a = "ver")
            @a
            public Long ver;
            @c(a = "attr")
            @a
            public int attr;
        }
    }
}
