/*
 * Gson model for the auth_failure push. The body carries a failure type string, a numeric code and
 * a message text, and callers choose the user-facing handling from type.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *@Description: auth_failure 推送类型
 */


public class auth_failure extends BaseMessage {
    /**
     * Holds the failure details; it stays null if the key is absent.
     */
    @Expose
    @SerializedName(value = "body")
    public Body body;

    /**
     * Every field is optional in the JSON. A missing code reads as 0, which is not among the
     * documented codes.
     */
    public static class Body implements Serializable {
        /**
         *@Description:类型
         * "login_other"	您的账号已在其他设备上登陆，您被迫下线
         * "black_list"	您当前客户的账号已被爱心平台加入黑名单，
         * 请联系客户经理进行申诉
         * "security"	您的账号和爱心评价服务检测到非安全访问，
         * 您已被强制下线
         * "device_changed"	设备标识发生变化，您已被强制退出
         * "no_old_session_on_waiter_server"	无法从旧的设备标识获取会话
         */
        @Expose
        @SerializedName(value = "type")
        public String type;
        /**
         *@Description:错误码
         * 101	爱心平台繁忙，请重试
         */
        @Expose
        @SerializedName(value = "code")
        public int code;
        /**
         *@Description:错误信息
         */
        @Expose
        @SerializedName(value = "msg")
        public String msg;
    }
}
