/*
 * Defines the common message record exchanged with the server as JSON. Exposed fields carry the
 * wire data, while the other public fields hold local send state. The pin-based constructors build
 * the sender Uid from a pin, fill its app from ConfigCenter when none is given, and stamp the
 * client type, the device id and, under a group-message flavor, the art value; the receiver Uid
 * gets only pin and app. Both directions go through the shared Gson from BaseGson, with
 * parseTypeFinder reading and toJson writing. A reflective toString dumps every public field for
 * logging.
 */
package jd.dd.network.tcp.protocol;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import jd.dd.config.ConfigCenter;
import jd.dd.utils.BaseGson;
import jd.dd.utils.TelephoneUtils;
import jd.dd.waiter.flavors.FlavorsManager;

/**
 * 服务器端所有消息的总基类
 */
public class BaseMessage implements Serializable, Comparable<BaseMessage> {
    public static final String JSON_DATA_FROM_FIELD_TEXT = "from";
    public static final String JSON_DATA_TO_FIELD_TEXT = "to";
    public static final String JSON_DATA_GID_FIELD_TEXT = "gid";
    public static final String JSON_DATA_MID_FIELD_TEXT = "mid";
    public static final String JSON_DATA_TIMESTAMP_FIELD_TEXT = "timestamp";
    public static final String JSON_DATA_BODY_FIELD_TEXT = "body";
    public static final String JSON_DATA_DATETIME_FIELD_TEXT = "datetime";
    public static final String JSON_DATA_UPID_FIELD_TEXT = "upid";

    // 发送状态
    public static final int SS_NORMAL = 0;      // 正常状态，即非发送状态
    public static final int SS_SENDING = 1;     // 消息正在发送
    public static final int SS_PENDING = 2;     // 消息等待发送
    public static final int SS_FAILED = 3;      // 消息发送失败
    public static final int SS_SUCCESSFUL = 4;  // 消息发送成功

    public boolean isTip = false;
    public int sendState = SS_NORMAL; //默认是正常状态
    public int dbId = -1;
    public int resendTime = 0;
    public int timeoutMapKey = 0;
    public ArrayList<String> msgids;

    public BaseMessage() {
    }

    /**
     * Builds the sender and receiver from plain pins. Timestamp is left null, and ver keeps the
     * FlavorsManager default from its field initializer.
     */
    public BaseMessage(String id, String aid, long mid, String gid, String fromPin,
                       String fromApp, String toPin, String toApp, String type,
                       String datetime) {
        this.id = id;
        this.aid = aid;
        // With an empty or null fromPin, from stays null, so app, device id and art are never
        // filled in.
        if (!TextUtils.isEmpty(fromPin)) {
            from = new BaseMessage.Uid();
            from.pin = fromPin;
            if (!TextUtils.isEmpty(fromApp)) {
                from.app = fromApp;
            } else {
                // An empty fromApp falls back to ConfigCenter, looked up by the pin just set; the
                // 9-argument overload always reaches this branch because it passes null.
                from.app = ConfigCenter.getClientApp(from.pin);
            }
            from.clientType = "android";
            from.dvc = TelephoneUtils.getDeviceID();
            if (FlavorsManager.getInstance().supportGroupMessage()) {
                from.art = "customerGroupMsg";
            }
        }
        // The receiver is created only for a non-empty toPin, and toApp is copied as given, even
        // when null.
        if (!TextUtils.isEmpty(toPin)) {
            to = new BaseMessage.Uid();
            to.pin = toPin;
            to.app = toApp;
        }
        this.mid = mid;
        this.gid = gid;
        this.type = type;
        this.datetime = datetime;
    }

    /**
     * Same as the 10-argument version, but it also sets timestamp and ver; passing a null ver here
     * overwrites the FlavorsManager default.
     */
    public BaseMessage(String id, String aid, long mid, String gid, String fromPin, String fromApp, String toPin, String toApp, String type, String timestamp, String ver, String datetime) {
        this.id = id;
        this.aid = aid;
        if (!TextUtils.isEmpty(fromPin)) {
            from = new BaseMessage.Uid();
            from.pin = fromPin;
            if (!TextUtils.isEmpty(fromApp)) {
                from.app = fromApp;
            } else {
                from.app = ConfigCenter.getClientApp(from.pin);
            }
            from.clientType = "android";
            from.dvc = TelephoneUtils.getDeviceID();
            if (FlavorsManager.getInstance().supportGroupMessage()) {
                from.art = "customerGroupMsg";
            }
        }
        if (!TextUtils.isEmpty(toPin)) {
            to = new BaseMessage.Uid();
            to.pin = toPin;
            to.app = toApp;
        }
        this.mid = mid;
        this.gid = gid;
        this.type = type;
        this.ver = ver;
        this.timestamp = timestamp;
        this.datetime = datetime;
    }

    /**
     * Stores the given Uid objects as they are, so unlike the pin-based constructors it fills in
     * nothing for client type, device id or art.
     */
    public BaseMessage(String id, String aid, long mid, String gid, Uid from, Uid to, String type, String datetime) {
        this.id = id;
        this.aid = aid;
        this.from = from;
        this.to = to;
        this.mid = mid;
        this.gid = gid;
        this.type = type;
        this.datetime = datetime;
    }

    /**
     * Delegates with a null fromApp, so the sender app always comes from ConfigCenter.
     */
    public BaseMessage(String id, String aid, long mid, String gid, String fromPin, String toPin, String toApp, String type, String datetime) {
        this(id, aid, mid, gid, fromPin, null, toPin, toApp, type, datetime);
    }

    public BaseMessage(String id, String aid, long mid, String gid, String fromPin, String toPin, String toApp, String type, String timestamp, String ver, String datetime) {
        this(id, aid, mid, gid, fromPin, null, toPin, toApp, type, timestamp, ver, datetime);
    }

    /**
     * Ignores this instance and always yields a plain BaseMessage, never a subclass; Gson returns
     * null for null or empty input. Because the class has a no-arg constructor, initializers such
     * as ver and sendState apply first, and JSON values then overwrite them.
     */
    public BaseMessage parseTypeFinder(String json) {
        return BaseGson.instance().gson().fromJson(json, BaseMessage.class);
    }

    /**
     * Gson serializes by the runtime class, so a subclass's own fields are written too.
     */
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }

    /** 表示某个userApp下的用户身份 */
    public static class Uid implements Serializable {
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("app")
        public String app;
        @Expose
        @SerializedName("clientType")
        public String clientType;     // android
        @Expose
        @SerializedName("dvc")
        public String dvc;
        @Expose
        public String art;

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Uid{");
            sb.append("pin='").append(pin).append('\'');
            sb.append(", app='").append(app).append('\'');
            sb.append(", clientType='").append(clientType).append('\'');
            sb.append(", dvc='").append(dvc).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    @Expose
    @SerializedName("from")
    public Uid from;
    @Expose
    @SerializedName("to")
    public Uid to;                     // 用户信息

    @Expose
    @SerializedName("gid")
    public String gid;
    @Expose
    @SerializedName("mid")
    public long mid;

    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("datetime")
    public String datetime;
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("aid")
    public String aid;

    @Expose
    @SerializedName("lang")
    public String lang;
    @Expose
    @SerializedName("a2")
    public String a2;
    @Expose
    @SerializedName("timestamp")
    public String timestamp;
    @Expose
    @SerializedName("ver")
    public String ver = FlavorsManager.getInstance().getVer();
    @Expose
    @SerializedName("offline")
    public String offline;
    @Expose
    @SerializedName("len")
    public long len;
    @Expose
    @SerializedName("revokeFlag")
    public String revokeFlag;

    @Override
    public int compareTo(@NonNull BaseMessage another) {

        return 0;
    }

    /** Orders by timestamp (digits of milliseconds; a shorter one is older), a missing one first. */
    protected final int compareTimestamp(@NonNull BaseMessage another) {
        // Example: "999" against "1000" returns -1 by length alone, while "1700" against "1699"
        // has equal length and falls through to String.compareTo, which is positive. For
        // equal-length digit strings, the character order matches the numeric order.
        String a = timestamp;
        String b = another.timestamp;
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a.length() != b.length()) {
            return a.length() < b.length() ? -1 : 1;
        }
        return a.compareTo(b);
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(this.getClass().getName());
        sb.append("[");
        // getFields returns only public fields, inherited and static ones included, so the JSON
        // key constants and SS_ constants are printed along with the instance data.
        Field fields[] = this.getClass().getFields();
        for (short i = 0; i < fields.length; i++) {
            Field field = fields[i];
            String name = field.getName();
            Object value = null;
            try {
                // If reading fails, the stack trace is printed and the entry shows as null.
                value = field.get(this);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // Each entry ends with a comma, so the output has a trailing comma before the closing
            // bracket.
            sb.append(name).append("=").append(value + "").append(",");
        }
        sb.append("]");
        return sb.toString();
    }
}
