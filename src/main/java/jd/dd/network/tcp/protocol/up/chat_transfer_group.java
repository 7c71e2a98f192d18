/*
 * Builds the upstream chat_transfer_group request. Its Body names the customer and a groupId,
 * together with a reason, ext text and vender, capp and wapp ids, all filled by the caller. The
 * constructor sets the header with mid 0, empty strings in two header slots and the fixed type,
 * then attaches the body. toJson serializes the packet with the shared BaseGson instance.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class chat_transfer_group extends BaseMessage {
    private final static String TAG = transfer_user.class.getSimpleName();

    @Expose
    @SerializedName("body")
    public Body body;

    public chat_transfer_group() {


    }

    public chat_transfer_group(String fromPin, String toPin, String passport,String extra, Body bodyParam) {
        super(fromPin, toPin, 0, null, passport, "", "", "chat_transfer_group", null);
        body = bodyParam;
    }

    @Override
    public String toJson()
    {
        return BaseGson.instance().gson().toJson(this);
    }

    public static class Body implements Serializable
    {
        @Expose
        @SerializedName("customer")
        public String customer;

        @Expose
        @SerializedName("groupId")
        public String groupId;

        @Expose
        @SerializedName("reason")
        public String reason;

        @Expose
        @SerializedName("ext")
        public String ext;

        @SerializedName("venderId")
        @Expose
        public String venderId;//供应商id

        @SerializedName("cappId")
        @Expose
        public String cappId;

        @SerializedName("wappId")
        @Expose
        public String wappId;
    }

}
