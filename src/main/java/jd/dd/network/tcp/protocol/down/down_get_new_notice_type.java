/*
 * Gson model for a versioned notice type list. The body carries a dataVersion string, a list of
 * Data entries and an isLastVersion flag.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_get_new_notice_type extends BaseMessage {
    @SerializedName(value = "body")
    @Expose
    public Body body;

    /**
     * One notice type with its numeric type, names and icon.
     */
    public class Data {
        @SerializedName(value = "type")
        @Expose
        public int type;
        @SerializedName(value = "msgName")
        @Expose
        public String msgName;
        @SerializedName(value = "subMsgName")
        @Expose
        public String subMsgName;
        @SerializedName(value = "icon")
        @Expose
        public String icon;
    }

    /**
     * DataVersion is a String; isLastVersion reads as false when the key is missing.
     */
    public class Body {
        @SerializedName(value = "dataVersion")
        @Expose
        public String dataVersion;

        @SerializedName(value = "data")
        @Expose
        public ArrayList<Data> data;

        /**
         * Lets the caller tell whether the data it holds is already at the latest version.
         */
        @SerializedName(value = "isLastVersion")
        @Expose
        public boolean isLastVersion;
    }
}
