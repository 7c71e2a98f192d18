package jd.dd.network.tcp.protocol.down;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_get_new_notice_type extends BaseMessage {
    @c(a = "body")
    @a
    public Body body;

    /**
     * Data and Body are non-static inner classes, so each instance holds a reference to an
     * enclosing message.
     */
    public class Data {
        @c(a = "type")
        @a
        public int type;
        @c(a = "msgName")
        @a
        public String msgName;
        @c(a = "subMsgName")
        @a
        public String subMsgName;
        @c(a = "icon")
        @a
        public String icon;
    }

    /**
     * dataVersion is a String, and data is null when unset. isLastVersion reads false when unset.
     */
    public class Body {
        @c(a = "dataVersion")
        @a
        public String dataVersion;

        @c(a = "data")
        @a
        public ArrayList<Data> data;

        @c(a = "isLastVersion")
        @a
        public boolean isLastVersion;
    }
}
