package jd.dd.network.tcp.protocol.down;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *@Description:变更管理员
 */
public class down_get_group_admin_set extends BaseMessage implements Serializable {
    /**
     * Values for body.action. Compare with equals, since action is a String.
     */
    public static final String  DELETE_ADMIN = "DELETE_ADMIN";
    public static final String  ADD_ADMIN = "ADD_ADMIN";
    public static final String  SET_OWNER = "SET_OWNER";

    /**
     * The field and the nested class share the name body. Inside this class, body used as a type
     * means the class.
     */
    @c(a = "body")
    @a
    public body body;

    /**
     * mVer is a boxed Long and stays null when unset. Unboxing it then throws
     * NullPointerException.
     */
    public static class body{
        /**
         *@Description:操作类型
         */
        @c(a = "action")
        @a
        public String action;
        /**
         *@Description:群ID
         */
        @c(a = "gid")
        @a
        public String gid;
        /**
         *@Description:群成员版本号（copy自群组更新的返回结果）
         */
        @c(a = "mVer")
        @a
        public Long mVer;
        /**
         *@Description:操作的pin
         */
        @c(a = "uid")
        @a
        public member uid;
        /**
         *@Description:操作的pin的昵称
         */
        @c(a = "nickName")
        @a
        public String nickName;
    }

}
