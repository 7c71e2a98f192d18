package jd.dd.network.tcp.protocol.up;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;

import jd.dd.config.ConfigCenter;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

/**
 * Paged form of search. It adds start and size and an ext block carrying search_mode, and is sent
 * as message type "search_new".
 */
public class search_new extends BaseMessage {
    @a
    @c(a = "body")
    public Body body = new Body();
    public class Body implements Serializable {
        @a
        @c(a = "app")
        public String app;
        @a
        @c(a = "keyword")
        public String keyword;
        @a
        @c(a = "start")
        public long start;
        @a
        @c(a = "size")
        public long size;
        @a
        @c(a = "mallId")
        public long mallId;

        @a
        @c(a = "ext")
        public ext ext;
    }

    //扩展字段
    public class ext implements Serializable {
        @a
        @c(a = "search_mode")
        public int search_mode;
    }




    public search_new(String from, String to, String appId, String queryString, long mallId, int start, int size, int search_mode, int store_id) {
        super(from, to, 0, null, appId, null, null, "search_new", null);
        this.body.keyword = queryString;
        this.body.mallId = mallId;
        // The int start and size widen to long here with no range check, so a negative value goes
        // out unchanged.
        this.body.start = start;
        this.body.size = size;
        this.body.app = ConfigCenter.getClientApp(appId);
        // ext is built fresh for each message, so ext and its search_mode are never null in the
        // body.
        this.body.ext = new ext();
        this.body.ext.search_mode = search_mode;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().b(this);
    }
}
