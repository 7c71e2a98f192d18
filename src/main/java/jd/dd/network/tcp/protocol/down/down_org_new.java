/*
 * Gson mapping for a downstream organization update. The body describes one group by id, name,
 * version and type, lists its users, and can nest further groups of the same Body type, so an
 * organization tree arrives as one recursive structure.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_org_new extends BaseMessage {

    @SerializedName("body")
    @Expose
    public Body body;

    public static class Body implements Serializable {
        /**
         * Expected values of groupType, compared as strings.
         */
        public static final String TYPE_WAITER = "waiter";

        public static final String TYPE_STAFF = "staff";

        @SerializedName("groupid")
        @Expose
        public long groupId;

        @SerializedName("groupname")
        @Expose
        public String groupName;

        /**
         * Boxed Long, so an absent version stays null instead of 0.
         */
        @SerializedName("version")
        @Expose
        public Long version;

        @SerializedName("groupType")
        @Expose
        public String groupType;// TYPE_WAITER or TYPE_STAFF

        @SerializedName("users")
        @Expose
        public List<User> users;

        /**
         * Each child group is another Body with its own users and groups, so readers walk the tree
         * recursively; a leaf has a null list.
         */
        @SerializedName("group")
        @Expose

        public List<Body> groups;

        public static class User {
            @SerializedName("id")
            @Expose
            public long id;

            @SerializedName("pin")
            @Expose
            public String pin;

            @SerializedName("nickname")
            @Expose
            public String nickname;

            /**
             * Includes only id, pin and nickname, for log output.
             */
            @Override
            public String toString() {
                return "User{" +
                        "id=" + id +
                        ", pin='" + pin + '\'' +
                        ", nickname='" + nickname + '\'' +
                        '}';
            }
        }
    }
}
