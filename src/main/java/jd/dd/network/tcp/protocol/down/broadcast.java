/*
 * Gson model for the online/offline broadcast. The body's type value (1 to 4) tells whether a
 * waiter or a user went online or offline. Callers combine that value with the uid pin, the
 * wpre/cpre status fields and the ec login flag to update status display and avatar marks, as the
 * header describes.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 *@Description:用户上下线,
 * type :1 客服(在线)上线; 2 客服(在线)下线; 3 用户(离线)上线; 4 用户(离线)下线
 * { "status":1, "id":1, "timestamp":0, "body":{ "type":1, "uid":[...], "inf":"", "app":3, "ap":"...", "cpre":"", "wpre":1 }, "cmd":"broadcast" }
 * 1.若type是1/2，客服上下线，更新客服状态；若type是3/4，用户上下线，更新后台绘制头像上是否有黄色钻石标志
 * 2.若客服同时在两个app中在线，则下线时:
 * （1）type=2，uid中的用户仍在线，客服封装的属性remain设置为true，此时聊天界面仍然可以聊天，只能做后台左下角状态显示变化
 * （2）type=1/2，uid 仍在线，客服封装的属性remain已经为true，则isOnlineApp为true
 */
public class broadcast extends BaseMessage {
    /**
     * The single event body; it is null when the key is absent.
     */
    @Expose
    @SerializedName(value = "body")
    public Body body;

    public static class Body implements Serializable {

        /**
         *@Description:客户登录类型
         * 客服上线1、下线2
         * 用户上线3、下线4
         */
        @Expose
        @SerializedName(value = "type")
        public int type;
        /**
         *@Description:客户app/pc的pin
         */
        @Expose
        @SerializedName(value = "uid")
        public String pin;
        @Expose
        @SerializedName(value = "inf")
        public String inf;
        /**
         * Declared as a String, although the sample JSON sends app as a number; Gson's String
         * adapter accepts the numeric token.
         */
        @Expose
        @SerializedName(value = "app")
        public String app;
        /**
         * The JSON key is "ap", although the field is named pcIn.
         */
        @Expose
        @SerializedName(value = "ap")
        public String pcIn;
        /**
         * 我是否接待客户
         */
        public int status;
        /**
         *@Description:客户是否接待我
         */
        @Expose
        @SerializedName(value = "wpre")
        public int waiterStatus;
        /**
         *@Description:客服预留信息
         */
        @Expose
        @SerializedName(value = "cpre")
        public String customerStatus;

        /**
         * Int field that reads as 0 when the key is missing.
         */
        @Expose
        @SerializedName(value = "ct")
        public int ct;

        /**
         *@Description:	客户登入状态。目前仅在用户上下线时才有该字段；广播的用户下线且该字段为 false时，表示该用户已退出聊天系统
         */
        @Expose
        @SerializedName(value = "ec")
        public int ec;
    }
}
