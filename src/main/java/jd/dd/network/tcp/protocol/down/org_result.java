/*
 * Holds a downstream org result message that Gson maps from JSON. The "body" array becomes a list
 * of Body entries. Each Body names itself by groupid, groupname and groupType, and can list nested
 * group entries beside its own users. A group repeats that shape with its own user list, and each
 * user is a pin plus a numeric id. No methods act on the data, so readers walk bodys, then group,
 * then users.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * @title: org_result
 */
public class org_result extends BaseMessage {
    private static final long serialVersionUID = 1L;

    /**
     * The JSON key is the singular "body" but it holds an array; if the payload has no "body" key,
     * this stays null rather than an empty list.
     */
    @Expose
    @SerializedName("body")
    public ArrayList<Body> bodys;

    public static class group
    {
        @Expose
        @SerializedName("users")
        public ArrayList<user> users;
        @Expose
        @SerializedName("groupType")
        public String groupType;
        @Expose
        @SerializedName("groupid")
        public long groupid;
        @Expose
        @SerializedName("groupname")
        public String groupname;
    }

    public static class user
    {
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("id")
        public long id;
    }

    public static class Body implements Serializable
    {
        private static final long serialVersionUID = 1L;
        @Expose
        @SerializedName("groupType")
        public String groupType;
        @Expose
        @SerializedName("group")
        public ArrayList<group> group;
        @Expose
        @SerializedName("groupid")
        public long groupid;
        @Expose
        @SerializedName("groupname")
        public String groupname;
        @Expose
        @SerializedName("users")
        public ArrayList<user> users;
    }

}
