/*
 * Gson model for the reply that lists every blacklisted account. The body key maps to a list of
 * User entries, and each entry holds profile, group and presence fields. Both toString methods are
 * for logging only.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 返回所有黑名单的pin
 * Title:all_black_list_result.java
 */

public class all_black_list_result extends BaseMessage {
    /**
     * Pins the serialized form so Java serialization does not depend on a computed UID.
     */
    private static final long serialVersionUID = 1L;
    /**
     * A top-level JSON array of users; an absent key leaves the list null.
     */
    @SerializedName(value = "body")
    @Expose
    public ArrayList<User> body;

    /**
     * One blacklisted account. Pin is the identifying field, and the rest are display and status
     * data.
     */
    @SuppressWarnings("unused")
    public static class User implements Serializable {
        private static final long serialVersionUID = 1L;
        @SerializedName(value = "nickname")
        @Expose
        public String nickname;
        @SerializedName(value = "pin")
        @Expose
        public String pin;
        @SerializedName(value = "groupname")
        @Expose
        public String groupname;
        @SerializedName(value = "groupType")
        @Expose
        public String groupType;
        @SerializedName(value = "avatar")
        @Expose
        public String avatar;
        /**
         * Numeric primitives (id, onlineweb, presence, type) read as 0 when the JSON omits them.
         */
        @SerializedName(value = "id")
        @Expose
        public long id;
        @SerializedName(value = "onlineweb")
        @Expose
        public int onlineweb;
        @SerializedName(value = "presence")
        @Expose
        public int presence;
        @SerializedName(value = "type")
        @Expose
        public int type;
        @SerializedName(value = "status")
        @Expose
        public String status;
        @SerializedName(value = "app")
        @Expose
        public String app;

        /**
         * Prints every field except app.
         */
        @Override
        public String toString() {
            return "User [nickname=" + nickname + ", pin=" + pin + ", groupname=" + groupname + ", groupType=" + groupType + ", avatar=" + avatar + ", id=" + id
                    + ", onlineweb=" + onlineweb + ", presence=" + presence + ", type=" + type + ", status=" + status + "]";
        }

    }

    /**
     * Prints a fixed label and none of the list contents, so logs show only that this message
     * arrived.
     */
    @Override
    public String toString() {
        return "all_black_list_result []";
    }
}
