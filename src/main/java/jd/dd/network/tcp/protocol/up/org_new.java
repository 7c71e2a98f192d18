/*
 * Builds an "org_new" query made of a parameter, a parameter type and a sort order. It is
 * addressed with ConfigCenter's server and the client app for the to value, and it serializes
 * through BaseGson.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.config.ConfigCenter;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

/**
 * 从小到大，按更新排
 * 从大到小，按更新排
 * 从小到大，按id排
 * 从大到小，按id排
 */

public class org_new extends BaseMessage {

    /**
     * Values for Body.order. The constructor passes order through without checking it against
     * these.
     */
    public static final String ORDER_BY_TIME_ASC = "ByTimeAsc";
    public static final String ORDER_BY_TIME_DESC = "ByTimeDesc";
    public static final String ORDER_BY_ID_ASC = "ByIdAsc";
    public static final String ORDER_BY_ID_DESC = "ByIdDesc";

    /**
     * Values for Body.paramType, which are also passed through unchecked.
     */
    public static final String TYPE_ID = "ById";
    public static final String TYPE_PIN = "ByPin";
    public static final String TYPE_NAME = "ByName";

    @Expose
    @SerializedName("body")
    public Body body;

    public org_new(String messageId, String token, String to, String param, String paramType,String order) {
        super(messageId, token, 0, null, to, ConfigCenter.getServer(), ConfigCenter.getClientApp(to),
                "org_new", null);
        // 参数为"1"时不带body
        if (!String.valueOf(1L).equals(param)) {
            body = new Body(param,paramType,order);
        }
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }

    public static class Body implements Serializable {

        @Expose
        @SerializedName("param")
        public String param;

        @Expose
        @SerializedName("paramType")
        public String paramType;

        @Expose
        @SerializedName("order")
        public String order;

        public Body(String param,String paramType,String order) {
            this.param = param;
            this.paramType=paramType;
            this.order=order;
        }
    }
}
