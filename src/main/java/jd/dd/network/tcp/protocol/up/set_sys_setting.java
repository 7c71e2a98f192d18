/*
 * Sends client settings as a list of name/val string pairs. The full constructor stamps the
 * message with the synced time from SyncTimeHelper and the fixed "im.example" host value. toJson
 * writes the list directly as the JSON "body" array.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

//客户端设置, name/val 列表
public class set_sys_setting extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private static final String TAG = "set_sys_setting";
    @Expose
    @SerializedName(value = "body")
    public ArrayList<Value> body;
    public static class Value implements Serializable
    {
        private static final long serialVersionUID = 1L;

        @Expose
        @SerializedName(value = "name")
        public String name;
        @Expose
        @SerializedName(value = "val")
        public String val;
    }

    /**
     * This no-argument form leaves body null and every base field at its default.
     */
    public set_sys_setting() {
    }

    /**
     * The list is kept by reference, not copied. An empty list is sent as an empty body array.
     */
    public set_sys_setting(String from, String to, String selfAppId, ArrayList<Value> body) {
        super(from, to, 0,
                null, selfAppId,
                "im.example", null,
                "set_sys_setting", SyncTimeHelper.getInstance().currentDateSync());
        this.body = body;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }
}
