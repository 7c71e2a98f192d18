/*
 * Builds the paged "search_new" request. The constructor copies the keyword, mall id and
 * start/size window into Body and resolves the client app through ConfigCenter. It also creates an
 * ext object, so search_mode is sent nested under "ext". toJson serializes the message through the
 * shared Gson instance.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.config.ConfigCenter;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class search_new extends BaseMessage {
    @Expose
    @SerializedName(value = "body")
    public Body body = new Body();
    public class Body implements Serializable {
        @Expose
        @SerializedName(value = "app")
        public String app;
        @Expose
        @SerializedName(value = "keyword")
        public String keyword;
        /**
         * The paging fields are long on the wire while the constructor takes int, so every int
         * value fits without loss; for example, start 20 and size 10 are written as 20 and 10.
         */
        @Expose
        @SerializedName(value = "start")
        public long start;
        @Expose
        @SerializedName(value = "size")
        public long size;
        @Expose
        @SerializedName(value = "mallId")
        public long mallId;

        @Expose
        @SerializedName(value = "ext")
        public ext ext;
    }

    //扩展字段
    public class ext implements Serializable {
        @Expose
        @SerializedName(value = "search_mode")
        public int search_mode;
    }




    /**
     * Every argument is copied as given, with no range check, so a negative start or size reaches
     * the JSON unchanged.
     */
    public search_new(String from, String to, String appId, String queryString, long mallId, int start, int size, int search_mode, int store_id) {
        super(from, to, 0, null, appId, null, null, "search_new", null);
        this.body.keyword = queryString;
        this.body.mallId = mallId;
        this.body.start = start;
        this.body.size = size;
        this.body.app = ConfigCenter.getClientApp(appId);
        // ext is created here rather than at its declaration, so a message built by this
        // constructor never serializes a null ext.
        this.body.ext = new ext();
        this.body.ext.search_mode = search_mode;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }
}
