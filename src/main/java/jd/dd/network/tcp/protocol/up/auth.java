/*
 * Builds the upstream login packet of type "auth", which carries a Body of client details. The
 * full constructor fills the BaseMessage header with mid 0, TO_PIN and the client app looked up
 * from the passport. The no-argument constructor leaves the header at BaseMessage defaults. Body
 * starts with defaults for clientVersion, clientType, os, clientKind and netType, so a caller sets
 * only session-specific fields such as tokens, did and lang.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.config.ConfigCenter;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

/**
 *
 * @Description: 此上行消息是登录消息
 */
public class auth extends BaseMessage {

    private static final long serialVersionUID = 1L;
    private static final String TAG = "auth";

    /**
     * Read once when the class is initialized, so a server value that ConfigCenter changes later
     * is not seen here.
     */
    public static final String TO_PIN = ConfigCenter.getServer();
    @Expose
    @SerializedName("body")
    public Body body;

    public auth() {
        super();
    }

    public auth(String fromPin, String toPin, String passport,Body _body) {
        super(fromPin, toPin, 0, null, passport,TO_PIN , ConfigCenter.getClientApp(passport), "auth", null);
        body = _body;
    }

    /**
     * Serializes the whole object, header and body together, with the shared BaseGson instance.
     */
    @Override
    public String toJson()
    {
        return BaseGson.instance().gson().toJson(this);
    }

    public static class Body implements Serializable
    {
        private static final long serialVersionUID = 1L;
        @Expose
        @SerializedName("presence")
        public String presence;
        //客户端版本
        @Expose
        @SerializedName("clientVersion")
        public String clientVersion = "4.1";
        @Expose
        @SerializedName("clientType")
        public String clientType = TcpConstant.CLIENT_TYPE;
        @Expose
        @SerializedName("cr")
        public String cr;
        @Expose
        @SerializedName("svt")
        public String svt;
        //语言
        @Expose
        @SerializedName("lang")
        public String lang;
        //操作系统
        @Expose
        @SerializedName("os")
        public String os = TcpConstant.OS;
        @Expose
        @SerializedName("dvc")
        public String dvc;
        @Expose
        @SerializedName("clientKind")
        public String clientKind = "waiter";

        @Expose
        @SerializedName("clientLocalIp")
        public String clientLocalIp;

        @Expose
        @SerializedName("did")
        public String did;
        @Expose
        @SerializedName("loginToken")
        public String loginToken;
        @Expose
        @SerializedName("token")
        public String token;

        @Expose
        @SerializedName("apnsToken")
        public String apnsToken;

        @Expose
        @SerializedName("ext")
        public String ext;

        /**
         * A primitive boolean, so it defaults to false when the caller does not set it.
         */
        @Expose
        @SerializedName("versionCheck")
        public boolean versionCheck;

        @Expose
        @SerializedName("netType")
        public String netType = "internet";

    }



}
