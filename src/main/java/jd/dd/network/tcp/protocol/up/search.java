/*
 * Builds the outgoing "search" request. The constructor fills an inner Body with the keyword, mall
 * id and client app name. toJson then serializes the whole message through the shared Gson
 * instance, with the body nested under the "body" key.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.config.ConfigCenter;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class search extends BaseMessage {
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
        @SerializedName(value = "mallId")
        public long mallId;
    }



    /**
     * The app id given to the base class is also mapped through ConfigCenter.getClientApp, and the
     * result is the app value sent inside the body.
     */
    public search(String from, String to, String appId, String queryString, long mallId) {
        super(from, to, 0, null, appId, null, null, "search", null);
        this.body.keyword = queryString;
        this.body.mallId = mallId;
        this.body.app = ConfigCenter.getClientApp(appId);
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }
}
