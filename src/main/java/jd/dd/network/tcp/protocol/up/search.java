package jd.dd.network.tcp.protocol.up;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;

import jd.dd.config.ConfigCenter;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

/**
 * Upstream "search" request. keyword and mallId are sent as passed, and the app field comes from
 * appId through ConfigCenter rather than from the caller.
 */
public class search extends BaseMessage {
    @a
    @c(a = "body")
    public Body body = new Body();
    /**
     * Inner, non-static class, so each Body belongs to the message that created it. One is made
     * with every message.
     */
    public class Body implements Serializable {
        @a
        @c(a = "app")
        public String app;
        @a
        @c(a = "keyword")
        public String keyword;
        @a
        @c(a = "mallId")
        public long mallId;
    }



    public search(String from, String to, String appId, String queryString, long mallId) {
        super(from, to, 0, null, appId, null, null, "search", null);
        this.body.keyword = queryString;
        this.body.mallId = mallId;
        this.body.app = ConfigCenter.getClientApp(appId);
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().b(this);
    }
}
