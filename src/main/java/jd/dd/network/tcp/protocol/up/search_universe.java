/*
 * Builds the "search_universe" request with the same shape as the paged search. The keyword, mall
 * id, start/size window and client app go into Body, and the caller's search_mode goes into a
 * freshly created ext. toJson serializes the result through the shared Gson instance.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.config.ConfigCenter;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class search_universe extends BaseMessage {

    /**
     * These are named search_mode values a caller can pass to the constructor. The constructor
     * does not check the value, so any int is sent as given.
     */
    public static final int TYPE_EXACT_SEARCH = 0x01;
    public static final int TYPE_FUZZY_SEARCH = 0x03;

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
     * search_mode is copied as is. For example, passing TYPE_FUZZY_SEARCH puts 3 under
     * ext.search_mode in the JSON. start and size widen from int to the long Body fields.
     */
    public search_universe(String from, String to, String appId, String queryString, long mallId, int start, int size,int search_mode) {
        super(from, to, 0, null, appId, null, null, "search_universe", null);
        this.body.keyword = queryString;
        this.body.mallId = mallId;
        this.body.start = start;
        this.body.size = size;
        this.body.app = ConfigCenter.getClientApp(appId);
        // ext is built on every call, so body.ext is never null for a message made through this
        // constructor.
        this.body.ext = new ext();
        this.body.ext.search_mode = search_mode;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }
}
