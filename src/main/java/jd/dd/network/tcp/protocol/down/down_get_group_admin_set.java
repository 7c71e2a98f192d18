/*
 * Gson model for a group admin change push. The body carries an action string, group id, member
 * version, the affected member and that member's nickname. The three constants are the action
 * values the class names.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *@Description:变更管理员
 */
public class down_get_group_admin_set extends BaseMessage implements Serializable {
    /**
     * String constants; compare them with body.action using equals.
     */
    public static final String  DELETE_ADMIN = "DELETE_ADMIN";
    public static final String  ADD_ADMIN = "ADD_ADMIN";
    public static final String  SET_OWNER = "SET_OWNER";

    @SerializedName(value = "body")
    @Expose
    public body body;

    /**
     * The type is named body, like the field that holds it, and Java resolves each use by context.
     */
    public static class body{
        /**
         *@Description:操作类型
         */
        @SerializedName(value = "action")
        @Expose
        public String action;
        /**
         *@Description:群ID
         */
        @SerializedName(value = "gid")
        @Expose
        public String gid;
        /**
         *@Description:群成员版本号（copy自群组更新的返回结果）
         */
        @SerializedName(value = "mVer")
        @Expose
        public Long mVer;
        /**
         *@Description:操作的pin
         */
        @SerializedName(value = "uid")
        @Expose
        public member uid;
        /**
         *@Description:操作的pin的昵称
         */
        @SerializedName(value = "nickName")
        @Expose
        public String nickName;
    }

}
