/*
 * Gson mapping for a downstream search result whose body is a JSON array of people, each with
 * organization and user ids, career, real name, user name, pinyin and job.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_search extends BaseMessage {

    @SerializedName("body")
    @Expose
    public ArrayList<Entity> body;

    public down_search() {

    }

    public static class Entity {

        /**
         * orgid and uid map to organizationId and userId.
         */
        @SerializedName("orgid")
        @Expose
        public String organizationId;
        @SerializedName("uid")
        @Expose
        public String userId;
        @SerializedName("career")
        @Expose
        public String career;
        @SerializedName("realname")
        @Expose
        public String realname;
        @SerializedName("username")
        @Expose
        public String username;
        @SerializedName("pinyin")
        @Expose
        public String pinyin;
        @SerializedName("job")
        @Expose
        public String job;
	}
}
