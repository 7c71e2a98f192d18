package jd.dd.network.tcp.protocol.down;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 返回所有黑名单的pin
 * Title:all_black_list_result.java
 */

public class all_black_list_result extends BaseMessage {
    /**
     * Changing this value stops earlier serialized instances from deserializing.
     */
    private static final long serialVersionUID = 1L;
    @c(a = "body")
    @a
    public ArrayList<User> body;

    @SuppressWarnings("unused")
    public static class User implements Serializable {
        private static final long serialVersionUID = 1L;
        @c(a = "nickname")
        @a
        public String nickname;
        @c(a = "pin")
        @a
        public String pin;
        @c(a = "groupname")
        @a
        public String groupname;
        @c(a = "groupType")
        @a
        public String groupType;
        @c(a = "avatar")
        @a
        public String avatar;
        /**
         * id is a primitive long and reads 0 when unset. status and groupType are strings, while
         * onlineweb, presence and type are ints.
         */
        @c(a = "id")
        @a
        public long id;
        @c(a = "onlineweb")
        @a
        public int onlineweb;
        @c(a = "presence")
        @a
        public int presence;
        @c(a = "type")
        @a
        public int type;
        @c(a = "status")
        @a
        public String status;
        @c(a = "app")
        @a
        public String app;

        @Override
        public String toString() {
            return "User [nickname=" + nickname + ", pin=" + pin + ", groupname=" + groupname + ", groupType=" + groupType + ", avatar=" + avatar + ", id=" + id
                    + ", onlineweb=" + onlineweb + ", presence=" + presence + ", type=" + type + ", status=" + status + "]";
        }

    }

    @Override
    public String toString() {
        // Prints no list contents, so logging this never shows any entry. Use User.toString for a
        // single entry.
        return "all_black_list_result []";
    }
}
