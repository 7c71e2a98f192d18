/*
 * Builds a global search request that is sent under the type "search_universe". Both constructors
 * fill Body with the keyword, paging window and client app. They then create ext and put the mall
 * id, highlight mode and showMoreType there rather than in Body. search_mode is always forced to
 * TYPE_ALL_SEARCH. The second constructor also sends a preferred pin and app. toJson serializes
 * everything through the shared Gson instance.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.config.ConfigCenter;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class search_universe_global extends BaseMessage {

    public static final int TYPE_EXACT_SEARCH = 0x01;
    public static final int TYPE_FUZZY_SEARCH = 0x03;
    /**
     * TYPE_ALL_SEARCH is 0x10, which appears as 16 in the JSON. The other two values are not used
     * by this class's constructors.
     */
    public static final int TYPE_ALL_SEARCH = 0x10;

    @Expose
    @SerializedName(value = "body")
    public Body body = new Body();
    /**
     * Body has no mallId field, unlike the other search messages, so the mall id travels as
     * ext.mallId.
     */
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
        @SerializedName(value = "ext")
        public ext ext;
    }

    //扩展字段
    public class ext implements Serializable {
        @Expose
        @SerializedName(value = "search_mode")
        public int search_mode;

        @Expose
        @SerializedName(value = "highlight_mode")
        public int highlight_mode;

        @Expose
        @SerializedName(value = "mallId")
        public long mallId;

        //global search
        @Expose
        @SerializedName(value = "showMoreType")
        public int showMoreType;


        @Expose
        @SerializedName(value = "preferredPin")
        public String preferredPin;

        @Expose
        @SerializedName(value = "preferredApp")
        public String preferredApp;
    }


    /**
     * The type passed to the base class is "search_universe", the same as in search_universe, so
     * the two classes share a message type and differ in body layout. In this form, preferredPin
     * and preferredApp stay null.
     */
    public search_universe_global(String from, String to, String appId, String queryString,
                                  long mallId, int start, int size, int store_id, int highlight_mode, int showMoreType) {
        super(from, to, 0, null, appId, null, null, "search_universe", null);
        this.body.keyword = queryString;
        this.body.start = start;
        this.body.size = size;
        this.body.app = ConfigCenter.getClientApp(appId);
        this.body.ext = new ext();
        // Any caller choice is overridden here: ext.search_mode is 16 for every message built by
        // either constructor.
        this.body.ext.search_mode = TYPE_ALL_SEARCH;
        this.body.ext.highlight_mode = highlight_mode;
        this.body.ext.mallId = mallId;
        this.body.ext.showMoreType = showMoreType;
    }

    //with a preferred pin and app
    public search_universe_global(String from, String to, String selfApp, String preferredPin, String preferredApp,
                String queryString, long mallId, int start, int size, int store_id, int highlight_mode, int showMoreType) {
        // selfApp is both the app given to the base class and the source of body.app through
        // ConfigCenter.getClientApp. preferredApp, by contrast, is sent unchanged in ext.
        super(from, to, 0, null, selfApp, null, null, "search_universe", null);
        this.body.keyword = queryString;
        this.body.start = start;
        this.body.size = size;
        this.body.app = ConfigCenter.getClientApp(selfApp);
        this.body.ext = new ext();
        this.body.ext.search_mode = TYPE_ALL_SEARCH;
        this.body.ext.highlight_mode = highlight_mode;
        this.body.ext.showMoreType = showMoreType;
        this.body.ext.mallId = mallId;
        this.body.ext.preferredPin = preferredPin;
        this.body.ext.preferredApp = preferredApp;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }
}
