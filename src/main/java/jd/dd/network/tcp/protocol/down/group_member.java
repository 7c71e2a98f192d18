/*
 * Describes one member of a group, mapped from JSON by Gson and to database columns by @Column,
 * with the member's pin and app held in a nested user object that has no column of its own.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;

public class group_member implements Serializable {
    @SerializedName("alias")
    @Expose
    @Column(column = "alias")
    public String alias;   // 群昵称

    @SerializedName("banned")
    @Expose
    @Column(column = "banned")
    public String banned;  // 禁言状态

    @SerializedName("identity")
    @Expose
    @Column(column = "identity")
    public String identity; // 身份

    /**
     * joinTime and lastSpeak are boxed Long, so they stay null when the JSON lacks them.
     */
    @SerializedName("joinTime")
    @Expose
    @Column(column = "joinTime")
    public Long joinTime;    // 加入群组的时间

    @SerializedName("lastSpeak")
    @Expose
    @Column(column = "lastSpeak")
    public Long lastSpeak;   // 最后一次发言时间

    @SerializedName("user")
    @Expose
    public User user;
    public class User implements Serializable {
        @SerializedName("pin")
        @Expose
        public String pin; // 群成员的用户名

        @SerializedName("app")
        @Expose
        public String app; // 群成员的app
    }
}
